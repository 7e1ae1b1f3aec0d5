/*
 * Singleton with one instance, INSTANCE, made unreachable otherwise by a private constructor.
 */
package kotlin;

public final class Unit {

    public static final Unit INSTANCE = new Unit();


    public String toString() {
        return "kotlin.Unit";
    }

    private Unit() {
    }
}

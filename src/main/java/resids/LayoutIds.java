/*
 * Two final int constants, each assigned once in the static initializer.
 */
package resids;

public final class LayoutIds
{
    public static final int firstLayoutId;
    public static final int secondLayoutId;
    
    static {
        firstLayoutId = 2131492936;
        secondLayoutId = 2131492942;
    }
}

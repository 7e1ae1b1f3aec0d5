/*
 * Context whose elements are looked up by typed key objects.
 */
package app.coroutine;

public interface Context2 {

    interface Element extends Context2 {

    }


    interface ElementKey<E extends Element> {

    }

    <E extends Element> E get(ElementKey<E> key);
}

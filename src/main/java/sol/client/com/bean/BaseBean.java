package sol.client.com.bean;

/**
 * A result tagged with the slot (type) it belongs to, e.g. which image an upload was for.
 */
public class BaseBean<T> {

    public T data;
    public String type;
}

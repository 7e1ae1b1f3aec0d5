package com.garvinex.net;

/**
 * Callback receiving either a result or a failure code and message.
 */
public interface NetModelListener<T> {
    void onSuccess(T response);
    void onFail(String code,String msg);
}

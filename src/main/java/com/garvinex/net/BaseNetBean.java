package com.garvinex.net;

import java.io.Serializable;

/**
 * The envelope of every reply of the app's backend: {code, msg, data}.
 * "200" or "1" is success, "401" an expired login, "520" a forced logout.
 */
public class BaseNetBean<T> implements Serializable {

    /**
     * The code is a string, so compare it with equals, e.g. "200".equals(code), not as a number.
     */
    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

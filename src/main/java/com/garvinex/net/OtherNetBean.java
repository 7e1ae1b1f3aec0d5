/*
 * Wraps a response whose status is held in success and whose payload is in result. getCode and
 * setCode read and write the success field, and toString renders the whole object as JSON through
 * Gson.
 */
package com.garvinex.net;

import java.io.Serializable;

import com.google.gson.Gson;

public class OtherNetBean<T> implements Serializable {
    public T result;
    public String success;

    public String getCode() {
        return success;
    }

    public void setCode(String code) {
        this.success = code;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


}

package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Only the code and msg status pair of a response.
 */
public class DouYinBean2 implements Serializable {
    @c_2("code")
    public String code;
    @c_2("msg")
    public String msg;

    public String getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
}

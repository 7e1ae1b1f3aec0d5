/*
 * Holds a code and msg pair from JSON, exposed both as public fields and through the two getters.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DouYinAuthStateBean implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    public String getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
}

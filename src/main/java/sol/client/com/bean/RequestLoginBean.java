/*
 * Holds login request values as public strings mapped by Gson to their annotated keys. With no
 * constructor, callers create it empty and assign only the fields a login needs.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RequestLoginBean implements Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("openId")
    public String openId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("registerType")
    public String registerType;
    @SerializedName("channel")
    public String channel;

}

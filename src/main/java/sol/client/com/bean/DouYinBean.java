/*
 * Maps one JSON object through Gson into ten string fields. totalFans and likeNum are strings, so
 * numeric values arrive as text and need parsing before arithmetic.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DouYinBean implements Serializable {

    @SerializedName("uid")
    public String uid;
    @SerializedName("url")
    public String url;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("nid")
    public String nid;
    @SerializedName("totalFans")
    public String totalFans;
    @SerializedName("likeNum")
    public String likeNum;
    @SerializedName("state")
    public String state;
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
}

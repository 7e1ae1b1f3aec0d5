/*
 * Puts WeChat profile fields and OAuth token fields in one Gson model. Gson fills only the keys
 * present in a given JSON response, so the other fields stay null.
 */
package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WXEntryBean implements Serializable {

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("country")
    public String country;
    @SerializedName("headimgurl")
    public String headimgurl;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("openid")
    public String openid;
    @SerializedName("scope")
    public String scope;
    /**
     * Unlike accessToken and refreshToken, this field keeps its snake_case key as the Java name.
     * It is read as a string and needs parsing before any arithmetic.
     */
    @SerializedName("expires_in")
    public String expires_in;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("privilege")
    public List<String> privilege;
}

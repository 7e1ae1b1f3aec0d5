/*
 * Maps one record of six strings from JSON through Gson. The two counts are strings, so numbers
 * arrive as text.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RecommendBean implements Serializable {

    @SerializedName("allCount")
    public String allCount;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("joinTime")
    public String joinTime;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("userId")
    public String userId;
    @SerializedName("yesterdayCount")
    public String yesterdayCount;
}

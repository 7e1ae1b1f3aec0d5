package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Referral entry; the counts arrive as strings.
 */
public class RecommendBean implements Serializable {

    @c_2("allCount")
    public String allCount;
    @c_2("avatar")
    public String avatar;
    @c_2("joinTime")
    public String joinTime;
    @c_2("nickname")
    public String nickname;
    @c_2("userId")
    public String userId;
    @c_2("yesterdayCount")
    public String yesterdayCount;
}

package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Profile result carrying both data fields and a code and msg status pair.
 */
public class DouYinBean implements Serializable {

    @c_2("uid")
    public String uid;
    @c_2("url")
    public String url;
    @c_2("avatar")
    public String avatar;
    @c_2("nickname")
    public String nickname;
    @c_2("nid")
    public String nid;
    /**
     * Kept as a string here, while AccountBean has an Integer totalFans.
     */
    @c_2("totalFans")
    public String totalFans;
    @c_2("likeNum")
    public String likeNum;
    @c_2("state")
    public String state;
    @c_2("code")
    public String code;
    @c_2("msg")
    public String msg;
}

package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Account record read from and sent to the server; each annotation gives the JSON key for its
 * field.
 */
public class AccountBean implements Serializable {

    @c_2("accessToken")
    public String accessToken;
    @c_2("authInfoId")
    public String authInfoId;
    @c_2("avatar")
    public String avatar;
    @c_2("bankCard")
    public String bankCard;

    @c_2("bank")
    public String bank;

    @c_2("subbranch")
    public String subbranch;


    @c_2("certificationPic")
    public String certificationPic;

    @c_2("content")
    public String content;
    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("delFlag")
    public String delFlag;
    @c_2("douyinNid")
    public String douyinNid;
    @c_2("douyinUid")
    public String douyinUid;
    @c_2("expiresIn")
    public String expiresIn;
    @c_2("id")
    public String id;
    @c_2("homePagePic")
    public String homePagePic;
    @c_2("idCard")
    public String idCard;
    @c_2("idCardPic")
    public String idCardPic;

    @c_2("idCardPic2")
    public String idCardPic2;


    @c_2("influencerId")
    public String influencerId;
    @c_2("influencerName")
    public String influencerName;
    @c_2("likesNum")
    public String likesNum;



    @c_2("mobile")
    public String mobile;
    @c_2("name")
    public String name;
    @c_2("nickname")
    public String nickname;
    @c_2("openId")
    public String openId;
    @c_2("refreshExpiresIn")
    public String refreshExpiresIn;
    @c_2("refreshToken")
    public String refreshToken;
    @c_2("remark")
    public String remark;

    @c_2("searchValue")
    public String searchValue;
    @c_2("status")
    public String status;
    /**
     * totalFans is numeric while totalFansNum holds a string form; both may arrive.
     */
    @c_2("totalFans")
    public Integer totalFans;
    @c_2("totalFansNum")
    public String totalFansNum;
    @c_2("type")
    public String type;
    @c_2("uid")
    public String uid;
    @c_2("uidPic")
    public String uidPic;
    @c_2("userId")
    public String userId;
    @c_2("username")
    public String username;
    @c_2("ownOperation")
    public String ownOperation;
    @c_2("windowPic")
    public String windowPic;
    @c_2("settlementAccountPic")
    public String settlementAccountPic;
    @c_2("worksUrl")
    public String worksUrl;
    @c_2("homeUrl")
    public String homeUrl;
    @c_2("nid")
    public String nid;
    /**
     * ParamsBean has no fields, so any content of params is dropped on parsing.
     */
    @c_2("params")
    public ParamsBean params;



    @c_2("userBindName")
    public String userBindName;
    @c_2("userCard")
    public String userCard;
    @c_2("userCity")
    public String userCity;
    @c_2("userCityCode")
    public String userCityCode;
    @c_2("userMobile")
    public String userMobile;
    @c_2("refereeId")
    public String refereeId;
    @c_2("refereeName")
    public String refereeName;
    @c_2("paymentName")
    public String paymentName;


    @c_2("updateTime")
    public String updateTime;

    @c_2("updateBy")
    public String updateBy;





    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

/*
 * Carries one account record as Gson maps it from JSON keys named like the fields: a flat set of
 * public, nullable values, most of them strings. Serializable lets a whole record travel in a
 * Bundle or Intent extra. A key missing from the JSON leaves its field null.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AccountBean implements Serializable {

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("authInfoId")
    public String authInfoId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("bankCard")
    public String bankCard;

    @SerializedName("bank")
    public String bank;

    @SerializedName("subbranch")
    public String subbranch;


    @SerializedName("certificationPic")
    public String certificationPic;

    @SerializedName("content")
    public String content;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("douyinNid")
    public String douyinNid;
    @SerializedName("douyinUid")
    public String douyinUid;
    /**
     * Kept as a String, so Gson stores a numeric JSON value as its text, and any arithmetic needs
     * parsing first.
     */
    @SerializedName("expiresIn")
    public String expiresIn;
    @SerializedName("id")
    public String id;
    @SerializedName("homePagePic")
    public String homePagePic;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("idCardPic")
    public String idCardPic;

    @SerializedName("idCardPic2")
    public String idCardPic2;


    @SerializedName("influencerId")
    public String influencerId;
    @SerializedName("influencerName")
    public String influencerName;
    @SerializedName("likesNum")
    public String likesNum;



    @SerializedName("mobile")
    public String mobile;
    @SerializedName("name")
    public String name;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("openId")
    public String openId;
    @SerializedName("refreshExpiresIn")
    public String refreshExpiresIn;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("remark")
    public String remark;

    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("status")
    public String status;
    /**
     * An Integer rather than a String, unlike totalFansNum, so it needs a JSON number or numeric
     * string, and an absent key gives null rather than 0.
     */
    @SerializedName("totalFans")
    public Integer totalFans;
    @SerializedName("totalFansNum")
    public String totalFansNum;
    @SerializedName("type")
    public String type;
    @SerializedName("uid")
    public String uid;
    @SerializedName("uidPic")
    public String uidPic;
    @SerializedName("userId")
    public String userId;
    @SerializedName("username")
    public String username;
    @SerializedName("ownOperation")
    public String ownOperation;
    @SerializedName("windowPic")
    public String windowPic;
    @SerializedName("settlementAccountPic")
    public String settlementAccountPic;
    @SerializedName("worksUrl")
    public String worksUrl;
    @SerializedName("userGender")
    public String userGender;
    @SerializedName("homeUrl")
    public String homeUrl;
    @SerializedName("nid")
    public String nid;
    /**
     * Gson skips JSON fields with no matching Java field, so any params object parses into an
     * empty ParamsBean and its contents are dropped.
     */
    @SerializedName("params")
    public ParamsBean params;



    @SerializedName("userBindName")
    public String userBindName;
    @SerializedName("userCard")
    public String userCard;
    @SerializedName("userCity")
    public String userCity;
    @SerializedName("userCityCode")
    public String userCityCode;
    @SerializedName("userMobile")
    public String userMobile;
    @SerializedName("refereeId")
    public String refereeId;
    @SerializedName("refereeName")
    public String refereeName;
    @SerializedName("paymentName")
    public String paymentName;


    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("updateBy")
    public String updateBy;





    /**
     * Implements Serializable so serializing an AccountBean with non-null params does not fail on
     * this nested object.
     */
    public static class ParamsBean implements Serializable {
    }
}

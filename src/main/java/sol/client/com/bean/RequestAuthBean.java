/*
 * Carries one record that Gson reads and writes by the field names in its annotations. Unlike
 * AccountBean, it has no token, time or audit fields. It adds relationId, fans1000, fansStatus,
 * funsStatus and userAge.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RequestAuthBean implements Serializable {

    @SerializedName("relationId")
    public String relationId;
    @SerializedName("uid")
    public String uid;
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("douyinNid")
    public String douyinNid;
    @SerializedName("douyinUid")
    public String douyinUid;
    @SerializedName("influencerId")
    public String influencerId;
    @SerializedName("influencerName")
    public String influencerName;
    @SerializedName("refereeName")
    public String refereeName;
    @SerializedName("refereeId")
    public String refereeId;
    @SerializedName("worksUrl")
    public String worksUrl;
    @SerializedName("homeUrl")
    public String homeUrl;
    @SerializedName("username")
    public String username;
    @SerializedName("ownOperation")
    public String ownOperation;
    @SerializedName("userCity")
    public String userCity;
    @SerializedName("userCityCode")
    public String userCityCode;
    @SerializedName("userBindName")
    public String userBindName;
    @SerializedName("userCard")
    public String userCard;
    @SerializedName("userMobile")
    public String userMobile;
    @SerializedName("bank")
    public String bank;
    @SerializedName("subbranch")
    public String subbranch;
    @SerializedName("certificationPic")
    public String certificationPic;
    @SerializedName("status")
    public String status;
    @SerializedName("fans1000")
    public String fans1000;
    @SerializedName("paymentName")
    public String paymentName;
    @SerializedName("bankCard")
    public String bankCard;
    @SerializedName("fansStatus")
    public String fansStatus;
    @SerializedName("funsStatus")
    public String funsStatus;
    @SerializedName("uidPic")
    public String uidPic;
    @SerializedName("settlementAccountPic")
    public String settlementAccountPic;
    @SerializedName("windowPic")
    public String windowPic;
    @SerializedName("homePagePic")
    public String homePagePic;
    @SerializedName("idCardPic")
    public String idCardPic;
    @SerializedName("idCardPic2")
    public String idCardPic2;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("content")
    public String content;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("userAge")
    public String userAge;
    @SerializedName("userGender")
    public String userGender;

    /**
     * Sets relationId and uid only. Every other field stays null, and Gson by default omits null
     * fields when writing JSON.
     */
    public RequestAuthBean(String relationId, String uid) {
        this.relationId = relationId;
        this.uid = uid;
    }

    /**
     * Gson calls this no-argument constructor when parsing, so fields start null and take only the
     * keys present in the JSON.
     */
    public RequestAuthBean() {

    }
}

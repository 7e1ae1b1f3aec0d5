package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Auth request and response body, the superset of auth fields in AccountBean plus age, gender and
 * fans status.
 */
public class RequestAuthBean implements Serializable {

    @c_2("relationId")
    public String relationId;
    @c_2("uid")
    public String uid;
    @c_2("id")
    public String id;
    @c_2("userId")
    public String userId;
    @c_2("avatar")
    public String avatar;
    @c_2("nickname")
    public String nickname;
    @c_2("douyinNid")
    public String douyinNid;
    @c_2("douyinUid")
    public String douyinUid;
    @c_2("influencerId")
    public String influencerId;
    @c_2("influencerName")
    public String influencerName;
    @c_2("refereeName")
    public String refereeName;
    @c_2("refereeId")
    public String refereeId;
    @c_2("worksUrl")
    public String worksUrl;
    @c_2("homeUrl")
    public String homeUrl;
    @c_2("username")
    public String username;
    @c_2("ownOperation")
    public String ownOperation;
    @c_2("userCity")
    public String userCity;
    @c_2("userCityCode")
    public String userCityCode;
    @c_2("userBindName")
    public String userBindName;
    @c_2("userCard")
    public String userCard;
    @c_2("userMobile")
    public String userMobile;
    @c_2("bank")
    public String bank;
    @c_2("subbranch")
    public String subbranch;
    @c_2("certificationPic")
    public String certificationPic;
    @c_2("status")
    public String status;
    @c_2("fans1000")
    public String fans1000;
    @c_2("paymentName")
    public String paymentName;
    @c_2("bankCard")
    public String bankCard;
    /**
     * fansStatus and funsStatus are separate JSON keys; both map independently.
     */
    @c_2("fansStatus")
    public String fansStatus;
    @c_2("funsStatus")
    public String funsStatus;
    @c_2("uidPic")
    public String uidPic;
    @c_2("settlementAccountPic")
    public String settlementAccountPic;
    @c_2("windowPic")
    public String windowPic;
    @c_2("homePagePic")
    public String homePagePic;
    @c_2("idCardPic")
    public String idCardPic;
    @c_2("idCardPic2")
    public String idCardPic2;
    @c_2("mobile")
    public String mobile;
    @c_2("content")
    public String content;
    @c_2("idCard")
    public String idCard;
    @c_2("userAge")
    public String userAge;
    @c_2("userGender")
    public String userGender;

    /**
     * Sets only relationId and uid; every other field stays null.
     */
    public RequestAuthBean(String relationId, String uid) {
        this.relationId = relationId;
        this.uid = uid;
    }

    /**
     * No-argument form leaves every field null for parsing or manual filling.
     */
    public RequestAuthBean() {

    }
}

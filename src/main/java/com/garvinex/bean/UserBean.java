/*
 * Maps a user record received as JSON onto public fields, each bound by Gson through
 * @SerializedName to a key of the same name. Besides profile data such as phone, nickname, avatar
 * and credit, it carries create and update audit fields, a referee id and a token. Every value is
 * kept as a String, so numeric or flag values must be parsed by whoever reads them.
 */
package com.garvinex.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserBean implements Serializable {

    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userRelation")
    public String userRelation;
    @SerializedName("phone")
    public String phone;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("status")
    public String status;
    @SerializedName("credit")
    public String credit;
    @SerializedName("id")
    public String id;

    /**
     * Has no SerializedName, so Gson binds it by its field name; it holds the id as shown, for example a
     * formatted form of id.
     */
    public String idShow;

    @SerializedName("name")
    public String name;
    @SerializedName("refereeId")
    public String refereeId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("copyFlag")
    public String copyFlag;
    @SerializedName("token")
    public String token;

    /**
     * Has no fields, so Gson reads the params object but keeps none of its contents.
     */
    public static class ParamsBean {
    }
}

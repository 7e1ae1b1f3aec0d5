package com.garvinex.bean;

import java.io.Serializable;

import annotations.JsonKey;

/**
 * User profile bound by JSON key; the keys match the field names exactly.
 */
public class UserBean implements Serializable {

    @JsonKey("params")
    public ParamsBean params;
    @JsonKey("searchValue")
    public String searchValue;
    @JsonKey("createBy")
    public String createBy;
    @JsonKey("createTime")
    public String createTime;
    @JsonKey("updateBy")
    public String updateBy;
    @JsonKey("updateTime")
    public String updateTime;
    @JsonKey("remark")
    public String remark;
    @JsonKey("userId")
    public String userId;
    @JsonKey("userRelation")
    public String userRelation;
    @JsonKey("phone")
    public String phone;
    @JsonKey("nickName")
    public String nickName;
    @JsonKey("delFlag")
    public String delFlag;
    @JsonKey("status")
    public String status;
    @JsonKey("credit")
    public String credit;
    @JsonKey("id")
    public String id;

    /**
     * Has no JsonKey, so the mapper does not fill it; it is meant to be set locally, for example a
     * formatted form of id.
     */
    public String idShow;

    @JsonKey("name")
    public String name;
    @JsonKey("refereeId")
    public String refereeId;
    @JsonKey("avatar")
    public String avatar;
    @JsonKey("copyFlag")
    public String copyFlag;
    @JsonKey("token")
    public String token;

    /**
     * Empty on purpose, so any contents of params are not kept.
     */
    public static class ParamsBean {
    }
}

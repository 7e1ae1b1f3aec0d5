/*
 * Maps one record from JSON through Gson. Every field is a nullable String apart from the empty
 * params object, whose contents Gson drops.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NoticeBean implements Serializable {

    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("noticeContent")
    public String noticeContent;
    @SerializedName("noticeId")
    public String noticeId;
    @SerializedName("noticeTitle")
    public String noticeTitle;
    @SerializedName("noticeType")
    public String noticeType;
    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("remark")
    public String remark;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("status")
    public String status;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * A separate key from updateTime. Gson fills each from its own JSON value, so neither is
     * derived from the other here.
     */
    @SerializedName("updateTimeStr")
    public String updateTimeStr;

    public static class ParamsBean {
    }
}

/*
 * Maps one record from JSON through Gson. Every field is a nullable reference except delFlag.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ComplaintBean implements Serializable {

    @SerializedName("complaintId")
    public String complaintId;
    @SerializedName("complaintVideo")
    public String complaintVideo;
    @SerializedName("content")
    public String content;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    /**
     * A primitive int, so a missing or null delFlag leaves 0, which cannot be told apart from an
     * explicit 0. The other beans that have delFlag declare it as a String.
     */
    @SerializedName("delFlag")
    public int delFlag;
    @SerializedName("id")
    public String id;
    @SerializedName("params")
    public ParamsBean params;
    /**
     * pic, pic2 and pic3 are three separate string fields rather than a list, each filled from its
     * own key.
     */
    @SerializedName("pic")
    public String pic;
    @SerializedName("pic2")
    public String pic2;
    @SerializedName("pic3")
    public String pic3;
    @SerializedName("remark")
    public String remark;
    @SerializedName("result")
    public String result;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("status")
    public String status;
    @SerializedName("suedHomeUrl")
    public String suedHomeUrl;
    @SerializedName("suedNickname")
    public String suedNickname;
    @SerializedName("suedNid")
    public String suedNid;
    @SerializedName("suedUid")
    public String suedUid;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userName")
    public String userName;

    public static class ParamsBean {
    }
}

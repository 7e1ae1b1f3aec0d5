/*
 * Maps one record from JSON through Gson. Object fields keep whatever JSON type arrives, while
 * Integer fields read missing keys as null.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GoodsBean implements Serializable {

    @SerializedName("commission")
    public String commission;
    @SerializedName("copyFlag")
    public String copyFlag;
    /**
     * createBy, remark, searchValue and updateBy are Object fields. Gson may hand back a String,
     * Double, Boolean, List or map, so readers must check before casting.
     */
    @SerializedName("createBy")
    public Object createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("deadline")
    public String deadline;
    @SerializedName("deadlineStr")
    public String deadlineStr;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("id")
    public String id;
    @SerializedName("influencerName")
    public String influencerName;
    /**
     * istop, page, size and sort are Integer wrappers. A missing key gives null, which throws if
     * unboxed into an int.
     */
    @SerializedName("istop")
    public Integer istop;
    @SerializedName("link")
    public String link;
    @SerializedName("liveCount")
    public String liveCount;
    @SerializedName("liveDate")
    public String liveDate;
    @SerializedName("liveDateStr")
    public String liveDateStr;
    @SerializedName("ownInfluencer")
    public String ownInfluencer;
    @SerializedName("page")
    public Integer page;
    /**
     * Gson drops any content of params because ParamsBean declares no fields.
     */
    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("pic")
    public String pic;
    @SerializedName("price")
    public String price;
    @SerializedName("remark")
    public Object remark;
    @SerializedName("sales")
    public String sales;
    @SerializedName("searchValue")
    public Object searchValue;
    @SerializedName("size")
    public Integer size;
    @SerializedName("sort")
    public Integer sort;
    @SerializedName("status")
    public String status;
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("title")
    public String title;
    @SerializedName("updateBy")
    public Object updateBy;
    @SerializedName("updateTime")
    public String updateTime;

    public static class ParamsBean {
    }
}

/*
 * Maps one record from JSON through Gson, mixing strings, Integer counters and several fields
 * typed as Object.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CollectBean implements Serializable {

    /**
     * Object fields take whatever Gson finds: a string stays a String, a number becomes a Double,
     * an array becomes a List and an object becomes a map. Readers must check the type before
     * casting.
     */
    @SerializedName("classId")
    public Object classId;
    @SerializedName("classIdStr")
    public String classIdStr;
    @SerializedName("classIds")
    public Object classIds;
    @SerializedName("classNames")
    public String classNames;
    @SerializedName("commission")
    public String commission;
    @SerializedName("copyFlag")
    public Object copyFlag;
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
    /**
     * An Integer here, whereas AccountBean and RequestAuthBean hold the same key as a String, so
     * values need conversion between them.
     */
    @SerializedName("influencerId")
    public Integer influencerId;
    @SerializedName("influencerName")
    public String influencerName;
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
    /**
     * page, size, sort, sortType and status are Integer wrappers. A missing key reads as null, and
     * unboxing that null into an int throws.
     */
    @SerializedName("page")
    public Integer page;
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
    @SerializedName("sortType")
    public Integer sortType;
    @SerializedName("sortValue")
    public Object sortValue;
    @SerializedName("status")
    public Integer status;
    @SerializedName("statusStr")
    public Object statusStr;
    @SerializedName("title")
    public String title;
    @SerializedName("updateBy")
    public Object updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userId")
    public String userId;
    @SerializedName("commoditId")
    public String commoditId;

    public static class ParamsBean {
    }
    /**
     * Sets only userId and commoditId, leaving every other field null. Gson finds no no-argument
     * constructor and allocates parsed instances without calling this one, so it runs only for
     * hand-built objects.
     */
    public CollectBean(String userId,String commoditId){
        this.commoditId=commoditId;
        this.userId=userId;
    }
}

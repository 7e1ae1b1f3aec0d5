package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Favourite entry; several fields are typed Object, so their JSON shape is not fixed here.
 */
public class CollectBean implements Serializable {

    @c_2("classId")
    public Object classId;
    @c_2("classIdStr")
    public String classIdStr;
    @c_2("classIds")
    public Object classIds;
    @c_2("classNames")
    public String classNames;
    @c_2("commission")
    public String commission;
    @c_2("copyFlag")
    public Object copyFlag;
    @c_2("createBy")
    public Object createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("deadline")
    public String deadline;
    @c_2("deadlineStr")
    public String deadlineStr;
    @c_2("delFlag")
    public String delFlag;
    @c_2("id")
    public String id;
    /**
     * influencerId is boxed numeric here, unlike the string id fields.
     */
    @c_2("influencerId")
    public Integer influencerId;
    @c_2("influencerName")
    public String influencerName;
    @c_2("istop")
    public Integer istop;
    @c_2("link")
    public String link;
    @c_2("liveCount")
    public String liveCount;
    @c_2("liveDate")
    public String liveDate;
    @c_2("liveDateStr")
    public String liveDateStr;
    @c_2("ownInfluencer")
    public String ownInfluencer;
    @c_2("page")
    public Integer page;
    @c_2("params")
    public ParamsBean params;
    @c_2("pic")
    public String pic;
    @c_2("price")
    public String price;
    @c_2("remark")
    public Object remark;
    @c_2("sales")
    public String sales;
    @c_2("searchValue")
    public Object searchValue;
    @c_2("size")
    public Integer size;
    @c_2("sort")
    public Integer sort;
    @c_2("sortType")
    public Integer sortType;
    @c_2("sortValue")
    public Object sortValue;
    @c_2("status")
    public Integer status;
    @c_2("statusStr")
    public Object statusStr;
    @c_2("title")
    public String title;
    @c_2("updateBy")
    public Object updateBy;
    @c_2("updateTime")
    public String updateTime;
    @c_2("userId")
    public String userId;
    @c_2("commoditId")
    public String commoditId;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
    /**
     * Builds a request body carrying only the user and commodity ids; every other field stays
     * null.
     */
    public CollectBean(String userId,String commoditId){
        this.commoditId=commoditId;
        this.userId=userId;
    }
}

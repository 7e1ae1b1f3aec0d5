package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Product list entry; numeric fields are boxed and may be null.
 */
public class GoodsBean implements Serializable {

    @c_2("commission")
    public String commission;
    @c_2("copyFlag")
    public String copyFlag;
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
    @c_2("status")
    public String status;
    @c_2("statusStr")
    public String statusStr;
    @c_2("title")
    public String title;
    @c_2("updateBy")
    public Object updateBy;
    @c_2("updateTime")
    public String updateTime;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

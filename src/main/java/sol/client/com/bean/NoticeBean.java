package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Notice record; updateTimeStr sits beside the raw updateTime.
 */
public class NoticeBean implements Serializable {

    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("noticeContent")
    public String noticeContent;
    @c_2("noticeId")
    public String noticeId;
    @c_2("noticeTitle")
    public String noticeTitle;
    @c_2("noticeType")
    public String noticeType;
    @c_2("params")
    public ParamsBean params;
    @c_2("remark")
    public String remark;
    @c_2("searchValue")
    public String searchValue;
    @c_2("status")
    public String status;
    @c_2("updateBy")
    public String updateBy;
    @c_2("updateTime")
    public String updateTime;
    @c_2("updateTimeStr")
    public String updateTimeStr;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

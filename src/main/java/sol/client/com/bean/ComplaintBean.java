package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Complaint record; delFlag is a primitive int, so a missing value reads as 0.
 */
public class ComplaintBean implements Serializable {

    @c_2("complaintId")
    public String complaintId;
    @c_2("complaintVideo")
    public String complaintVideo;
    @c_2("content")
    public String content;
    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    /**
     * Primitive, unlike the string delFlag of the other beans.
     */
    @c_2("delFlag")
    public int delFlag;
    @c_2("id")
    public String id;
    @c_2("params")
    public ParamsBean params;
    @c_2("pic")
    public String pic;
    @c_2("pic2")
    public String pic2;
    @c_2("pic3")
    public String pic3;
    @c_2("remark")
    public String remark;
    @c_2("result")
    public String result;
    @c_2("searchValue")
    public String searchValue;
    @c_2("status")
    public String status;
    @c_2("suedHomeUrl")
    public String suedHomeUrl;
    @c_2("suedNickname")
    public String suedNickname;
    @c_2("suedNid")
    public String suedNid;
    @c_2("suedUid")
    public String suedUid;
    @c_2("updateBy")
    public String updateBy;
    @c_2("updateTime")
    public String updateTime;
    @c_2("userName")
    public String userName;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Banner entry; showDetailLogin and type are boxed and may be null when absent.
 */
public class BannerBean implements Serializable {

    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("delFlag")
    public String delFlag;
    @c_2("endTime")
    public String endTime;
    @c_2("id")
    public String id;
    @c_2("name")
    public String name;
    @c_2("params")
    public ParamsBean params;
    @c_2("pic")
    public String pic;
    @c_2("position")
    public String position;
    @c_2("remark")
    public String remark;
    @c_2("searchValue")
    public String searchValue;
    @c_2("showDetailLogin")
    public Boolean showDetailLogin;
    @c_2("sort")
    public String sort;
    @c_2("startTime")
    public String startTime;
    @c_2("status")
    public String status;
    @c_2("targetValue")
    public String targetValue;
    @c_2("type")
    public Integer type;
    @c_2("updateBy")
    public String updateBy;
    @c_2("updateTime")
    public String updateTime;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

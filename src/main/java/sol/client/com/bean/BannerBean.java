/*
 * Maps one record from JSON through Gson into wrapper and String fields, so absent keys stay null.
 * Apart from params, showDetailLogin and type are the only non-string values.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BannerBean implements Serializable {

    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("pic")
    public String pic;
    @SerializedName("position")
    public String position;
    @SerializedName("remark")
    public String remark;
    @SerializedName("searchValue")
    public String searchValue;
    /**
     * A Boolean rather than boolean, so readers must allow null when the key is absent.
     */
    @SerializedName("showDetailLogin")
    public Boolean showDetailLogin;
    @SerializedName("sort")
    public String sort;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("status")
    public String status;
    @SerializedName("targetValue")
    public String targetValue;
    @SerializedName("type")
    public Integer type;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;

    /**
     * Declares no fields, so Gson drops whatever the params object holds.
     */
    public static class ParamsBean {
    }
}

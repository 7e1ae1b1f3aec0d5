/*
 * Receives a score record from Gson. Every value, id and credit included, arrives as a string, so
 * numeric use needs parsing by the reader.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ScoreBean implements Serializable {

    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("status")
    public String status;
    @SerializedName("credit")
    public String credit;

    /**
     * Empty type: Gson skips whatever members the params object holds, so params only shows
     * whether the object was present.
     */
    public static class ParamsBean {
    }

}

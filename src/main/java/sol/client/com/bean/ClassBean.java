/*
 * Describes one record that Gson fills from JSON, or that code builds by hand through one of the
 * two constructors.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ClassBean implements Serializable {

    @SerializedName("commoditNums")
    public String commoditNums;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("id")
    public String id;
    @SerializedName("className")
    public String className;
    @SerializedName("params")
    public ParamsBean params;
    @SerializedName("pic")
    public String pic;
    @SerializedName("remark")
    public String remark;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("sort")
    public String sort;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;

    public static class ParamsBean {
    }


    /**
     * Sets only className and pic, leaving id and the rest null. With no no-argument constructor,
     * Gson creates parsed instances without running either constructor.
     */
    public ClassBean(String className,String pic){
        this.className=className;
        this.pic=pic;

    }
    /**
     * Same as the two-argument form, plus an explicit id.
     */
    public ClassBean(String className,String pic,String id){
        this.id=id;
        this.className=className;
        this.pic=pic;

    }
}

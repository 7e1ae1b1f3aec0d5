/*
 * Models an entry in DouYinModel's user and referee lists, filled by Gson or built by the two
 * constructors. letters has no annotation but is still handled by Gson under its field name.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WiseManBean implements Serializable {

    private String letters;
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
    @SerializedName("name")
    public String name;
    @SerializedName("sort")
    public String sort;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("id")
    public String id;
    @SerializedName("commoditCount")
    public Integer commoditCount;
    @SerializedName("params")
    public ParamsBean params;

    /**
     * This form also sets letters. Both constructors leave every other field null, and
     * commoditCount is a boxed Integer, so it stays null too.
     */
    public WiseManBean(String letters,String id,String name){
        this.letters = letters;
        this.id = id;
        this.name = name;
    }

    /**
     * Parameter order here is name then id, the reverse of the three-argument form's id then name.
     * Check the order when switching between constructors.
     */
    public WiseManBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public static class ParamsBean {
    }
}

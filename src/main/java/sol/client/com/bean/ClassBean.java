package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Category record; the constructors build local entries without server fields.
 */
public class ClassBean implements Serializable {

    @c_2("commoditNums")
    public String commoditNums;
    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("delFlag")
    public String delFlag;
    @c_2("id")
    public String id;
    @c_2("className")
    public String className;
    @c_2("params")
    public ParamsBean params;
    @c_2("pic")
    public String pic;
    @c_2("remark")
    public String remark;
    @c_2("searchValue")
    public String searchValue;
    @c_2("sort")
    public String sort;
    @c_2("updateBy")
    public String updateBy;
    @c_2("updateTime")
    public String updateTime;

    public static class ParamsBean {
    }


    /**
     * Leaves id null.
     */
    public ClassBean(String className,String pic){
        this.className=className;
        this.pic=pic;

    }
    /**
     * Same as the two-argument form but also sets id.
     */
    public ClassBean(String className,String pic,String ID){
        this.id=ID;
        this.className=className;
        this.pic=pic;

    }
}

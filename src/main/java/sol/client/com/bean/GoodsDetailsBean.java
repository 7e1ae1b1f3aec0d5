package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import r5.c_2;

/**
 * Product detail record; the pics and storeDetails strings sit next to their parsed list forms.
 */
public class GoodsDetailsBean implements Serializable {

    @c_2("cid")
    public String cid;
    @c_2("commission")
    public String commission;
    @c_2("copyFlag")
    public String copyFlag;
    @c_2("createBy")
    public String createBy;
    @c_2("createTime")
    public String createTime;
    @c_2("delFlag")
    public String delFlag;
    @c_2("id")
    public String id;
    @c_2("influencerName")
    public String influencerName;
    @c_2("isCollect")
    public String isCollect;
    @c_2("logisticsScore")
    public String logisticsScore;

    @c_2("ossPics")
    public String ossPics;
    @c_2("ossStoreDetails")
    public String ossStoreDetails;
    @c_2("ownInfluencer")
    public String ownInfluencer;
    @c_2("params")
    public ParamsBean params;
    @c_2("pics")
    public String pics;
    /**
     * List form of pics, parsed as a JSON array.
     */
    @c_2("picsJson")
    public List<String> picsJson;
    @c_2("price")
    public String price;
    @c_2("productScore")
    public String productScore;
    @c_2("rejectCopyCause")
    public String rejectCopyCause;
    @c_2("remark")
    public String remark;
    @c_2("sales")
    public String sales;
    @c_2("searchValue")
    public String searchValue;
    @c_2("serviceGuarantee")
    public String serviceGuarantee;
    @c_2("shipmentPlace")
    public String shipmentPlace;
    @c_2("shipmentTime")
    public String shipmentTime;
    @c_2("shopScore")
    public String shopScore;
    @c_2("status")
    public String status;
    @c_2("storeDetails")
    public String storeDetails;
    /**
     * List form of storeDetails, parsed as a JSON array.
     */
    @c_2("storeDetailsJson")
    public List<String> storeDetailsJson;
    @c_2("storeImg")
    public String storeImg;
    @c_2("storeName")
    public String storeName;
    @c_2("title")
    public String title;
    @c_2("updateBy")
    public String updateBy;
    @c_2("updateTime")
    public String updateTime;
    @c_2("url")
    public String url;

    /**
     * Empty placeholder for the params object.
     */
    public static class ParamsBean {
    }
}

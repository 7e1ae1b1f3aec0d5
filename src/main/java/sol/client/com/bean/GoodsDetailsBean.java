/*
 * Maps one detailed record from JSON through Gson, mostly as strings, with two string lists,
 * picsJson and storeDetailsJson.
 */
package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailsBean implements Serializable {

    @SerializedName("cid")
    public String cid;
    @SerializedName("commission")
    public String commission;
    @SerializedName("copyFlag")
    public String copyFlag;
    @SerializedName("createBy")
    public String createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("id")
    public String id;
    @SerializedName("influencerName")
    public String influencerName;
    /**
     * A String, not a Boolean, so a JSON true or false arrives as the text "true" or "false".
     */
    @SerializedName("isCollect")
    public String isCollect;
    @SerializedName("logisticsScore")
    public String logisticsScore;

    @SerializedName("ossPics")
    public String ossPics;
    @SerializedName("ossStoreDetails")
    public String ossStoreDetails;
    @SerializedName("ownInfluencer")
    public String ownInfluencer;
    @SerializedName("params")
    public ParamsBean params;
    /**
     * A single string, while picsJson is a list. Each comes from its own JSON key, and nothing in
     * this class keeps them in agreement.
     */
    @SerializedName("pics")
    public String pics;
    /**
     * Gson builds a List<String> from a JSON array. A missing key leaves null, not an empty list.
     */
    @SerializedName("picsJson")
    public List<String> picsJson;
    @SerializedName("price")
    public String price;
    /**
     * Scores are strings, so numeric JSON values arrive as their text and need parsing before
     * comparison.
     */
    @SerializedName("productScore")
    public String productScore;
    @SerializedName("rejectCopyCause")
    public String rejectCopyCause;
    @SerializedName("remark")
    public String remark;
    @SerializedName("sales")
    public String sales;
    @SerializedName("searchValue")
    public String searchValue;
    @SerializedName("serviceGuarantee")
    public String serviceGuarantee;
    @SerializedName("shipmentPlace")
    public String shipmentPlace;
    @SerializedName("shipmentTime")
    public String shipmentTime;
    @SerializedName("shopScore")
    public String shopScore;
    @SerializedName("status")
    public String status;
    @SerializedName("storeDetails")
    public String storeDetails;
    /**
     * Same rule as picsJson: null, not empty, when the key is absent.
     */
    @SerializedName("storeDetailsJson")
    public List<String> storeDetailsJson;
    @SerializedName("storeImg")
    public String storeImg;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("title")
    public String title;
    @SerializedName("updateBy")
    public String updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("url")
    public String url;

    public static class ParamsBean {
    }
}

/*
 * Carries a complaint request as public string fields that Gson writes under the JSON keys in
 * their annotations. The constructor sets all eight fields in one call, so a caller lacking a
 * value passes null, which Gson leaves out by default.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RequestComplaintBean implements Serializable {

    /**
     * Argument order matches field order. pic, pic2 and pic3 are three fixed image slots rather
     * than a list.
     */
    public RequestComplaintBean(String suedHomeUrl, String complaintId, String complaintVideo, String content, String pic, String pic2, String pic3, String result) {
        this.suedHomeUrl = suedHomeUrl;
        this.complaintId = complaintId;
        this.complaintVideo = complaintVideo;
        this.content = content;
        this.pic = pic;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.result = result;
    }

    @SerializedName("suedHomeUrl")
    public String suedHomeUrl;
    @SerializedName("complaintId")
    public String complaintId;
    @SerializedName("complaintVideo")
    public String complaintVideo;
    @SerializedName("content")
    public String content;
    @SerializedName("pic")
    public String pic;
    @SerializedName("pic2")
    public String pic2;
    @SerializedName("pic3")
    public String pic3;
    @SerializedName("result")
    public String result;

}

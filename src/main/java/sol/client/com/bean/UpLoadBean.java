/*
 * Describes an uploaded file returned by the server; DouYinModel.upload wraps it with a type tag
 * before publishing it.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UpLoadBean implements Serializable {

    @SerializedName("url")
    public String url;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("newFileName")
    public String newFileName;
    @SerializedName("originalFilename")
    public String originalFilename;
}

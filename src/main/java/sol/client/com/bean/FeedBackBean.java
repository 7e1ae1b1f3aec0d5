/*
 * Bundles a user id, content text and mobile into one object. The only constructor sets all three,
 * and Gson writes them under the same keys.
 */
package sol.client.com.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FeedBackBean implements Serializable {

    @SerializedName("userId")
    public String userId;
    @SerializedName("content")
    public String content;
    @SerializedName("mobile")
    public String mobile;


    public FeedBackBean(String userId, String content, String mobile) {
        this.userId=userId;
        this.content=content;
        this.mobile=mobile;
    }
}

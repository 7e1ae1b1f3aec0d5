package sol.client.com.bean;

import java.io.Serializable;

import r5.c_2;

/**
 * Request body; all three values are set at construction.
 */
public class FeedBackBean implements Serializable {

    @c_2("userId")
    public String userId;
    @c_2("content")
    public String content;
    @c_2("mobile")
    public String mobile;


    public FeedBackBean(String userId, String content, String mobile) {
        this.userId=userId;
        this.content=content;
        this.mobile=mobile;
    }
}

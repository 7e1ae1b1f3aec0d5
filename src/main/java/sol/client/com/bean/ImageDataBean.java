package sol.client.com.bean;

import java.io.Serializable;

/**
 * Banner item: viewType 0 is an image, 1 a video.
 */
public class ImageDataBean implements Serializable {

    public String imageUrl;
    public int imageRes;
    public String title;
    public Integer viewType;

    public ImageDataBean(String imageUrl, String title, Integer viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public ImageDataBean(int imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }
}

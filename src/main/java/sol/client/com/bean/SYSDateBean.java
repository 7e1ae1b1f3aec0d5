/*
 * Mirrors a system settings response. Gson fills three nested objects from sys_wechat_show,
 * sys_update_flag and sys_app_landing_page, and each stays null when its key is absent. Readers
 * must check each level before going deeper.
 */
package sol.client.com.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SYSDateBean implements Serializable {

    @SerializedName("sys_wechat_show")
    public SysWechatShowBean sysWechatShow;
    @SerializedName("sys_update_flag")
    public SysUpdateFlagBean sysUpdateFlag;
    @SerializedName("sys_app_landing_page")
    public AppLandingPageBean sysAppLandingPage;

    public static class SysWechatShowBean {
        @SerializedName("flag")
        public Integer flag;
    }

    public static class SysUpdateFlagBean {
        @SerializedName("android")
        public AndroidBean android;

        /**
         * version, remoteVersion and forceVersion are kept as strings, so any comparison between
         * them depends on the caller's own parsing.
         */
        public static class AndroidBean {
            @SerializedName("apkUrl")
            public String apkUrl;
            @SerializedName("forceVersion")
            public String forceVersion;
            @SerializedName("remoteVersion")
            public String remoteVersion;
            @SerializedName("title")
            public String title;
            @SerializedName("version")
            public String version;
            @SerializedName("content")
            public List<String> content;
        }
    }

    public static class AppLandingPageBean {

        /**
         * The JSON key is page, not imageList; Gson reads the list under the annotated key.
         */
        @SerializedName("page")
        public List<String> imageList;
    }
}

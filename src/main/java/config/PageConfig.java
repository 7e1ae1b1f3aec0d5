package config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App constants: WeChat app keys and API, list page size.
 */
public class PageConfig {

    public static String appId = "wx0000000000000000";
    public static String appSecret = "00000000000000000000000000000000";
    /** Created with the application context in BaseApplication.onCreate. */
    public static IWXAPI wxApi;
    /**
     * All fields are public and non-final, so any code can change them at runtime.
     */
    public static int pageSize = 10;
}

/*
 * onCreate stores the application as the shared context and registers ActivityStack, so it sees
 * every activity created afterwards. It then installs the default SmartRefreshLayout footer and
 * creates and registers PageConfig.wxApi with PageConfig.appId.
 */
package com.garvinex;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.garvinex.activity.ActivityStack;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.PageConfig;

/**
 * Application: keeps the app context, tracks the foreground activity, owns the video cache proxy.
 */
public class BaseApplication extends Application {

    private static Context context;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that helpers such as ToastUtils can reach the context during the rest of
        // startup.
        context = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        // The footer creator is static and applies to refresh layouts created after this call.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
        PageConfig.wxApi = WXAPIFactory.createWXAPI(this, PageConfig.appId, true);
        PageConfig.wxApi.registerApp(PageConfig.appId);
    }

    public static Context getContext() {
        return context;
    }

    /** For hosts (tests) that run without this Application. */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static HttpProxyCacheServer getProxy(Context ctx) {
        // The proxy is built on first use and kept for the process. Using the application context
        // keeps it from holding on to the activity passed in.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(ctx.getApplicationContext());
        }
        return proxy;
    }
}

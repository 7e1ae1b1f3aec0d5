/*
 * Shows a web page under the shared header, with the url and an optional title passed as intent
 * extras by the two static starters. onCreateHeader keeps the builder it receives so that initView
 * can set the title afterwards.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.WebViewBinding;

import sol.client.com.model.MainModel;

public class WebViewActivity extends BaseHeaderActivity<WebViewBinding, MainModel> {
    private String url;
    private String title;
    /**
     * Saved in onCreateHeader; initView calls it whenever a title is present, so it is null unless
     * onCreateHeader ran first.
     */
    private Header.Builder headerBuilder;

    @Override
    protected Class VMClass() {
        return MainModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Without a url the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
        if (!TextUtils.isEmpty(title)) {
            // A fixed word is removed from the title wherever it occurs; a title left empty by
            // this is still set.
            if (title.contains("青藤")) {
                title = title.replace("青藤", "");
            }
            headerBuilder.setTitle(title).build();
        }
    }

    @Override
    protected WebViewBinding bindingView() {
        return WebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        headerBuilder = builder;
        return builder.build();
    }

    /**
     * No title extra is added, so getStringExtra returns null and the title branch in initView is
     * skipped.
     */
    public static void startWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startWithUrlAndTitle(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void requestData() {
    }
}

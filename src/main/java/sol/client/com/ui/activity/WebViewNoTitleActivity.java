/*
 * Full-screen web page that draws its own header row instead of the shared one: isInvasion returns
 * true, and a view sized to the status bar sits above the custom back button and title. On API 23
 * and later, scrolling switches the status bar, header background, title color and back icon
 * between a transparent look near the top and a white look from 150 pixels down.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;

import app.ui.SystemBarUtils;

import app.binding.WebViewNoTitleBinding;

import sol.client.com.R;
import sol.client.com.model.MainModel;

public class WebViewNoTitleActivity extends BaseHeaderActivity<WebViewNoTitleBinding, MainModel> {
    private String url;

    @Override
    protected Class VMClass() {
        return MainModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void initView() {
        // The notch setting is read but its value is not used
        Settings.Secure.getInt(getContentResolver(), "display_notch_status", 0);
        // Sizes statusBarView to the status bar height so the header row starts below it.
        SystemBarUtils.setViewHeightToStatusBar(this, binding.statusBarView);
        binding.backView.setOnClickListener(v -> onBackClick(v));
        url = getIntent().getStringExtra("url");
        // A missing title extra gives null, which the TextView shows as empty text.
        binding.titleView.setText(getIntent().getStringExtra("title"));
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
        // View.setOnScrollChangeListener exists only from API 23 (M); older devices keep the
        // initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY is in pixels: at 200 the header turns white with a color_22 title
                    // and icon_back; at 149 it returns to transparent. Colors are set again on
                    // every scroll event, not only when the threshold is crossed.
                    if (scrollY >= 150) {
                        SystemBarUtils.setStatusBarColor2(WebViewNoTitleActivity.this, getColorResources(R.color.white));
                        binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        binding.titleView.setTextColor(getResources().getColor(R.color.color_22));
                        binding.backView.setImageResource(R.mipmap.icon_back);
                    } else {
                        SystemBarUtils.setStatusBarColor2(WebViewNoTitleActivity.this, getColorResources(R.color.transparent));
                        binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        binding.titleView.setTextColor(getResources().getColor(R.color.color_eb));
                        binding.backView.setImageResource(R.mipmap.back_whit_icon);
                    }
                }
            });
        }
    }

    @Override
    protected WebViewNoTitleBinding bindingView() {
        return WebViewNoTitleBinding.inflate(getLayoutInflater());
    }

    public static void startNoTitle(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewNoTitleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public boolean isInvasion() {
        // True here, unlike WebViewActivity, which pairs with the status-bar spacer view in the
        // layout.
        return true;
    }


    private void onBackClick(View v) {
        finish();
    }
}

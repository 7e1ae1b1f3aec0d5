package com.garvinex.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.garvinex.model.BaseViewModel;
import com.garvinex.view.Header;

/**
 * Base of every screen: a shell of a header bar (built by onCreateHeader, hidden when it returns
 * null) above the binding's root, the ViewModel from VMClass(), then initView, initObserve,
 * requestData, initData and initAuthFlow in that order.
 */
public abstract class BaseHeaderActivity<B extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected B binding;
    /**
     * mBinding and mViewModel alias binding and viewModel for subclasses that use either name.
     */
    protected B mBinding;
    protected VM viewModel;
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isInvasion()) {
            // Content is laid out under a transparent status bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets the layout extend under the transparent status bar. Immersive
            // screens must pad their own top, e.g. with SystemBarUtils.fitStatusBarPadding.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        LinearLayout shell = new LinearLayout(this);
        shell.setOrientation(LinearLayout.VERTICAL);
        // Non-immersive screens fit system windows, so the shell itself is padded below the status
        // bar.
        shell.setFitsSystemWindows(!isInvasion());
        RelativeLayout headerContainer = new RelativeLayout(this);
        // 44 dp in pixels, e.g. 132 px at density 3.0.
        int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        shell.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        Header.Builder builder = new Header.Builder(this, headerContainer);
        builder.setBackButton(v -> onBackPressed());
        if (onCreateHeader(builder) == null) {
            // GONE takes no space, so the content starts at the top of the shell.
            headerContainer.setVisibility(View.GONE);
        }
        binding = bindingView();
        mBinding = binding;
        if (binding != null) {
            // Height 0 with weight 1 gives the content all the space left below the header.
            shell.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Content is set before the ViewModel and the hooks, so initView can reach bound views.
        setContentView(shell);
        Class<VM> vmClass = VMClass();
        if (vmClass != null) {
            // The provider is keyed to this activity, so the same instance is returned after a
            // configuration change.
            viewModel = new ViewModelProvider(this).get(vmClass);
            mViewModel = viewModel;
        }
        // Observers are registered before requestData, so its results reach them.
        initView();
        initObserve();
        requestData();
        initData();
        initAuthFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.clear();
        }
    }

    protected abstract B bindingView();

    /** The ViewModel class; null for a screen without one. */
    protected abstract Class<VM> VMClass();

    public void initView() {
    }

    public void initObserve() {
    }

    public void requestData() {
    }

    public void initData() {
    }

    public void initAuthFlow() {
    }

    /** True for an immersive screen drawn under a transparent status bar. */
    public boolean isInvasion() {
        return false;
    }

    /** Builds the header from the builder, or returns null for a screen without a header. */
    public Header onCreateHeader(Header.Builder builder) {
        return null;
    }

    public int getColorResources(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }
}

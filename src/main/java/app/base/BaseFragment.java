package app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.garvinex.model.BaseViewModel;

/**
 * Base of every fragment: the binding from createBinding (or inflateBinding), the ViewModel from
 * getModelClass (or getViewModelClass), then initView, observeData and initData. A lazy fragment
 * (isLazyLoad) runs initData and onLazyLoad the first time it becomes visible instead. Visibility
 * follows resume/pause, hide/show and the pager's user-visible hint, and is reported through
 * onVisibleChanged, onVisibilityChanged and onFragmentVisibleChanged.
 */
public abstract class BaseFragment<B extends ViewBinding, VM extends BaseViewModel> extends Fragment {

    /**
     * binding and mBinding always hold the same object, as do viewModel and mViewModel. Subclasses
     * may read either name.
     */
    protected B binding;
    protected B mBinding;
    protected VM viewModel;
    protected VM mViewModel;

    private boolean visible;
    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // By default neither createBinding nor inflateBinding returns a binding, so a subclass
        // must override one. A null binding fails at getRoot below.
        binding = createBinding(inflater, container);
        mBinding = binding;
        Class<VM> vmClass = getModelClass();
        if (vmClass != null) {
            // Scoped to this fragment, so the same ViewModel survives view re-creation and
            // configuration changes.
            viewModel = new ViewModelProvider(this).get(vmClass);
            mViewModel = viewModel;
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a re-created view runs its lazy load again when it next
        // becomes visible.
        lazyLoaded = false;
        initView(savedInstanceState);
        observeData();
        // Runs after observeData, so observers exist before the first data arrives.
        if (!isLazyLoad()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the first updateVisibility after a new view reports visible again.
        visible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.clear();
        }
    }

    private void updateVisibility() {
        // setUserVisibleHint can arrive before onCreateView. The binding check keeps callbacks
        // from firing while there is no view.
        boolean now = binding != null && isResumed() && !isHidden() && getUserVisibleHint();
        // Only real transitions go on, so repeated resume or show calls don't reload.
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (isTransparentStatusBar()) {
                requireActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            if (isLazyLoad() && !lazyLoaded) {
                // Set before initData, so a visibility change raised during loading can't load
                // twice.
                lazyLoaded = true;
                initData();
                onLazyLoad();
            }
        }
        onVisibleChanged(now);
        onVisibilityChanged(now);
        onFragmentVisibleChanged(now);
    }

    /** The binding for this fragment; subclasses override this or inflateBinding. */
    protected B createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    protected B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The ViewModel class, or null for none; subclasses override this or getViewModelClass. */
    protected Class<VM> getModelClass() {
        return getViewModelClass();
    }

    protected Class<VM> getViewModelClass() {
        return null;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void observeData() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisibleChanged(boolean isVisible) {
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    protected void onFragmentVisibleChanged(boolean isVisible) {
    }

    /** True to defer initData and onLazyLoad until the fragment is first visible. */
    public boolean isLazyLoad() {
        return false;
    }

    public boolean isRefreshable() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }
}

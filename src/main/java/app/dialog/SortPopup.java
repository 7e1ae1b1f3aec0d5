/*
 * Shows a drop-down list of sort options under an anchor view. A tapped row's ItemBean name, sort
 * value, selection flag and position go to the listener set by setListener, and then the popup
 * closes. getInstance hands out one shared popup, which setup fills with the activity and adapter.
 * Dismissing sets the host window's alpha back to 1.0 and clears the shared instance.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.bean.ItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import sol.client.com.R;

public class SortPopup extends PopupWindow {

    private static SortPopup instance;

    /**
     * Double-checked under the class lock, so concurrent first calls create only one popup.
     */
    public static SortPopup getInstance() {
        if (instance == null) {
            synchronized (SortPopup.class) {
                if (instance == null) {
                    instance = new SortPopup();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private View contentView;

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    /**
     * Returns this, so setListener and show can be chained after it.
     */
    public SortPopup setup(Activity activity, BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.activity = activity;
        initView();
        return this;
    }

    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            activity.getWindow().setAttributes(layoutParams);
            // The shared instance is dropped once closed, so it keeps no finished screen alive;
            // the next getInstance makes a new one.
            instance = null;
        }
    }

    public void initView() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lay_pop_sort_content, null);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Always focusable and closed by outside touches, unlike ClassListPopup, which takes this
        // as a flag.
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(true);

        recyclerView = contentView.findViewById(R.id.recycler_view);

        // 设置 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // A tap on root_view closes the popup without calling the listener.
        contentView.findViewById(R.id.root_view).setOnClickListener(this::onBackgroundClick);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // position indexes the adapter's data list, whose entries are cast to ItemBean;
                // for example, a tap on the third row passes index 2.
                ItemBean itemBean = (ItemBean) adapter.getData().get(position);
                listener.onSort(itemBean.itemName, itemBean.sort, itemBean.isSelect, position);
                // The listener runs before dismissal, while this popup is still the shared
                // instance.
                dismiss();
            }
        });
    }

    private SortListener listener;

    public SortPopup setListener(SortListener listener) {
        this.listener = listener;
        return this;
    }

    public static interface SortListener {
        public void onSort(String itemName, String sort, boolean isSelect, int index);
    }

    /**
     * Only opens the popup; unlike toggle in the other popups, a call while it is showing leaves
     * it open.
     */
    public void show(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
        }
    }
}

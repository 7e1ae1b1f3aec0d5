/*
 * Shows a grid of caller-supplied items in a drop-down popup below an anchor view. getInstance
 * hands out one shared popup, and setup fills it with the activity, adapter, item listener and
 * focus flag before toggle shows or hides it. Dismissing sets the host window's alpha back to 1.0
 * and clears the shared instance, so the next getInstance builds a fresh popup.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import sol.client.com.R;

public class ClassListPopup extends PopupWindow {

    private static ClassListPopup instance;

    /**
     * Double-checked under the class lock, so concurrent first calls create only one popup.
     */
    public static ClassListPopup getInstance() {
        if (instance == null) {
            synchronized (ClassListPopup.class) {
                if (instance == null) {
                    instance = new ClassListPopup();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private View contentView;
    private boolean focusable = true;
    private RecyclerView recyclerView;

    private void onBackgroundClick(View view) {
        dismiss();
    }

    private BaseQuickAdapter adapter;
    private OnItemClickListener itemListener;

    /**
     * initView applies the one focusable flag to focus, outside-touch dismissal and clipping
     * alike.
     */
    public ClassListPopup setup(Activity activity, BaseQuickAdapter adapter, OnItemClickListener itemListener, boolean focusable) {
        this.focusable = focusable;
        this.adapter = adapter;
        this.itemListener = itemListener;
        this.activity = activity;
        initView();
        return this;
    }

    public void initView() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lay_pop_class_list, null);
        // A WRAP_CONTENT height lets the popup grow with the number of grid rows.
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        setFocusable(focusable);
        setOutsideTouchable(focusable);
        setClippingEnabled(focusable);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        recyclerView = contentView.findViewById(R.id.recycler_view);
        contentView.findViewById(R.id.view_bg).setOnClickListener(this::onBackgroundClick);

        // 设置 LayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Item clicks go straight to the caller's listener. The popup does not close on a pick,
        // only on a background tap or a second toggle.
        adapter.setOnItemClickListener(itemListener);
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

    /**
     * Drops down from the given view with zero offsets; a call while the popup is showing closes
     * it instead.
     */
    public void toggle(View view) {
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }
}

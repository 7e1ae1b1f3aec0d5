/*
 * Callback for an action on an adapter item, given the adapter and position.
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemActionListener {
    void onAction(BaseQuickAdapter<?, ?> adapter, int position);
}

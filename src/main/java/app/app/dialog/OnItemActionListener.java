package app.dialog;

import p2.a_2;

/**
 * Receives the adapter and the position of the item acted on.
 */
public interface OnItemActionListener {
    void onAction(a_2<?, ?> adapter, int position);
}

/*
 * Callback the countdown view invokes once its timer reaches zero.
 */
package com.garvinex.view.timerview;

public interface OnCountDownTimerListener {
    public abstract void onFinish();
}

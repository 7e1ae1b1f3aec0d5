/*
 * Adapts an RxJava Observer to a NetModelListener. onNext passes each BaseNetBean through
 * response-code handling, and onError turns transport errors into onFail calls with code -1. Built
 * with an Activity, it shows a loading dialog on subscribe and hides it when a result, error or
 * completion arrives. Built without one, it never touches the dialog.
 */
package sol.client.com.model;

import android.app.Activity;
import android.os.Bundle;

import com.garvinex.BaseApplication;
import com.garvinex.activity.ActivityStack;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.LoadingDialog;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.NetStateUtil;

import app.ui.ToastUtils;

import session.UserSession;

import io.reactivex.Observer;

import java.util.concurrent.TimeoutException;

import sol.client.com.ui.activity.LoginActivity;

import io.reactivex.disposables.Disposable;


public class BaseSubscriber<T> implements Observer<T> {

    private NetModelListener netModelListener;
    private Activity mContext;

    /**
     * Use this form for requests that should show the loading dialog; mContext is the only switch
     * for it.
     */
    public BaseSubscriber(Activity mContext, NetModelListener<T> netModelListener) {
        this.mContext = mContext;
        this.netModelListener = netModelListener;
    }

    public BaseSubscriber(NetModelListener<T> netModelListener) {
        this.netModelListener = netModelListener;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        // This only shows a toast and the request still goes ahead. The Disposable is not kept, so
        // this observer cannot cancel the request.
        if (!NetStateUtil.isConnected(BaseApplication.getContext())) {
            ToastUtils.showToast("网络请求失败，请检查网络设置");
        }
        if (mContext != null) {
            showDialog();
        }
    }

    @Override
    public void onNext(T t) {
        // The cast requires every stream given to this observer to emit BaseNetBean; any other
        // type throws ClassCastException here.
        parseNetResult((BaseNetBean) t);
    }

    private <T> void parseNetResult(BaseNetBean<T> netBeanResult) {

        // When netBeanResult is null, the listener gets no call.
        if (netBeanResult != null) {
            onRequestEnd();
            final String msg = netBeanResult.getMsg();
            final String errorCode = netBeanResult.getCode();
            // Codes are compared as strings. 401 reports an expiry message through onFail. 520
            // logs out and opens login without calling the listener. Any code other than 200 or 1
            // goes to onFail with the server message. 200 and 1 both go to onSuccess.
            if ("401".equals(errorCode)) {
                netModelListener.onFail(errorCode, "登录信息已过期,请重新登录");
                userInfoTimeOut();
            } else if ("520".equals(errorCode)) {
                UserSession.logout();
                ToastUtils.showToast(msg);
                LoginActivity.toActivity(ActivityStack.getInstance().currentActivity()); //拦截直接去登录
            } else if (!("200".equals(errorCode) || "1".equals(errorCode))) {
                netModelListener.onFail(errorCode, msg);
            } else {
                netModelListener.onSuccess(netBeanResult);
            }
        }
    }

    //token失效时调用
    private void userInfoTimeOut() {
        Bundle bundle = new Bundle();
    }

    @Override
    public void onError(Throwable e) {

        // Both branches report code -1, so a listener can tell a timeout from other failures only
        // by the message text.
        if (e instanceof TimeoutException) {
            if (netModelListener != null)
                netModelListener.onFail("-1", "请求超时！");
        } else {
            if (netModelListener != null)
                netModelListener.onFail("-1", "网络请求失败,请稍候重试");
        }
        if (mContext != null) {
            dismissDialog();
        }
    }

    @Override
    public void onComplete() {
        if (mContext != null) {
            dismissDialog();
        }
    }

    /**
     * Runs as soon as a result is parsed, before the listener is called. Subclasses may override
     * it, and the default only hides the dialog.
     */
    protected void onRequestEnd() {
        dismissDialog();
    }


    /**
     * Does nothing without an Activity, so subscribers built by the one-argument constructor never
     * touch the loading dialog.
     */
    public void dismissDialog() {
        if (mContext != null) {
            LoadingDialog.disDialog();
        }
    }

    public void showDialog() {
        if (mContext != null) {
            LoadingDialog.getDialogInstance(mContext).showDialog();
        }
    }

}

/*
 * Keeps the whole lifecycle of one RxJava request. onSubscribe warns with a toast when there is no
 * network, but it does not cancel the request. When a Context was given, it also calls the dialog
 * hooks. Each item from onNext is cast to OtherNetBean and sorted by its code string into
 * netModelListener.onSuccess or onFail. onError reports a generic failure with an empty code. Both
 * onError and onComplete call dismissDialog under the same Context check.
 */
package com.garvinex.net;

import android.app.Dialog;
import android.content.Context;

import com.garvinex.BaseApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.ui.ToastUtils;

/**
 * @description Rxjava2 完成观察者模式;
 */

public class OtherSubscriber<T> implements Observer<T>{
    /**
     * Stays null when the one-argument constructor is used, and then no dialog hook is ever
     * called.
     */
    private Context mContext;
    private Dialog mDialog;
    /**
     * Held as a raw type, so the bean passed to onSuccess is not checked against T.
     */
    private NetModelListener netModelListener;
    public OtherSubscriber(Context context, NetModelListener<T> netModelListener) {
        this.mContext = context;
        this.netModelListener = netModelListener;
    }
    public OtherSubscriber(NetModelListener<T> netModelListener) {
        this.netModelListener = netModelListener;
    }

    //处理网络返回主业务;
    private <T> void parseNetResult(OtherNetBean<T> otherNetBean) {
        if(otherNetBean!=null){
            String codeStr=otherNetBean.getCode();
            if("401".equals(codeStr)||"405".equals(codeStr)){
                netModelListener.onFail(codeStr, "未登录,请先登录");
                return;
            }
            if("00003".equals(codeStr)){
                netModelListener.onFail("00003", "登录信息已过期,请重新登录");
                return;
            }
            if("200".equals(codeStr)||"1".equals(codeStr)){

                //成功;
                netModelListener.onSuccess(otherNetBean);
                return;
            }
        }
        // Any other code, or no reply at all, is a failure too.
        netModelListener.onFail(otherNetBean == null ? "" : otherNetBean.getCode(), "请求失败");
    }
    @Override
    public void onComplete() {
        if (mContext != null) {
            dismissDialog();
        }
    }
    //网络错误;
    @Override
    public void onError(Throwable e) {

        if (mContext != null) {
            dismissDialog();
        }
        // This is the only path that checks the listener for null.
        if(netModelListener!=null) {
            netModelListener.onFail("", "网络请求失败,请稍候重试");
        }
    }

    /**
     * Every item must really be an OtherNetBean, because the cast is unchecked and any other type
     * throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")

    @Override
    public void onNext(T t) {
        //处理网络业务;
        parseNetResult((OtherNetBean<T>)t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        //判断是否连接网络;
        if (!NetStateUtil.isConnected(BaseApplication.getContext())) {
            ToastUtils.showToast("网络请求失败，请检查网络设置");
        }
        if (mContext != null) {
            showDialog();//加载动画;
        }
    }

    public  void showDialog(){

    }

    public void dismissDialog() {
    }
}

/*
 * Finishes a WeChat sign-in by handling the callbacks that the WeChat SDK delivers to this
 * activity. When authorization succeeds, the authorization code goes through three network calls
 * in a chain: exchange the code for an access token and openid, fetch the WeChat profile, then log
 * in to the backend with the openid. A backend success fills UserSession, opens MainActivity and
 * posts a LoginEvent. Error code "521" opens BindPhoneActivity with the nickname, avatar and
 * openid instead. Each shown failure callback shows a toast or redirects, then finishes the
 * activity.
 */
package sol.client.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.bean.UserBean;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import sol.client.com.MainActivity;
import sol.client.com.bean.WXEntryBean;
import sol.client.com.model.BaseSubscriber;
import sol.client.com.ui.activity.BindPhoneActivity;

import logging.Logger;

import io.reactivex.disposables.Disposable;

import config.PageConfig;

import session.UserSession;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import api.ApiService;

import event.LoginEvent;

/**
 * The WeChat SDK's handleIntent passes results to this class through onReq and onResp, because it
 * implements IWXAPIEventHandler.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Sends the code with the app id, app secret and grant type "authorization_code". The request
     * runs on the io scheduler and is observed on the main thread, so the toast and finish calls
     * run on the UI thread.
     */
    private void requestAccessToken(String code) {
        RetrofitClient.getInstance().create(ApiService.class).getAccessToken(PageConfig.appId, PageConfig.appSecret, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXEntryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WXEntryBean wxEntryBean) {
                        // The token and openid from this response are the inputs for the profile
                        // request.
                        fetchUserInfo(wxEntryBean.accessToken, wxEntryBean.openid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError == " , e.toString());
                        // Each error here ends the flow, and finish closes the activity so it does
                        // not stay on screen.
                        ToastUtils.showToast("网络请求失败,请稍候重试");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes openId first and accessToken second, which is the reverse of this method's own
     * parameter order. The profile response is parsed into the same WXEntryBean type as the token
     * response.
     */
    private void fetchUserInfo(String accessToken, String openId) {
        RetrofitClient.getInstance().create(ApiService.class).getUserInfo(openId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXEntryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WXEntryBean userResponse) {
                        loginUser(userResponse.openid, userResponse.nickname, userResponse.headimgurl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError == " , e.toString());
                        ToastUtils.showToast("网络请求失败,请稍候重试");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts only the openId to the backend. The nickname and avatar are needed only if the backend
     * asks for a phone binding.
     */
    public void loginUser(String openId,String nickName,String avatarUrl) {
        Logger.d("code == " ,openId);
        RetrofitClient.getInstance().create(ApiService.class).loginByCode(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<UserBean> t) {
                        // The session fields are written before setLoggedIn(true) and before
                        // MainActivity opens or LoginEvent is posted, so anything reacting to
                        // those steps sees the session already filled.
                        UserSession.setToken(t.data.token);
                        UserSession.setUserId(t.data.userId);
                        UserSession.setRefereeId(t.data.refereeId);
                        UserSession.setLoggedIn(true);
                        ToastUtils.showToast("登录成功！");
                        MainActivity.toActivity(WXEntryActivity.this);
                        EventBus.getDefault().post(new LoginEvent("login"));
                        finish();
                    }

                    @Override
                    public void onFail(String errCode, String msg) {
                        // The comparison is called on the literal, so a null errCode falls through
                        // to the else branch instead of throwing.
                        if ("521".equals(errCode)){
                            //绑定手机
                            BindPhoneActivity.start(WXEntryActivity.this,nickName,avatarUrl,openId);
                            finish();
                        }else {
                            // Any other failure shows the message text sent by the backend.
                            ToastUtils.showToast(msg);
                            finish();
                        }
                    }
                }));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is stored in the static PageConfig.wxApi, and onNewIntent reuses it from
        // there, so onCreate must run first.
        PageConfig.wxApi = WXAPIFactory.createWXAPI(this, PageConfig.appId, false);
        try {
            Intent intent = getIntent();
            // Dispatches the launching intent to onReq or onResp. Exceptions are only printed.
            PageConfig.wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because registration happens in onStart, which may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the new one.
        setIntent(intent);
        PageConfig.wxApi.handleIntent(intent, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(LoginEvent msg) {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, and the check keeps it from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    public void onReq(BaseReq baseReq) {
        // Shows and logs the openId of a request that WeChat sends to the app.
        ToastUtils.showToast("req == "+ baseReq.openId);
        Logger.d("resp == " ,baseReq.openId);
        baseReq.getType();
        
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("resp == " ,baseResp.openId);
        // Denied, cancelled and unknown codes all fall into default. Only ERR_OK continues to the
        // token exchange.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default:

                ToastUtils.showToast("授权失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes that this response answers a SendAuth authorization request.
                requestAccessToken(((SendAuth.Resp)baseResp).code);
                break;
        }
    }
}

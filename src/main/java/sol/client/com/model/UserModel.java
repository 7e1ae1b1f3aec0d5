/*
 * A view model that sends the app's account, complaint, feedback, notice, recommendation, live,
 * favourites and upload requests through one Retrofit ApiService, and publishes each result in a
 * MutableLiveData field that the UI observes. Every public request method builds the service from
 * the RetrofitClient singleton, runs the call on the RxJava io scheduler and delivers it on the
 * Android main thread. It wraps a NetModelListener in BaseSubscriber, and on success writes the
 * response payload into its own field. UserSession is the shared state: most calls read its token,
 * recommendCount reads its userId, and loginWX, wxIsValid and getUserInfo write it. Calls that
 * send the token therefore only work as intended after a login path has stored one. The two image
 * helpers feed upload(), and updateNickInfo chains a getUserInfo request after a successful
 * rename.
 */
package sol.client.com.model;

import androidx.lifecycle.MutableLiveData;

import com.garvinex.bean.BaseListBean;
import com.garvinex.bean.BodyBean;
import com.garvinex.bean.UserBean;
import com.garvinex.model.BaseViewModel;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;

import java.io.File;
import java.util.List;

import api.ApiService;
import config.PageConfig;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;
import app.ui.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;

import sol.client.com.bean.AccountBean;
import sol.client.com.bean.CollectBean;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.bean.FeedBackBean;
import sol.client.com.bean.LiveBean;
import sol.client.com.bean.NoticeBean;
import sol.client.com.bean.RecommendBean;
import sol.client.com.bean.RequestComplaintBean;
import sol.client.com.bean.RequestLoginBean;
import sol.client.com.bean.ScoreBean;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.bean.WiseManBean;

/**
 * 用户信息，登录，公共信息
 */
public class UserModel extends BaseViewModel {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

    /**
     * Set only by loginWX, and only after the token, userId and refereeId from the same response
     * have been written to UserSession.
     */
    public MutableLiveData<UserBean> loginSuccess = new MutableLiveData<>();

    /**
     * Holds the whole response envelope from wxIsValid, not just the user, because that method
     * publishes responses whose code is other than "200" too; observers must read the code
     * themselves.
     */
    public MutableLiveData<BaseNetBean> wxLoginSuccess = new MutableLiveData<>();

    /**
     * Filled by getUserList with the payload list exactly as the server returned it.
     */
    public MutableLiveData<List<AccountBean>> userListSuccess = new MutableLiveData<>();

    /**
     * Starts false and is only ever set to true in this class, by a failed getUserList or a failed
     * hotList. An observer cannot tell which request failed, and the flag stays true until
     * something outside resets it.
     */
    public MutableLiveData<Boolean> userListFail = new MutableLiveData<>(false);

    /**
     * Filled by hotList; its failures go to userListFail rather than to a field of their own.
     */
    public MutableLiveData<List<AccountBean>> hotListSuccess = new MutableLiveData<>();

    /**
     * Shares its name with the creditList() method; the field is the result and the method is the
     * request that fills it.
     */
    public MutableLiveData<List<ScoreBean>> creditList = new MutableLiveData<>();

    /**
     * Same name as the getNoticeList() method; this field receives the notice list that the method
     * fetches.
     */
    public MutableLiveData<List<NoticeBean>> getNoticeList = new MutableLiveData<>();

    /**
     * Filled by recommendList, which sends a page size but no page number.
     */
    public MutableLiveData<BaseListBean<RecommendBean>> recommendListSuccess = new MutableLiveData<>();

    /**
     * Filled by recommendCount, which is keyed by the stored userId rather than the token.
     */
    public MutableLiveData<RecommendBean> recommendCountSuccess = new MutableLiveData<>();

    /**
     * Set true by updateNickInfo as soon as the update call succeeds, without waiting for the
     * follow-up getUserInfo to finish.
     */
    public MutableLiveData<Boolean> updateNameSuccess = new MutableLiveData<>(false);

    /**
     * Published by getUserInfo only after UserSession has been marked logged in and has saved the
     * same user.
     */
    public MutableLiveData<UserBean> userInfoSuccess = new MutableLiveData<>();

    /**
     * Filled by detailById with the live record for the requested liveId.
     */
    public MutableLiveData<LiveBean> getLiveUrlSuccess = new MutableLiveData<>();

    /**
     * Filled by wiseManList, a request that sends the session token.
     */
    public MutableLiveData<List<WiseManBean>> wiseManListSuccess = new MutableLiveData<>();

    /**
     * The success and failure flags of launchComplaint are separate fields. Both start false and
     * are only set to true, so each fires once per outcome unless reset elsewhere.
     */
    public MutableLiveData<Boolean> launchComplaintSuccess = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> launchComplaintFail = new MutableLiveData<>(false);

    /**
     * Set true after a successful feedBack; a failed send leaves it unchanged.
     */
    public MutableLiveData<Boolean> feedBackSuccess = new MutableLiveData<>(false);

    /**
     * Set true after a successful cancelUser; it carries no payload.
     */
    public MutableLiveData<Boolean> cancelUserSuccess = new MutableLiveData<>(false);

    /**
     * Filled by complaintInfo with the single complaint that the server returns for an id.
     */
    public MutableLiveData<ComplaintBean> complaintInfoSuccess = new MutableLiveData<>();

    /**
     * Receives one page of complaints from complaintList, with the page wrapper as the server sent
     * it.
     */
    public MutableLiveData<BaseListBean<ComplaintBean>> complaintListSuccess = new MutableLiveData<>();

    /**
     * Receives the upload result for both upLoadFileImage and upLoadImage, since both route
     * through upload().
     */
    public MutableLiveData<UpLoadBean> upLoadSuccess = new MutableLiveData<>();

    /**
     * Receives one ten-item page of favourites from getCollectList.
     */
    public MutableLiveData<BaseListBean<CollectBean>> collectListSuccess = new MutableLiveData<>();

    /**
     * Sends the stored token to the account cancellation endpoint. The only visible outcome is
     * cancelUserSuccess turning true, so a failure is silent to observers.
     */
    public void cancelUser() {
        RetrofitClient.getInstance().create(ApiService.class)
                .cancelUser(UserSession.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                        // setValue, rather than postValue, is usable here
                                                        // because observeOn(mainThread) guarantees this
                                                        // callback runs on the main thread, which LiveData
                                                        // requires for setValue.
                                                        cancelUserSuccess.setValue(true);
                                                    }

                                                    // Nothing is published on failure, so
                                                    // cancelUserSuccess keeps whatever value it held
                                                    // before.
                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Looks up one complaint by id, without sending the session token.
     */
    public void complaintInfo(String complaintId) {
        RetrofitClient.getInstance().create(ApiService.class)
                .complaintInfo(complaintId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<ComplaintBean>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<ComplaintBean> data) {
                                                        // The envelope's data is forwarded unchecked, so a
                                                        // response without a payload publishes null to
                                                        // observers.
                                                        complaintInfoSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * The page size is fixed at "10" here, while recommendList takes its size from PageConfig. The
     * page number is sent after the size.
     */
    public void complaintList(String type, String pageNum) {
        // Sends the token and type, then the fixed size and the caller's page number, as separate
        // string arguments. Passing pageNum "2" asks for the second page of ten.
        RetrofitClient.getInstance().create(ApiService.class)
                .complaintList(UserSession.getToken(), type, "10", pageNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<BaseListBean<ComplaintBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<BaseListBean<ComplaintBean>> data) {
                                                        complaintListSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Fetches the logged-in user's score records with the session token; on failure creditList is
     * left untouched.
     */
    public void creditList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .creditList(UserSession.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<ScoreBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<List<ScoreBean>> data) {
                                                        creditList.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Fetches one live record by id. No token is sent, so it does not depend on a prior login.
     */
    public void detailById(String liveId) {
        RetrofitClient.getInstance().create(ApiService.class)
                .liveDetail(liveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<LiveBean>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<LiveBean> data) {
                                                        getLiveUrlSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                    }
                                                }
                        )
                );
    }

    /**
     * Packs the current token together with the caller's content and contact into a FeedBackBean,
     * so the token travels inside the JSON body instead of as a separate parameter.
     */
    public void feedBack(String content, String contact) {
        String postString = new Gson().toJson(new FeedBackBean(UserSession.getToken(), content, contact));
        // The JSON string is wrapped as an application/json body with UTF-8 charset, so non-ASCII
        // feedback text is encoded correctly.
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postString);
        RetrofitClient.getInstance().create(ApiService.class)
                .feedBack(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                        feedBackSuccess.setValue(true);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Requests favourites with a hard-coded page size of "10" placed before the caller's page
     * string, in the same argument order that complaintList uses.
     */
    public void getCollectList(String page) {
        RetrofitClient.getInstance().create(ApiService.class)
                .collectList(UserSession.getToken(), "10", page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<BaseListBean<CollectBean>>>() {

                                                    @Override
                                                    public void onSuccess(BaseNetBean<BaseListBean<CollectBean>> data) {
                                                        collectListSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Fetches notices without any session data, so it can run before login.
     */
    public void getNoticeList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .noticeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<NoticeBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<List<NoticeBean>> data) {
                                                        getNoticeList.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Refreshes the current user with the stored token. It is also triggered internally after a
     * successful nickname update.
     */
    public void getUserInfo() {
        RetrofitClient.getInstance().create(ApiService.class)
                .userInfo(UserSession.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<UserBean>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<UserBean> data) {
                                                        // The session is marked logged in and the full user
                                                        // saved before the LiveData fires. Observers that
                                                        // read UserSession inside their callback therefore
                                                        // already see the refreshed user.
                                                        UserSession.setLoggedIn(true);
                                                        UserSession.saveUser(data.data);
                                                        userInfoSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Requests the account list with the token; unlike most methods here, it reports failure
     * through userListFail.
     */
    public void getUserList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .userList(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<AccountBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<List<AccountBean>> data) {
                                                        userListSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                        // Failures raise the shared flag that hotList also
                                                        // uses.
                                                        userListFail.setValue(true);
                                                    }
                                                }
                        )
                );
    }

    /**
     * Requests the hot account list without a token; its success and failure land in different
     * fields (hotListSuccess and userListFail).
     */
    public void hotList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .hotList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<AccountBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<List<AccountBean>> data) {
                                                        hotListSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                        userListFail.setValue(true);
                                                    }
                                                }
                        )
                );
    }

    /**
     * The RequestComplaintBean is serialised to JSON as it is.
     */
    public void launchComplaint(RequestComplaintBean requestComplaintBean) {
        // The complaint bean supplied by the caller decides every field sent. Nothing from
        // UserSession is added here, so any token must already be inside it.
        String postString = new Gson().toJson(requestComplaintBean);
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postString);
        RetrofitClient.getInstance().create(ApiService.class)
                .launchComplaint(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                        launchComplaintSuccess.setValue(true);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                        // The server's message is toasted before the failure
                                                        // flag is set, so the user sees the reason even if
                                                        // no observer reacts to launchComplaintFail.
                                                        ToastUtils.showToast(msg);
                                                        launchComplaintFail.setValue(true);
                                                    }
                                                }
                        )
                );
    }

    /**
     * Logs in with a serialised RequestLoginBean. On success it stores the token, userId and
     * refereeId, and marks the session logged in. Unlike getUserInfo, it does not call saveUser
     * with the returned user.
     */
    public void loginWX(RequestLoginBean requestLoginBean) {
        String postString = new Gson().toJson(requestLoginBean);
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postString);
        RetrofitClient.getInstance().create(ApiService.class)
                .loginWx(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<UserBean>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<UserBean> data) {
                                                        // The session is written before loginSuccess is
                                                        // published, so any request an observer starts in
                                                        // response already carries the new token.
                                                        UserSession.setLoggedIn(true);
                                                        //用户token
                                                        UserSession.setToken(data.data.token);
                                                        //用户Id
                                                        UserSession.setUserId(data.data.userId);
                                                        //用户refereeId
                                                        UserSession.setRefereeId(data.data.refereeId);
                                                        // Observers receive the same UserBean whose fields
                                                        // were just copied into the session.
                                                        loginSuccess.setValue(data.data);
                                                        ToastUtils.showToast("登录成功！");
                                                    }

                                                    // A failed login only shows the server's message;
                                                    // loginSuccess is not touched.
                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                        ToastUtils.showToast(msg);
                                                    }
                                                }
                        )
                );
    }

    /**
     * Keyed by the stored userId, so it needs a login path to have set the userId first; the token
     * is not sent.
     */
    public void recommendCount() {
        RetrofitClient.getInstance().create(ApiService.class)
                .recommendCount(UserSession.getUserId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<RecommendBean>>() {
                                                   @Override
                                                   public void onSuccess(BaseNetBean<RecommendBean> data) {
                                                       recommendCountSuccess.setValue(data.data);
                                                   }

                                                   @Override
                                                   public void onFail(String code, String msg) {

                                                   }
                                               }
                        )
                );
    }

    /**
     * Sends the caller's id and type plus the global page size converted to a string, for example
     * a pageSize of 20 is sent as "20". No page number is sent.
     */
    public void recommendList(String id, String type) {
        RetrofitClient.getInstance().create(ApiService.class)
                .recommendList(id, type, PageConfig.pageSize + "").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<BaseListBean<RecommendBean>>>() {
                                                   @Override
                                                   public void onSuccess(BaseNetBean<BaseListBean<RecommendBean>> data) {
                                                       recommendListSuccess.setValue(data.data);
                                                   }

                                                   @Override
                                                   public void onFail(String code, String msg) {

                                                   }
                                               }
                        )
                );
    }

    /**
     * Asks the server to send an SMS to the given number. Both callbacks are empty, so callers get
     * no LiveData signal for success or failure.
     */
    public void sendSms(String phoneNum) {
        RetrofitClient.getInstance().create(ApiService.class)
                .sendSms(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                    }
                                                }
                        )
                );
    }

    public void upLoadFileImage(File file) {
        RequestBody image = RequestBody.create(MEDIA_TYPE_PNG, file);
        upload(MultipartBody.Part.createFormData("file", file.getName(), image));
    }

    /**
     * Same as upLoadFileImage but starts from a path. The file is not checked here; a missing path
     * only surfaces when OkHttp reads the body during the request.
     */
    public void upLoadImage(String path) {
        File file = new File(path);
        RequestBody image = RequestBody.create(MEDIA_TYPE_PNG, file);
        upload(MultipartBody.Part.createFormData("file", file.getName(), image));
    }

    /**
     * Posts the serialised BodyBean. On success it starts a getUserInfo refresh and then
     * immediately raises updateNameSuccess.
     */
    public void updateNickInfo(BodyBean bean) {
        String postString = new Gson().toJson(bean);
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postString);
        RetrofitClient.getInstance().create(ApiService.class)
                .updateNick(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                        // getUserInfo only starts a new asynchronous
                                                        // request. The refreshed user reaches UserSession
                                                        // and userInfoSuccess later, after updateNameSuccess
                                                        // has already fired.
                                                        getUserInfo();
                                                        updateNameSuccess.setValue(true);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Shared sink for both image helpers: sends the prepared part and publishes the server's
     * UpLoadBean. Failures leave upLoadSuccess unchanged.
     */
    public void upload(@Part MultipartBody.Part file) {
        RetrofitClient.getInstance().create(ApiService.class).upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<UpLoadBean>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<UpLoadBean> data) {
                                                        upLoadSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {

                                                    }
                                                }
                        )
                );
    }

    /**
     * Fetches the list for the logged-in user using the session token; failure publishes nothing.
     */
    public void wiseManList() {
        RetrofitClient.getInstance().create(ApiService.class)
                .wiseManList(UserSession.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<WiseManBean>>>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean<List<WiseManBean>> data) {
                                                        wiseManListSuccess.setValue(data.data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                    }
                                                }
                        )
                );
    }

    /**
     * Checks the given WeChat name with the server. On success, whatever the code, it publishes
     * the whole envelope.
     */
    public void wxIsValid(String wxName) {
        RetrofitClient.getInstance().create(ApiService.class)
                .wxIsValid(wxName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {
                                                    @Override
                                                    public void onSuccess(BaseNetBean data) {
                                                        // Only a response whose code is the string "200" is
                                                        // treated as carrying a user. Other codes skip the
                                                        // cast and leave UserSession as it was.
                                                        if ("200".equals(data.code)) {
                                                            // The envelope is the raw BaseNetBean type, so the
                                                            // payload must be cast to UserBean before its token,
                                                            // userId and refereeId can be read.
                                                            UserBean bean = (UserBean) data.data;
                                                            // Unlike loginWX, this path stores the credentials
                                                            // but does not call setLoggedIn(true).
                                                            UserSession.setToken(bean.token);
                                                            UserSession.setUserId(bean.userId);
                                                            UserSession.setRefereeId(bean.refereeId);
                                                        }
                                                        // Published outside the code check, so observers
                                                        // receive non-"200" envelopes too and must branch on
                                                        // the code themselves.
                                                        wxLoginSuccess.setValue(data);
                                                    }

                                                    @Override
                                                    public void onFail(String code, String msg) {
                                                        // A failure only shows the server's message;
                                                        // wxLoginSuccess is not updated.
                                                        ToastUtils.showToast(msg);
                                                    }
                                                }
                        )
                );
    }
}

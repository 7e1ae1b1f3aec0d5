/*
 * Holds the LiveData that screens observe for Douyin payment authorization, user and referee
 * lists, file uploads and the goods list. Each request builds an ApiService call, runs it on an IO
 * thread, observes on the main thread and passes the result to BaseSubscriber, which picks this
 * file's onSuccess or onFail by response code. Listeners turn results into LiveData values; some
 * failures raise a Boolean flag and some are dropped. Both upload entry points funnel into upload,
 * which tags results with a caller-given type.
 */
package sol.client.com.model;

import androidx.lifecycle.MutableLiveData;

import app.ui.ToastUtils;

import com.garvinex.bean.BaseListBean;
import com.garvinex.model.BaseViewModel;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;

import session.UserSession;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import retrofit2.http.Part;

import sol.client.com.bean.AccountBean;
import sol.client.com.bean.BaseBean;
import sol.client.com.bean.DouYinBean;
import sol.client.com.bean.DouYinAuthStateBean;
import sol.client.com.bean.GoodsBean;
import sol.client.com.bean.RequestAuthBean;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.bean.WiseManBean;

import io.reactivex.schedulers.Schedulers;

import api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DouYinModel extends BaseViewModel {
    /**
     * Despite its name this is the wildcard image type, and every upload part uses it whatever the
     * file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

    public MutableLiveData<BaseListBean<GoodsBean>> goodsList = new MutableLiveData<>();
    /**
     * Receives the error code of a failed goods request, not the message.
     */
    public MutableLiveData<String> goodsEmpty = new MutableLiveData<>();
    public MutableLiveData<DouYinBean> douYinAuth = new MutableLiveData<>();
    public MutableLiveData<DouYinBean> doDouYin = new MutableLiveData<>();
    /**
     * The Boolean flags start at false and this class only ever sets them to true. LiveData still
     * notifies observers on a repeated true, so each failure reaches them, but an observer that
     * tests the current value must reset it itself.
     */
    public MutableLiveData<Boolean> doDouYinFail = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> checkAuthUidFail = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> checkAuthUidSuccess = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> submitDouYinAuth = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> submitDouYinAuthFail = new MutableLiveData<>(false);
    public MutableLiveData<DouYinAuthStateBean> douYinAuthState = new MutableLiveData<>();
    public MutableLiveData<List<WiseManBean>> wiseManListSuccess = new MutableLiveData<>();
    public MutableLiveData<AccountBean> authUserSuccess = new MutableLiveData<>();
    public MutableLiveData<List<WiseManBean>> refereeListSuccess = new MutableLiveData<>();
    public MutableLiveData<BaseBean> upLoadSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> upLoadFail = new MutableLiveData<>(false);

    /**
     * Success publishes the response data, possibly null, on doDouYin; failure shows the message
     * and raises doDouYinFail.
     */
    public void doDouYin(String goodId) {
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .doDouYin(goodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<DouYinBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<DouYinBean> data) {
                        doDouYin.setValue(data.data);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        ToastUtils.showToast(erroeMsg);
                        doDouYinFail.setValue(true);

                    }
                }));
    }

    //  抖音代付授权
    public void douYinAuth() {
        // Sends the current session token. When the call fails, no field is updated and the
        // message is shown.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .douYinAuth(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<DouYinBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<DouYinBean> data) {
                        // douYinAuth and doDouYin both carry DouYinBean but are separate LiveData,
                        // so an observer of one is not triggered by the other.
                        douYinAuth.setValue(data.data);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        ToastUtils.showToast(erroeMsg);
                    }
                }));
    }

    //抖音代付授权状态
    public void douYinAuthStatus(String authUid) {
        // The raw BaseNetBean type is used because data here is a JSON string, not an object;
        // onSuccess parses it in a second step.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .douYinAuthStatus(authUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean>() {
                    @Override
                    public void onSuccess(BaseNetBean data) {
                        // data must be a String, or the cast throws. Gson returns null for a null
                        // string, so a missing data field publishes null on douYinAuthState.
                        String json = (String) data.data;
                        douYinAuthState.setValue(new Gson().fromJson(json, DouYinAuthStateBean.class));
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        ToastUtils.showToast(erroeMsg);
                    }
                }));
    }

    //用户列表
    public void wiseManList() {
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .wiseManList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<List<WiseManBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<WiseManBean>> data) {
                        wiseManListSuccess.setValue(data.data);
                    }

                    // The failure is dropped: nothing is shown and wiseManListSuccess keeps its
                    // previous value, so an observer sees no change.
                    @Override
                    public void onFail(String errorCode, String erroeMsg) {

                    }
                }));
    }

    //用户授权账号
    public void getAuthUser(String authUid) {
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .getAuthUser(authUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<AccountBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<AccountBean> data) {
                        authUserSuccess.setValue(data.data);
                    }

                    // Like wiseManList, a failure leaves authUserSuccess unchanged and shows
                    // nothing.
                    @Override
                    public void onFail(String errorCode, String erroeMsg) {

                    }
                }));
    }

    //推荐人列表
    public void refereeList() {
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .refereeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<List<WiseManBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<WiseManBean>> data) {
                        refereeListSuccess.setValue(data.data);
                    }

                    // A failure leaves refereeListSuccess unchanged and shows nothing, as with the
                    // other list requests.
                    @Override
                    public void onFail(String errorCode, String erroeMsg) {

                    }
                }));
    }

    //上传文件1
    public void upLoadImage(String path, String type) {
        // The path is not checked here. OkHttp's file body reads the file only when the request is
        // written, so a bad path fails later through onError, which reaches upload's onFail and
        // raises upLoadFail.
        File file = new File(path);
        // The form field is named file, and the file's own name is sent as the part's filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        upload(part, type);
    }

    //上传文件2
    public void upLoadFileImage(File file, String type) {
        // Same as upLoadImage, but for callers that already hold a File.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        upload(part, type);
    }

    //判断抖音授权id是否合法
    public void checkAuthUid(String uid, String refereeId) {
        // The call passes refereeId first and uid second, the reverse of this method's parameter
        // order.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .checkAuthUid(refereeId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean>() {
                    @Override
                    public void onSuccess(BaseNetBean data) {
                        // Success and failure use separate flags, so an observer must watch both
                        // checkAuthUidSuccess and checkAuthUidFail to learn the outcome.
                        checkAuthUidSuccess.setValue(true);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        checkAuthUidFail.setValue(true);
                        ToastUtils.showToast(erroeMsg);
                    }
                }));
    }

    //提交抖音授权认证
    public void submitDouYinAuth(RequestAuthBean requestAuthBean) {
        // The bean becomes a JSON body through Gson, and null fields are left out by Gson's
        // default settings. A new Gson is created on each call.
        Gson gson = new Gson();
        String body = gson.toJson(requestAuthBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .submitDouYinAuth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean>() {
                    @Override
                    public void onSuccess(BaseNetBean data) {
                        submitDouYinAuth.setValue(true);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        submitDouYinAuthFail.setValue(true);
                        ToastUtils.showToast(erroeMsg);
                    }
                }));
    }

    public void upload(@Part MultipartBody.Part file, String type) {

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<UpLoadBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<UpLoadBean> data) {
                        // Example: upLoadImage(path, "front") succeeds, so upLoadSuccess receives
                        // a BaseBean whose type is "front" and whose data is the server's
                        // UpLoadBean.
                        BaseBean<UpLoadBean> baseBean = new BaseBean<>();
                        baseBean.type = type;
                        baseBean.data = data.data;
                        upLoadSuccess.setValue(baseBean);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        // Unlike most failures here, this one shows no toast; only upLoadFail is
                        // raised.
                        upLoadFail.setValue(true);
                    }
                }));
    }

    /**
     * Expects UserSession.getUser() to return a user, since its userId is read directly. Paging
     * and sorting values are sent as strings, and the three remaining filters are always empty
     * strings.
     */
    public void getGoodsList(String title, String pageNum, String pageSize, String sortType, String sortOrder) {
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .getGoodsList(UserSession.getUser().userId, title, "", pageNum, pageSize, sortType, sortOrder, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new NetModelListener<BaseNetBean<com.garvinex.bean.BaseListBean<GoodsBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<com.garvinex.bean.BaseListBean<GoodsBean>> data) {
                        // The whole list wrapper is published, so paging details stay with the
                        // observer.
                        goodsList.setValue(data.data);
                    }

                    @Override
                    public void onFail(String errorCode, String erroeMsg) {
                        // The toast shows the code, not the server message. goodsEmpty then
                        // carries that same code, for example -1 after a network error raised
                        // through BaseSubscriber.onError.
                        ToastUtils.showToast("errorCode == " + errorCode);
                        goodsEmpty.setValue(errorCode);
                    }
                }));
    }


}

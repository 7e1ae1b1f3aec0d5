/*
 * Fetches shop data (goods lists and details, categories, banners, notices, strategy, the wiseMan
 * list, version info and user info) and adds or removes collections, each through one method that
 * makes a Retrofit call on ApiService. Every call runs on the RxJava io scheduler and delivers its
 * callbacks to the Android main thread. There the listener writes the payload into a matching
 * public MutableLiveData for the screen to observe. Calls are independent and need no order.
 * Several of them read the user id from UserSession when they are sent, so the id in effect at
 * that moment is the one used. goodsEmpty is shared, because failures of both getStrategy and
 * getGoodsList set it.
 */
package sol.client.com.model;

import androidx.lifecycle.MutableLiveData;

import api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvinex.bean.BaseListBean;
import com.garvinex.bean.UserBean;
import com.garvinex.model.BaseViewModel;
import com.garvinex.net.BaseNetBean;
import com.garvinex.net.NetModelListener;
import com.garvinex.net.RetrofitClient;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import session.UserSession;

import sol.client.com.bean.BannerBean;
import sol.client.com.bean.ClassBean;
import sol.client.com.bean.CollectBean;
import sol.client.com.bean.GoodsBean;
import sol.client.com.bean.GoodsDetailsBean;
import sol.client.com.bean.NoticeBean;
import sol.client.com.bean.SYSDateBean;
import sol.client.com.bean.StrategyBean;
import sol.client.com.bean.WiseManBean;

import app.ui.ToastUtils;

public class GoodsModel extends BaseViewModel {
    /**
     * Holds the latest page from getGoodsList; each success replaces the previous value rather
     * than appending, so any merging of pages must be done by the observer.
     */
    public MutableLiveData<BaseListBean<GoodsBean>> goodsList = new MutableLiveData<>();
    /**
     * Starts false and is set true by a failed getStrategy or getGoodsList call; nothing in this
     * class sets it back to false, so an observer cannot tell which request failed or whether a
     * later one succeeded.
     */
    public MutableLiveData<Boolean> goodsEmpty = new MutableLiveData<>(false);
    public MutableLiveData<StrategyBean> getStrategy = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> bannerSuccess = new MutableLiveData<>();
    public MutableLiveData<List<WiseManBean>> wiseManListSuccess = new MutableLiveData<>();
    public MutableLiveData<List<ClassBean>> classList = new MutableLiveData<>();
    public MutableLiveData<GoodsDetailsBean> getGoodsDetails = new MutableLiveData<>();
    public MutableLiveData<List<NoticeBean>> getNoticeList = new MutableLiveData<>();
    public MutableLiveData<SYSDateBean> sysDataSuccess = new MutableLiveData<>();
    /**
     * Both collect flags start false and are only ever set to true; LiveData still notifies active
     * observers on each setValue(true), so every successful add or cancel is delivered even when
     * the value was already true.
     */
    public MutableLiveData<Boolean> postCollectSuccess = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> cancelCollectSuccess = new MutableLiveData<>(false);

    public void getStrategy() {
        // Retrofit builds an ApiService proxy for the call; subscribeOn runs the request on the io
        // scheduler and observeOn moves the callbacks to the main thread, which setValue requires.
        RetrofitClient.getInstance().create(ApiService.class).getStrategy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<StrategyBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<StrategyBean> data) {
                        // data.data is stored as is, so a null payload reaches observers as null.
                        getStrategy.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A strategy failure is reported through goodsEmpty, the same flag
                        // getGoodsList uses, rather than through a flag of its own.
                        goodsEmpty.setValue(true);
                    }
                }));
    }

    public void wiseManList() {
        RetrofitClient.getInstance().create(ApiService.class).getWiseManList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<WiseManBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<WiseManBean>> data) {
                        wiseManListSuccess.setValue(data.data);
                    }

                    // Failures are ignored: wiseManListSuccess keeps its previous value and no
                    // message is shown.
                    @Override
                    public void onFail(String code, String msg) {
                    }
                }));
    }

    public void updateVersion(String version) {
        RetrofitClient.getInstance().create(ApiService.class).updateVersion(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<SYSDateBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<SYSDateBean> data) {
                        // Null payloads are dropped here, unlike SYSModel.updateVersion, which
                        // passes them on; observers of sysDataSuccess therefore never receive null
                        // from this method.
                        if (data.data != null) {
                            sysDataSuccess.setValue(data.data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }
                }));
    }

    public void bannerList(String posId) {
        // The second argument is always the fixed string "1"; only posId varies between calls.
        RetrofitClient.getInstance().create(ApiService.class).getBannerList(posId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<BannerBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<BannerBean>> data) {
                        bannerSuccess.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }
                }));
    }

    public void classList() {
        RetrofitClient.getInstance().create(ApiService.class).getClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<ClassBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<ClassBean>> data) {
                        classList.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }
                }));
    }

    public void getNoticeList() {
        RetrofitClient.getInstance().create(ApiService.class).getNoticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<List<NoticeBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<List<NoticeBean>> data) {
                        getNoticeList.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }
                }));
    }

    public void postCollect(String sid) {
        // The add request sends the user id and sid as a JSON body serialised by Gson from
        // CollectBean, whereas cancelCollect passes the same two values as separate arguments.
        String content = new Gson().toJson(new CollectBean(UserSession.getUserId(), sid));
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        RetrofitClient.getInstance().create(ApiService.class).postCollect(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {

                    @Override
                    public void onSuccess(BaseNetBean data) {
                        // The response body is not inspected; reaching onSuccess is enough to
                        // report success.
                        postCollectSuccess.setValue(true);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Failures show the server message as a toast and leave postCollectSuccess
                        // unchanged.
                        ToastUtils.showToast(msg);
                    }
                }));
    }

    public void cancelCollect(String sid) {
        RetrofitClient.getInstance().create(ApiService.class).cancelCollect(UserSession.getUserId(), sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean>() {

                    @Override
                    public void onSuccess(BaseNetBean data) {
                        cancelCollectSuccess.setValue(true);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                }));
    }

    public void getGoodsDetails(String id) {
        // The user id is read from UserSession at call time and sent alongside the goods id.
        RetrofitClient.getInstance().create(ApiService.class).getGoodsDetails(UserSession.getUserId(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<GoodsDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<GoodsDetailsBean> data) {
                        getGoodsDetails.setValue(data.data);
                    }

                    // Failures are silent: getGoodsDetails is not updated, so an observer waiting
                    // for details gets no signal.
                    @Override
                    public void onFail(String code, String msg) {

                    }
                }));
    }

    /**
     * The API call takes status right after title, so the argument order differs from this
     * method's parameter list. Keep both orders in step when adding or moving filters.
     */
    public void getGoodsList(String title,String pageNum,String pageSize,String sortType,String sortOrder,String classId,String status,String influencerId) {
        // UserSession.getUserId() is prepended as the first argument; the filter values are passed
        // through as strings without checks, so empty or null ones reach ApiService unchanged.
        RetrofitClient.getInstance().create(ApiService.class).getGoodsList(UserSession.getUserId(),title,status,pageNum,pageSize,sortType,sortOrder,classId,influencerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<BaseListBean<GoodsBean>>>() {
                    @Override
                    public void onSuccess(BaseNetBean<BaseListBean<GoodsBean>> data) {
                        goodsList.setValue(data.data);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                        // Failure sets goodsEmpty true without clearing goodsList, so the last
                        // successful page stays in goodsList.
                        goodsEmpty.setValue(true);
                    }
                }));
    }

    public void getUserInfo() {
        RetrofitClient.getInstance().create(ApiService.class).getUserInfo(UserSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(new NetModelListener<BaseNetBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseNetBean<UserBean> data) {
                        // Success marks the session as logged in before storing the user and
                        // publishes nothing to LiveData, so callers must read the result from
                        // UserSession.
                        UserSession.setLogin(true);
                        UserSession.setUserInfo(data.data);
                    }

                    // On failure the session's login state and stored user are left as they were.
                    @Override
                    public void onFail(String code, String msg) {

                    }
                }));
    }

}

/*
 * Declares the backend endpoints as a Retrofit interface. Each method only describes a request,
 * and the returned RxJava Observable sends it when subscribed, once per subscription. Callers pass
 * every query and form value as a String, so page numbers and ids are formatted before the call,
 * and a null query or form value is left out of the request. Most calls carry their inputs in the
 * query string or a form body, while the calls taking a RequestBody leave its encoding and content
 * type to the caller. Two pairs of methods share a path, and getUserInfo is overloaded across the
 * two hosts.
 */
package api;

import com.garvinex.bean.BaseListBean;
import com.garvinex.bean.UserBean;
import com.garvinex.net.BaseNetBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import sol.client.com.bean.AccountBean;
import sol.client.com.bean.AnswerBean;
import sol.client.com.bean.BannerBean;
import sol.client.com.bean.ClassBean;
import sol.client.com.bean.CollectBean;
import sol.client.com.bean.ComplaintBean;
import sol.client.com.bean.DouYinBean;
import sol.client.com.bean.GoodsBean;
import sol.client.com.bean.GoodsDetailsBean;
import sol.client.com.bean.LiveBean;
import sol.client.com.bean.NoticeBean;
import sol.client.com.bean.RecommendBean;
import sol.client.com.bean.SYSDateBean;
import sol.client.com.bean.ScoreBean;
import sol.client.com.bean.StrategyBean;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.bean.WXEntryBean;
import sol.client.com.bean.WiseManBean;

/**
 * The app's backend calls, written from their callers (sol.client.com.model.*, WXEntryActivity).
 * Every reply of the backend is the {code,msg,data} envelope; the two WeChat OAuth calls are raw
 * and go to WeChat's host (SecretInterceptor swaps the host on the "baseUrl: wx_api" header).
 * A token argument goes as the Authorization header (Retrofit leaves a null header out).
 */
public interface ApiService {

    // ---- sign-in and user (UserModel, WXEntryActivity)
    @FormUrlEncoded @POST("app/sms/send")
    Observable<BaseNetBean<Object>> sendSms(@Field("phone") String phone);

    /**
     * Form-encoded, so openId travels in the POST body rather than the URL; the reply data is read
     * as a UserBean, as with the other sign-in calls.
     */
    @FormUrlEncoded @POST("app/login/wx/code")
    Observable<BaseNetBean<UserBean>> loginByCode(@Field("openId") String openId);

    /**
     * The caller builds the whole body, and Retrofit sends the RequestBody as given, with the
     * media type it carries.
     */
    @POST("app/login/wx")
    Observable<BaseNetBean<UserBean>> loginWx(@Body RequestBody body);

    @GET("app/login/wx/valid")
    Observable<BaseNetBean<UserBean>> wxIsValid(@Query("openId") String openId);

    /**
     * Looks up the signed-in user from the token alone, whereas getUserInfo below looks up any
     * user by userId.
     */
    @GET("app/user/info")
    Observable<BaseNetBean<UserBean>> userInfo(@Header("Authorization") String token);

    @GET("app/user/detail")
    Observable<BaseNetBean<UserBean>> getUserInfo(@Query("userId") String userId);

    @POST("app/user/update")
    Observable<BaseNetBean<Object>> updateNick(@Body RequestBody body);

    /**
     * A POST with no body parameter, so the token header is its only input.
     */
    @POST("app/user/cancel")
    Observable<BaseNetBean<Object>> cancelUser(@Header("Authorization") String token);

    /**
     * Multipart with a single part; the caller's MultipartBody.Part carries its own form name,
     * filename and content, and this method adds nothing to it.
     */
    @Multipart @POST("app/common/upload")
    Observable<BaseNetBean<UpLoadBean>> upload(@Part MultipartBody.Part file);

    @GET("app/user/recommend/count")
    Observable<BaseNetBean<RecommendBean>> recommendCount(@Query("userId") String userId);

    /**
     * Takes no page number, unlike collectList and complaintList, so only the page size is chosen
     * here.
     */
    @GET("app/user/recommend/list")
    Observable<BaseNetBean<BaseListBean<RecommendBean>>> recommendList(@Query("userId") String id, @Query("type") String type, @Query("pageSize") String pageSize);

    @GET("app/account/list")
    Observable<BaseNetBean<List<AccountBean>>> userList(@Header("Authorization") String token);

    @GET("app/account/hot")
    Observable<BaseNetBean<List<AccountBean>>> hotList();

    @GET("app/influencer/mine")
    Observable<BaseNetBean<List<WiseManBean>>> wiseManList(@Header("Authorization") String token);

    @GET("app/live/detail")
    Observable<BaseNetBean<LiveBean>> liveDetail(@Query("influencerId") String influencerId);

    /**
     * pageSize and pageNum are sent as strings, and a null one is dropped from the query instead
     * of being sent empty.
     */
    @GET("app/collect/list")
    Observable<BaseNetBean<BaseListBean<CollectBean>>> collectList(@Header("Authorization") String token, @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);

    /**
     * Same path and reply type as getNoticeList, so the two methods issue the same request.
     */
    @GET("app/notice/list")
    Observable<BaseNetBean<List<NoticeBean>>> noticeList();

    @GET("app/credit/list")
    Observable<BaseNetBean<List<ScoreBean>>> creditList(@Header("Authorization") String token);

    @POST("app/feedback/add")
    Observable<BaseNetBean<Object>> feedBack(@Body RequestBody body);

    @POST("app/complaint/add")
    Observable<BaseNetBean<Object>> launchComplaint(@Body RequestBody body);

    /**
     * type, pageSize and pageNum are all optional query values, and each null one is left out of
     * the URL.
     */
    @GET("app/complaint/list")
    Observable<BaseNetBean<BaseListBean<ComplaintBean>>> complaintList(@Header("Authorization") String token, @Query("type") String type, @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);

    @GET("app/complaint/info")
    Observable<BaseNetBean<ComplaintBean>> complaintInfo(@Query("id") String id);

    // ---- goods and home (GoodsModel, SYSModel, DouYinModel.getGoodsList)
    @GET("app/goods/list")
    Observable<BaseNetBean<BaseListBean<GoodsBean>>> getGoodsList(@Query("userId") String userId, @Query("title") String title, @Query("status") String status, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("sortType") String sortType, @Query("sortOrder") String sortOrder, @Query("classId") String classId, @Query("influencerId") String influencerId);

    /**
     * With a null userId, only id goes into the query string.
     */
    @GET("app/goods/detail")
    Observable<BaseNetBean<GoodsDetailsBean>> getGoodsDetails(@Query("userId") String userId, @Query("id") String id);

    @POST("app/collect/add")
    Observable<BaseNetBean<Object>> postCollect(@Body RequestBody body);

    /**
     * The second form key is spelled commoditId, and renaming it changes the request that is sent.
     */
    @FormUrlEncoded @POST("app/collect/cancel")
    Observable<BaseNetBean<Object>> cancelCollect(@Field("userId") String userId, @Field("commoditId") String commoditId);

    @GET("app/goods/class/list")
    Observable<BaseNetBean<List<ClassBean>>> getClassList();

    @GET("app/banner/list")
    Observable<BaseNetBean<List<BannerBean>>> getBannerList(@Query("position") String position, @Query("status") String status);

    @GET("app/notice/list")
    Observable<BaseNetBean<List<NoticeBean>>> getNoticeList();

    @GET("app/config/strategy")
    Observable<BaseNetBean<StrategyBean>> getStrategy();

    /**
     * The single configKey query value is the only input, and the reply data is parsed as a
     * SYSDateBean.
     */
    @GET("app/config/sys")
    Observable<BaseNetBean<SYSDateBean>> updateVersion(@Query("configKey") String configKey);

    /**
     * Sends the same request as wiseManList in the Douyin group below, and both map the reply to a
     * WiseManBean list.
     */
    @GET("app/influencer/list")
    Observable<BaseNetBean<List<WiseManBean>>> getWiseManList();

    // ---- Douyin account authorisation (DouYinModel)
    @GET("app/influencer/list")
    Observable<BaseNetBean<List<WiseManBean>>> wiseManList();

    @GET("app/referee/list")
    Observable<BaseNetBean<List<WiseManBean>>> refereeList();

    @GET("app/account/info")
    Observable<BaseNetBean<AccountBean>> getAuthUser(@Query("id") String id);

    /**
     * The reply data is parsed as a DouYinBean, the same type that doDouYin returns.
     */
    @GET("app/douyin/auth/url")
    Observable<BaseNetBean<DouYinBean>> douYinAuth(@Header("Authorization") String token);

    /**
     * Here the envelope's data is a bare String, not a bean.
     */
    @GET("app/douyin/auth/status")
    Observable<BaseNetBean<String>> douYinAuthStatus(@Query("state") String state);

    @GET("app/douyin/promote")
    Observable<BaseNetBean<DouYinBean>> doDouYin(@Query("goodsId") String goodsId);

    /**
     * Both ids go in the query string, and data is left as Object, so callers can rely only on the
     * envelope fields.
     */
    @GET("app/account/checkUid")
    Observable<BaseNetBean<Object>> checkAuthUid(@Query("refereeId") String refereeId, @Query("uid") String uid);

    @POST("app/account/submit")
    Observable<BaseNetBean<Object>> submitDouYinAuth(@Body RequestBody body);

    // ---- exam (AnswerModel)
    @GET("app/exam/questions")
    Observable<BaseNetBean<List<AnswerBean>>> getUserQuestions();

    // ---- WeChat OAuth host (WXEntryActivity): raw replies, no envelope
    @Headers("baseUrl: wx_api") @GET("sns/oauth2/access_token")
    Observable<WXEntryBean> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Overloads getUserInfo(String) by number of arguments. The one-argument form calls the
     * backend and unwraps the envelope, while this two-argument form carries the wx_api header and
     * returns the raw WXEntryBean.
     */
    @Headers("baseUrl: wx_api") @GET("sns/userinfo")
    Observable<WXEntryBean> getUserInfo(@Query("openid") String openId, @Query("access_token") String accessToken);
}

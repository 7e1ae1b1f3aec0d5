package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvinex.BaseApplication;
import com.garvinex.bean.DaRenBean;
import com.garvinex.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persisted login and user store (SharedPreferences). Login data is cleared by logout()/clear();
 * privacy, guide, landing images, exam and 达人 choices are kept.
 */
public class UserSession {

    private static final String PREFS = "user_session";
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String REFEREE_ID = "referee_id";
    private static final String USER = "user";
    private static final String LOGIN = "login";
    private static final String AUTH_STATUS = "auth_status";
    private static final String EXAM_MAP = "exam_map";
    private static final String DA_REN_MAP = "da_ren_map";
    private static final String STRATEGY = "strategy";
    private static final String IMAGE_LIST = "image_list";
    private static final String IMAGE_UPDATED = "image_updated";
    private static final String GUIDE_SHOWN = "guide_shown";
    private static final String PRIVACY_ACCEPTED = "privacy_accepted";
    private static final String VERSION = "version";

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static <T> T fromJson(String key, Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static String getToken() {
        return getString(TOKEN);
    }

    public static void setToken(String token) {
        putString(TOKEN, token);
    }

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    public static void setRefereeId(String refereeId) {
        putString(REFEREE_ID, refereeId);
    }

    public static UserBean getUser() {
        return fromJson(USER, UserBean.class);
    }

    public static UserBean getUserInfo() {
        return getUser();
    }

    public static void saveUser(UserBean user) {
        putString(USER, gson.toJson(user));
    }

    public static void setUserInfo(UserBean user) {
        saveUser(user);
    }

    public static boolean isLogin() {
        return prefs().getBoolean(LOGIN, false);
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void setLogin(boolean login) {
        prefs().edit().putBoolean(LOGIN, login).apply();
    }

    public static void setLoggedIn(boolean login) {
        setLogin(login);
    }

    public static String getAuthStatus() {
        return prefs().getString(AUTH_STATUS, null);
    }

    /** Exam pass flags, userId to passed; one map under all three names. */
    public static Map<String, Boolean> getExamMap() {
        Map<String, Boolean> map = fromJson(EXAM_MAP, new TypeToken<HashMap<String, Boolean>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static Map<String, Boolean> getExamPassedMap() {
        return getExamMap();
    }

    public static Map<String, Boolean> getCheckedMap() {
        return getExamMap();
    }

    /** The key of the exam map for the current user. */
    public static String getKey() {
        return getUserId();
    }

    public static String getCurrentKey() {
        return getKey();
    }

    public static void putBoolean(String key, boolean value) {
        Map<String, Boolean> map = getExamMap();
        map.put(key, value);
        putString(EXAM_MAP, gson.toJson(map));
    }

    public static Map<String, DaRenBean> getDaRenMap() {
        Map<String, DaRenBean> map = fromJson(DA_REN_MAP, new TypeToken<HashMap<String, DaRenBean>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static void saveDaRenBean(String userId, DaRenBean bean) {
        Map<String, DaRenBean> map = getDaRenMap();
        map.put(userId, bean);
        putString(DA_REN_MAP, gson.toJson(map));
    }

    public static void saveStrategy(String strategy) {
        putString(STRATEGY, strategy);
    }

    public static String getLiveTips() {
        return getString(STRATEGY);
    }

    public static List<String> getGuideImages() {
        return fromJson(IMAGE_LIST, new TypeToken<List<String>>() {}.getType());
    }

    public static List getImageList() {
        return getGuideImages();
    }

    public static void setImageList(List images) {
        putString(IMAGE_LIST, gson.toJson(images));
    }

    public static void setImageUpdated(boolean updated) {
        prefs().edit().putBoolean(IMAGE_UPDATED, updated).apply();
    }

    public static boolean hasShownGuide() {
        return prefs().getBoolean(GUIDE_SHOWN, false);
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean(GUIDE_SHOWN, shown).apply();
    }

    public static boolean isPrivacyAccepted() {
        return prefs().getBoolean(PRIVACY_ACCEPTED, false);
    }

    public static void setPrivacyAccepted(boolean accepted) {
        prefs().edit().putBoolean(PRIVACY_ACCEPTED, accepted).apply();
    }

    public static void setVersion(String version) {
        putString(VERSION, version);
    }

    public static void clear() {
        prefs().edit().remove(TOKEN).remove(USER_ID).remove(REFEREE_ID).remove(USER).remove(LOGIN)
                .remove(AUTH_STATUS).apply();
    }

    public static void logout() {
        clear();
    }
}

/*
 * Exercises AccountAuthActivity's authorisation form through its UI. Fields are typed, gallery
 * picks are answered with a generated PNG, the UID is pasted from the clipboard, and submit clicks
 * the button and drains the main looper. Screens are opened the way the app opens them:
 * AccountAuthActivity.start is called on a bare host activity, then the Intent it started is
 * built. Results are read back through UserModel's user list and the backend's own endpoints.
 * submitted and review seed a refused record for the redo path. Each test logs in with its own
 * phone number so its records stay apart.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.bean.AccountBean;
import sol.client.com.bean.BaseBean;
import sol.client.com.bean.RequestAuthBean;
import sol.client.com.model.DouYinModel;
import sol.client.com.model.UserModel;
import sol.client.com.ui.search.SearchListviewActivity;

/** J21: submit (start with a type) and redo (start with the record id only) the Douyin account authorisation form; its first checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthActivityTest {

    /**
     * Set by open together with model.
     */
    private AccountAuthActivity activity;
    private DouYinModel model;

    @Before
    public void backend() {
        TestBackend.get();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(AccountAuthActivity.class, intent).setup().get();
        // ViewModelProvider on the activity returns the activity-scoped DouYinModel, so the test
        // observes the same LiveData the screen updates.
        model = new ViewModelProvider(activity).get(DouYinModel.class);
    }

    private static Activity host() {
        // A plain activity used only as the context that start() launches from, so the started
        // Intent can be read back with shadowOf.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A picture picked in the gallery: the screen asks with request 10008, gets a file back and uploads it. */
    private void pick(int layoutId) throws Exception {
        activity.findViewById(layoutId).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10008, gallery.requestCode);
        // Writes a real 40x40 red PNG to the cache directory, so the screen gets a decodable file
        // to upload.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Remembers the previous upload result. The await below compares by reference, so any new
        // result object marks this pick's upload as done.
        BaseBean<?> before = model.upLoadSuccess.getValue();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestBackend.await(() -> model.upLoadSuccess.getValue() != before);
    }

    /** Pastes the UID as copied from Douyin, which the screen cleans and checks. */
    private void pasteUid(String copied) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("uid", copied));
        // The text is delivered through the paste menu action, not setText, so it arrives as a
        // real clipboard paste.
        EditText uid = activity.findViewById(R.id.dy_uid);
        uid.requestFocus();
        uid.onTextContextMenuItem(android.R.id.paste);
        // Waits until the submit button is enabled, which the screen does once it accepts the
        // pasted UID.
        TestBackend.await(() -> activity.findViewById(R.id.submit).isEnabled());
    }

    private void submit() {
        View button = activity.findViewById(R.id.submit);
        assertTrue(button.isEnabled());
        button.performClick();
        // Drains the main looper so any toast or navigation caused by the click has already
        // happened when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(String text) {
        View row = Ui.find(text);
        // Climbs from the matched text view up to the RecyclerView's direct child, which is the
        // whole row, and clicks that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AccountBean account(String uid) {
        UserModel user = new UserModel();
        // Loads the logged-in user's account list and returns the record whose douyinUid matches.
        // The final get() fails the test if no record matches.
        user.getUserList();
        TestBackend.await(() -> user.userListSuccess.getValue() != null);
        return user.userListSuccess.getValue().stream().filter(a -> uid.equals(a.douyinUid)).findFirst().get();
    }

    /** An authorisation as the form sends it, through the app's model; then the operator's review. */
    private static String submitted(String uid) {
        RequestAuthBean bean = new RequestAuthBean();
        bean.relationId = "";
        bean.douyinUid = uid;
        // Derives the account number from the UID's tail. For example, 58193000012 gives
        // c93000012, which is also the home link the redo test expects to see prefilled.
        bean.douyinNid = "c" + uid.substring(3);
        bean.homeUrl = "https://v.douyin.com/" + bean.douyinNid + "/";
        bean.mobile = bean.userMobile = "13930000012";
        bean.influencerId = "1";
        bean.refereeId = "12";
        bean.windowPic = bean.homePagePic = bean.uidPic = bean.idCardPic = bean.idCardPic2 = bean.certificationPic = "/files/x.png";
        bean.username = bean.userBindName = bean.paymentName = "张三";
        bean.idCard = bean.userCard = "11010519491231002X";
        bean.userCity = "浙江省-杭州市-西湖区";
        bean.bank = "示例银行";
        bean.subbranch = "西湖支行";
        bean.bankCard = "6222020000000000000";
        bean.userGender = "1";
        DouYinModel model = new DouYinModel();
        model.submitDouYinAuth(bean);
        // The LiveData's own value serves as the await condition.
        TestBackend.await(model.submitDouYinAuth::getValue);
        // The new record's id is looked up by UID in the user list.
        return account(uid).id;
    }

    private static void review(String id, String status, String content) throws Exception {
        // Calls the backend's mock review endpoint as an operator would. The reason is URL-encoded
        // because it is Chinese text.
        HttpURLConnection http = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "mock/account/review?id=" + id
                + "&status=" + status + "&content=" + URLEncoder.encode(content, "UTF-8")).openConnection();
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void aFilledFormIsSubmittedForReview() throws Exception {
        TestBackend.login("13930000010");
        Activity host = host();
        // The empty first argument and a type open the form for a fresh submission.
        AccountAuthActivity.start(host, "", "1");
        open(shadowOf(host).getNextStartedActivity());
        type(R.id.item_view_link, "https://v.douyin.com/c93000010/");
        type(R.id.dou_yin_no, "c93000010");
        pick(R.id.item_view_cart_img_6);
        // The copied text carries labels. The next line checks that the screen keeps just the
        // UserId value, 58193000010, and drops the label and the DeviceId part.
        pasteUid("UserId:58193000010DeviceId:7700");
        assertEquals("58193000010", ((EditText) activity.findViewById(R.id.dy_uid)).getText().toString());
        pick(R.id.item_view_cart_img_7);
        type(R.id.item_view_bind_phone, "13930000010");
        type(R.id.item_view_dy_link, "https://v.douyin.com/s93000010/");
        pick(R.id.item_view_cart_img_2);
        // The influencer list loads asynchronously. Opening the selector before it arrives would
        // leave no rows to tap.
        TestBackend.await(() -> model.wiseManListSuccess.getValue() != null);
        activity.findViewById(R.id.select_wise_man).performClick();
        tapRow("阿杰好物");
        activity.findViewById(R.id.recommend_wise_man).performClick();
        // The referee picker is a separate SearchListviewActivity. The test answers it directly
        // with the id and name extras that screen would return.
        ShadowActivity.IntentForResult referee = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchListviewActivity.class.getName(), referee.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(referee.intent, Activity.RESULT_OK, new Intent().putExtra("id", "12").putExtra("name", "王芳"));
        pick(R.id.item_view_cart_img_1);
        type(R.id.userBindName, "张三");
        type(R.id.userCard, "11010519491231002X");
        type(R.id.userMobile, "13930000010");
        activity.findViewById(R.id.userCity).performClick();
        // Accepts the city picker's default. Later the stored city is checked only for its
        // province prefix.
        Ui.click("确定");
        activity.findViewById(R.id.item_view_six).performClick();
        Ui.click("女");
        activity.findViewById(R.id.item_view_age).performClick();
        // The date picker is accepted with its default, today, which the field then shows as
        // yyyy-MM-dd.
        Ui.click("完成");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) activity.findViewById(R.id.item_view_age)).getText().toString());
        type(R.id.username, "张三");
        type(R.id.idCard, "11010519491231002X");
        pick(R.id.item_view_id_card_1);
        pick(R.id.item_view_id_card_2);
        pick(R.id.item_view_settlement);
        type(R.id.paymentName, "张三");
        type(R.id.item_view_bank_name, "示例银行");
        type(R.id.item_view_branch_bank_name, "西湖支行");
        type(R.id.item_view_bank_no, "6222020000000000000");
        submit();
        // On success the form finishes and opens AuthSuccessActivity with the type it was started
        // with.
        TestBackend.await(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("type"));

        AccountBean stored = account("58193000010");
        assertEquals("1", stored.status);
        assertEquals("王芳", stored.refereeName);
        assertEquals("阿杰好物", stored.influencerName);
        assertTrue(stored.userCity.startsWith("浙江省-"));
        assertNotNull(stored.idCardPic2);
        // Choosing 女 on the form is stored as userGender "1".
        assertEquals("1", stored.userGender);
        assertEquals("https://v.douyin.com/s93000010/", stored.worksUrl);
        assertNotNull(stored.settlementAccountPic);
        String json = new String(new URL(TestBackend.get().baseUrl() + "app/account/info?id=" + stored.id).openStream().readAllBytes(), "UTF-8");
        // Checks two fields in the raw JSON from the info endpoint. The JSON is passed as the
        // failure message, so a mismatch shows the whole body.
        assertTrue(json, json.contains("\"userAge\":\"0\"") && json.contains("\"fans1000\":\"1\""));
    }

    @Test
    public void theFirstChecksNameWhatIsMissing() throws Exception {
        TestBackend.login("13930000011");
        Activity host = host();
        AccountAuthActivity.start(host, "", "1");
        open(shadowOf(host).getNextStartedActivity());
        pasteUid("58193000011");
        submit();
        // Each submit reports only the first problem it finds, so the test fills the fields in
        // form order and checks the next message each time.
        assertEquals("请输入抖音主页链接", ShadowToast.getTextOfLatestToast());
        type(R.id.item_view_link, "https://v.douyin.com/c93000011/");
        submit();
        assertEquals("请输入抖音号", ShadowToast.getTextOfLatestToast());
        type(R.id.dou_yin_no, "c93000011");
        submit();
        assertEquals("请上传抖音我的主页截图", ShadowToast.getTextOfLatestToast());
        pick(R.id.item_view_cart_img_6);
        pick(R.id.item_view_cart_img_7);
        // A seven-digit phone is not empty but fails the phone-format check.
        type(R.id.item_view_bind_phone, "1393000");
        submit();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedAccountShowsTheReasonAndIsSubmittedAgain() throws Exception {
        TestBackend.login("13930000012");
        String id = submitted("58193000012");
        // Reviews the record as refused, with a reason the redo screen must show.
        review(id, "2", "银行卡号有误");

        Activity host = host();
        // Passing only the record id makes the form load the stored record and prefill it.
        AccountAuthActivity.start(host, id);
        open(shadowOf(host).getNextStartedActivity());
        TestBackend.await(() -> Ui.find("银行卡号有误") != null);
        assertEquals("https://v.douyin.com/c93000012/", ((EditText) activity.findViewById(R.id.item_view_link)).getText().toString());
        assertEquals("女", ((TextView) activity.findViewById(R.id.item_view_six)).getText().toString());
        // Clicks the confirm button of the dialog that shows the refusal reason, before editing
        // the form.
        Ui.click("确定");
        type(R.id.item_view_bank_no, "6222020000000000012");
        submit();
        TestBackend.await(activity::isFinishing);
        assertEquals(AuthSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AccountBean stored = account("58193000012");
        assertEquals("1", stored.status);
        // The changed bank card is saved, and untouched fields such as gender keep their stored
        // values.
        assertEquals("6222020000000000012", stored.bankCard);
        assertEquals("1", stored.userGender);
    }
}

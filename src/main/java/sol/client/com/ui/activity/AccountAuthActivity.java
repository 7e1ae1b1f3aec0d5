/*
 * Collects an account's profile, identity and bank details plus up to seven uploaded screenshots,
 * then validates them and submits one RequestAuthBean through DouYinModel. initView reads the
 * intent extras, wires the click, radio and UID listeners and sets the default radio checks.
 * requestData loads the expert and referee lists and, unless type is "1", an existing record that
 * fillAccountInfo copies into the fields. Network results arrive through the LiveData observers
 * registered in initObserve. Image picks flow from onClick through onActivityResult to a
 * background upload, and onUploadSuccess stores the returned URL in one of seven fields chosen by
 * the upload type code.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.net.LoadingDialog;
import com.garvinex.view.Header;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import java.io.File;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.ImageLoader;
import common.TextSanitizer;
import app.ui.TextUtil;
import app.ui.ToastUtils;

import config.AddressConfig;

import app.binding.AccountAuthBinding;

import app.dialog.ChoiceDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ExpertListDialog;

import entity.City;
import entity.County;
import entity.DateUtils;
import entity.Province;

import formatter.WheelDateFormatter;

import listener.OnAddressSelectedListener;
import listener.OnDatePickedListener;
import listener.OnDateSelectedListener;
import listener.OnLinkageSelectedListener;

import picker.AddressPickerDialog;
import picker.DatePickerDialog;

import session.UserSession;

import app.util.AgeCalculator;
import util.IdCardUtil;
import util.PhotoUtil;
import app.util.KeyboardUtil;
import app.util.QrCodeUtil;
import app.util.SoftKeyboardListener;

import sol.client.com.R;
import sol.client.com.bean.AccountBean;
import sol.client.com.bean.BaseBean;
import sol.client.com.bean.RequestAuthBean;
import sol.client.com.bean.UpLoadBean;
import sol.client.com.bean.WiseManBean;
import sol.client.com.model.DouYinModel;
import sol.client.com.ui.search.SearchListviewActivity;
import sol.client.com.view.PasteEditText;

public class AccountAuthActivity extends BaseHeaderActivity<AccountAuthBinding, DouYinModel> implements View.OnClickListener, OnAddressSelectedListener, OnDatePickedListener {

    /**
     * Read from the intent in initView. It is sent as bean.relationId and also keys the
     * getAuthUser request for an existing record.
     */
    private String relationId;
    /**
     * Intent extra; when it equals "1", requestData skips loading the existing record, so the form
     * starts empty.
     */
    private String type;
    /**
     * "1" or "0", kept in step with the radio group listener. It starts as "1" because initView
     * checks radioButton2 after attaching that listener.
     */
    private String ownOperation = "1";
    /**
     * Set only by fillAccountInfo, so it stays null on a fresh submission and carries the loaded
     * record's id otherwise.
     */
    private String id;
    /**
     * Holds "0" or "1" from showGenderPicker or the loaded record. submitAuth sends it unchecked,
     * so it may be null.
     */
    private String gender;
    /**
     * Despite its name, this holds the value returned by AgeCalculator.calculateAge in
     * onDatePicked, and submitAuth sends it as userAge.
     */
    private String birthday;
    /**
     * These three names preselect the wheels in initCityPicker. They change when onAddressSelected
     * runs or when fillAccountInfo splits a loaded userCity.
     */
    private String province = "浙江省";
    private String city = "杭州市";
    private String district = "西湖区";
    AddressPickerDialog cityPicker;
    DatePickerDialog datePicker;
    DateWheelLayout dateWheelLayout;
    /**
     * area holds names joined by "-" and areaCode holds codes joined by ","; both are written
     * together in onAddressSelected. submitAuth requires area to be non-empty.
     */
    private String area, areaCode;
    private String funsStatus, fans1000;
    /**
     * Server URLs of uploaded images, filled by onUploadSuccess or fillAccountInfo. submitAuth
     * requires every one except settlementPic to be non-empty.
     */
    private String windowPic;
    private String settlementPic;
    private String idCardPic;
    private String idCardBackPic;
    private String certificationPic;
    private String homePagePic;
    private String uidPic;
    /**
     * Code of the image slot being picked, set in onClick just before pickImage and passed to
     * upLoadFileImage. onUploadSuccess matches baseBean.type against the same codes "1" to "7".
     */
    private String uploadType = "";
    private boolean fansNumChecked = false;
    /**
     * Set by the paste callback and consumed by the next afterTextChanged, so only pasted text
     * gets prefix trimming.
     */
    private boolean pasteTriggered = false;
    /**
     * Cleared only by enableSubmit and fillAccountInfo. While it is true, each time the keyboard
     * appears the UID check runs again.
     */
    private boolean uidCheckFailed = true; //为true，不允许点击提交按钮
    private boolean enabledFlag = true;

    /**
     * influencerName and influencerId come from the expert picker or a loaded record. refereeId
     * comes from request 1000 or a loaded record, and parseUid also sends it with each UID check.
     */
    private String influencerName = "";
    private String influencerId = "";
    private String refereeId = "";

    // 去掉DeviceId/UserId前缀后校验UID
    private void parseUid(String clipData) {
        // Empty input sends no request. Otherwise both prefixes and newlines are removed before
        // trimming; for example "DeviceId:9\nUserId:42" becomes "9\n42", then "942".
        if (!TextUtils.isEmpty(clipData)) {
            String uid = clipData;
            if (uid.contains("Device")) {
                uid = uid.replace("DeviceId:", "");
            }
            if (uid.contains("UserId")) {
                uid = uid.replace("UserId:", "");
            }
            uid = uid.replace("\n", "");
            viewModel.checkAuthUid(uid.trim(), refereeId);
        }
    }

    /**
     * Created by initWiseManAdapters at the start of initView. showWiseMen and showReferees fill
     * them from the model's lists.
     */
    BaseQuickAdapter wiseManAdapter, refereeAdapter;

    /**
     * Both adapters bind the same row layout: a name plus a selected or unselected icon.
     */
    private void initWiseManAdapters() {
        wiseManAdapter = new BaseQuickAdapter<WiseManBean, BaseViewHolder>(R.layout.select_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, WiseManBean item) {
                helper.setText(R.id.select_item_name, item.name);
                // Both adapters mark the selected row by comparing against influencerName.
                helper.setImageResource(R.id.select_item_img, !TextUtils.isEmpty(influencerName) && influencerName.equals(item.name) ? R.mipmap.button_select_icon : R.mipmap.button_unselect_icon);
            }
        };
        refereeAdapter = new BaseQuickAdapter<WiseManBean, BaseViewHolder>(R.layout.select_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, WiseManBean item) {
                helper.setText(R.id.select_item_name, item.name);
                helper.setImageResource(R.id.select_item_img, !TextUtils.isEmpty(influencerName) && influencerName.equals(item.name) ? R.mipmap.button_select_icon : R.mipmap.button_unselect_icon);
            }
        };
    }

    /**
     * Three listeners share pasteTriggered and uidCheckFailed. A paste trims the text and checks
     * it at once. Gaining focus blocks submission. Showing the keyboard re-checks the current text
     * while the last check has not passed.
     */
    private void initUidInput() {
        // Because dispatchTouchEvent hides the keyboard and clears focus on every touch-down, the
        // keyboard reappears when the user returns to the field, and that re-runs the check on
        // text that has not yet passed.
        SoftKeyboardListener.register(this, new SoftKeyboardListener.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (uidCheckFailed) {
                    String clipData = binding.douYinUidInput.getText().toString();
                    parseUid(clipData);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        }, binding.douYinUidInput);

        //粘贴时需要处理一下数据
        if (binding.douYinUidInput instanceof PasteEditText) {
            ((PasteEditText) binding.douYinUidInput).setOnPasteCallback(new PasteEditText.OnPasteCallback() {
                // Only marks the paste; the trimming happens in afterTextChanged once the pasted
                // text is in the field.
                @Override
                public void onPaste() {
                    pasteTriggered = true;//正在粘贴
                }
            });
        }

        // Any manual focus makes the current UID count as unchecked until a checkAuthUidSuccess
        // result arrives again.
        binding.douYinUidInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //点击的情况处理
                if (hasFocus) {
                    uidCheckFailed = true;//为true，不允许点击提交按钮
                }
            }
        });

        binding.douYinUidInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //粘贴的情况处理
                if (pasteTriggered) {
                    // Clearing the flag before editing matters: editable.delete below fires
                    // afterTextChanged again, and with the flag already false that nested call
                    // does nothing.
                    pasteTriggered = false;//粘贴完了要设置为false
                    // Cutting the text at "DeviceId" removes the device part and everything after
                    // it. Everything up to and including "UserId:" is then dropped. Example:
                    // "UserId:42DeviceId:9" becomes "42".
                    if (!TextUtils.isEmpty(editable)) {
                        // The text is read once here, so the indexOf calls in the else branch use
                        // positions from before any deletion.
                        String clipboardText = editable.toString();
                        if (clipboardText.contains("Device")) {
                            // Text can contain "Device" without "DeviceId"; then the index is -1
                            // and nothing is removed in this branch.
                            int deviceIdIndex = clipboardText.indexOf("DeviceId"); // 查找DeviceId的索引位置
                            if (deviceIdIndex != -1) {
                                // 删除从DeviceId开始到最后的所有字符
                                editable.delete(deviceIdIndex, clipboardText.length());
                                // The text is re-read after the first delete, so this index refers
                                // to the shortened text.
                                if (editable.toString().contains("UserId:")) {
                                    // Deletes everything up to the end of "UserId:".
                                    editable.delete(0, editable.toString().indexOf("UserId:") + 7);
                                }
                            }
                        } else if (clipboardText.contains("UserId:")) {
                            // Only a user prefix is present; for example "abcUserId:42" loses its
                            // first 10 characters and becomes "42". 7 is the length of "UserId:".
                            editable.delete(0, clipboardText.indexOf("UserId:") + 7);
                        }
                        // parseUid still strips any remaining prefixes and newlines before the
                        // server check.
                        String clipAfterData = editable.toString();
                        parseUid(clipAfterData);
                    }
                }
            }
        });
    }

    /**
     * Observer of checkAuthUidFail. It acts only on true, so a false value leaves the button as it
     * was.
     */
    private void disableSubmit(Boolean aBoolean) {
        if (aBoolean) {
            uidCheckFailed = true;//为true，不允许点击提交按钮
            binding.submitButton.setEnabled(false);
            binding.submitButton.getDelegate().setSolidColor(getColorResources(R.color.c_f4a12a_40));
        }
    }

    /**
     * Observer of checkAuthUidSuccess. A true value re-enables submission and switches to the
     * full-opacity colour.
     */
    private void enableSubmit(Boolean aBoolean) {
        if (aBoolean) {
            uidCheckFailed = false;//为false，允许点击提交按钮
            binding.submitButton.setEnabled(true);
            binding.submitButton.getDelegate().setSolidColor(getColorResources(R.color.c_f4a12a));
        }
    }


    /**
     * A null or empty list leaves the adapter's previous rows in place.
     */
    private void showWiseMen(List<WiseManBean> list) {
        if (list != null && list.size() > 0) {
            wiseManAdapter.setNewData(list);
        }
    }

    /**
     * A null result leaves the form as it is.
     */
    private void onAuthUserLoaded(AccountBean accountBean) {
        if (accountBean != null) {
            fillAccountInfo(accountBean);
        }
    }

    /**
     * Same rule as showWiseMen: a null or empty list changes nothing.
     */
    private void showReferees(List<WiseManBean> list) {
        if (list != null && list.size() > 0) {
            refereeAdapter.setNewData(list);
        }
    }

    /**
     * Dismisses the dialog opened in submitAuth, opens the success screen with "1", and finishes
     * this screen so Back does not return to the filled form.
     */
    private void onSubmitSuccess(Boolean aBoolean) {
        if (aBoolean) {
            LoadingDialog.disDialog();
            AuthSuccessActivity.start(this, "1");
            finish();
        }
    }

    /**
     * Only closes the loading dialog; the form keeps its values, so the user can submit again.
     */
    private static void onSubmitFail(Boolean aBoolean) {
        if (aBoolean) {
            LoadingDialog.disDialog();
        }
    }

    /**
     * Only closes the dialog opened in onActivityResult; the slot keeps its previous image and
     * URL.
     */
    private static void onUploadFail(Boolean aBoolean) {
        if (aBoolean) {
            LoadingDialog.disDialog();
        }
    }

    /**
     * The dialog is dismissed first, so it closes even when data is null or the type is unknown.
     * The code picks the field and image view: 1 window, 2 settlement, 3 idCardPic, 4
     * idCardBackPic, 5 certification, 6 home page, 7 uid.
     */
    private void onUploadSuccess(BaseBean baseBean) {
        LoadingDialog.disDialog();
        if (baseBean.data != null) {
            UpLoadBean bean = (UpLoadBean) baseBean.data;
            String url;
            ImageView selectImageView;
            if ("1".equals(baseBean.type)) {
                windowPic = bean.url;
                url = QrCodeUtil.getImageUrl(windowPic);
                selectImageView = binding.itemImage1;
            } else if ("2".equals(baseBean.type)) {
                settlementPic = bean.url;
                url = QrCodeUtil.getImageUrl(settlementPic);
                selectImageView = binding.itemImage2;
            } else if ("3".equals(baseBean.type)) {
                idCardPic = bean.url;
                url = QrCodeUtil.getImageUrl(idCardPic);
                selectImageView = binding.itemImage3;
            } else if ("4".equals(baseBean.type)) {
                idCardBackPic = bean.url;
                url = QrCodeUtil.getImageUrl(idCardBackPic);
                selectImageView = binding.itemImage4;
            } else if ("5".equals(baseBean.type)) {
                certificationPic = bean.url;
                url = QrCodeUtil.getImageUrl(certificationPic);
                selectImageView = binding.itemImage5;
            } else if ("6".equals(baseBean.type)) {
                homePagePic = bean.url;
                url = QrCodeUtil.getImageUrl(homePagePic);
                selectImageView = binding.itemImage6;
            } else if ("7".equals(baseBean.type)) {
                uidPic = bean.url;
                url = QrCodeUtil.getImageUrl(uidPic);
                selectImageView = binding.itemImage7;
            } else {
                return;
            }
            // Uses the same size and loader arguments as the preview loads in fillAccountInfo.
            ImageLoader.load(this, url, selectImageView, 300, 300, 8f);
        }
    }

    /**
     * Reads the tapped row from the adapter's data. The stored name is what both adapters compare
     * against when marking the selected row.
     */
    private void onWiseManSelected(BaseQuickAdapter adapter, int position) {
        WiseManBean bean = (WiseManBean) adapter.getData().get(position);
        influencerName = bean.name;
        influencerId = bean.id;
        binding.selectWiseManView.setText(influencerName);
    }

    /**
     * Shows the chosen label in sixView and stores a code. fillAccountInfo maps "0" and "1" back
     * to the same two labels.
     */
    private void showGenderPicker() {
        ChoiceDialog.create(this)
                .setTopText("男")
                .setBottomText("女")
                .setListener(new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onTopSelected(String gender) {
                        binding.sixView.setText(gender);
                        // The gender field stores "0" for the first option and "1" for the second.
                        AccountAuthActivity.this.gender = "0";
                    }

                    @Override
                    public void onBottomSelected(String gender) {
                        binding.sixView.setText(gender);
                        AccountAuthActivity.this.gender = "1";
                    }
                })
                .show();
    }

    /**
     * Copies a saved record into the fields and state so that an unchanged record can pass
     * submitAuth. That includes the image URLs, ids, area and the radio choice.
     */
    private void fillAccountInfo(final AccountBean bean) {
        // Status "2" shows the record's content text as a warning. Posting to the root view defers
        // the dialog until the current UI pass finishes. Its confirm handler does nothing, so the
        // dialog only informs the user.
        if ("2".equals(bean.status)) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    ConfirmDialog.create(AccountAuthActivity.this)
                            .setTipText(bean.content)
                            .setIconResource(R.mipmap.warning_icon)
                            .setTitleText("提示")
                            .setTitleColor(getColorResources(R.color.c_f3a12d))
                            .setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void confirm(String filter) {

                                }
                            })
                            .show();
                }
            });
        }
        // The loaded UID counts as already checked, so showing the keyboard does not re-check it.
        // Setting its text below does not trim it, because pasteTriggered is false.
        uidCheckFailed = false;
        this.id = bean.id;
        this.influencerId = bean.influencerId;
        this.refereeId = bean.refereeId;
        binding.linkInput.setText(nonNullText(bean.homeUrl));
        KeyboardUtil.hideKeyboard(this);
        binding.usernameInput.setText(nonNullText(bean.username));
        binding.idCardInput.setText(nonNullText(bean.idCard));
        binding.userBindNameInput.setText(nonNullText(bean.userBindName));
        binding.userCardInput.setText(nonNullText(bean.userCard));
        binding.userMobileInput.setText(nonNullText(bean.userMobile));
        binding.userCityView.setText(nonNullText(bean.userCity));
        this.area = nonNullText(bean.userCity);
        // This assumes at least three dash-separated parts, the form that onAddressSelected
        // builds; for example "A-B-C" gives province A, city B and district C.
        if (!TextUtils.isEmpty(bean.userCity)) {
            String[] split = bean.userCity.split("-");
            this.province = split[0];
            this.city = split[1];
            this.district = split[2];
        }
        // The code string is copied as-is and may be null when the record has none.
        this.areaCode = bean.userCityCode;
        binding.bindPhoneInput.setText(nonNullText(bean.mobile));

        binding.dyLinkInput.setText(nonNullText(bean.worksUrl));
        this.gender = bean.userGender;
        // Any gender value other than "0" or "1" leaves the label blank.
        binding.sixView.setText("0".equals(gender) ? "男" : "1".equals(gender) ? "女" : "");
        binding.douYinNoInput.setText(nonNullText(bean.douyinNid));
        binding.douYinUidInput.setText(nonNullText(bean.douyinUid));

        // setChecked inside the RadioGroup fires the listener set in initView, so ownOperation
        // follows the loaded value.
        if ("1".equals(bean.ownOperation)) {
            binding.radioButton1.setChecked(false);//否
            binding.radioButton2.setChecked(true);//是
        } else {
            binding.radioButton1.setChecked(true);//否
            binding.radioButton2.setChecked(false);//是
        }
        binding.selectWiseManView.setText(nonNullText(bean.influencerName));
        binding.recommendWiseManView.setText(nonNullText(bean.refereeName));

        // With these restored, submitAuth's image checks pass without any new upload.
        windowPic = bean.windowPic;
        settlementPic = bean.settlementAccountPic;
        idCardPic = bean.idCardPic;
        idCardBackPic = bean.idCardPic2;
        certificationPic = bean.certificationPic;
        homePagePic = bean.homePagePic;
        uidPic = bean.uidPic;

        // QrCodeUtil.getImageUrl builds each preview URL from the stored field, so all seven slots
        // show the saved images.
        ImageLoader.load(this, QrCodeUtil.getImageUrl(windowPic), binding.itemImage1, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.settlementAccountPic), binding.itemImage2, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.idCardPic), binding.itemImage3, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.idCardPic2), binding.itemImage4, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.certificationPic), binding.itemImage5, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.homePagePic), binding.itemImage6, 300, 300, 8f);
        ImageLoader.load(this, QrCodeUtil.getImageUrl(bean.uidPic), binding.itemImage7, 300, 300, 8f);

        binding.userBindNameInput.setText(nonNullText(bean.userBindName));
        binding.userCardInput.setText(nonNullText(bean.userCard));

        binding.paymentNameInput.setText(nonNullText(bean.paymentName));
        binding.bankNameInput.setText(nonNullText(bean.bank));
        binding.branchBankNameInput.setText(nonNullText(bean.subbranch));
        binding.bankNoInput.setText(nonNullText(bean.bankCard));
    }

    /**
     * The dialog binds wiseManAdapter, so it lists whatever showWiseMen last loaded. A tap goes to
     * onWiseManSelected.
     */
    private void showWiseManPicker() {
        ExpertListDialog.create(this)
                .bindAdapter(wiseManAdapter)
                .setTitleText("请选择达人")
                .setListener((adapter, position) -> onWiseManSelected(adapter, position))
                .show();
    }

    /**
     * Reads every input, then runs the checks in a fixed order. The first failure shows a toast
     * and returns, so each tap shows one message and sends nothing. Gender, age, works link, fans
     * choice and settlementPic are not checked.
     */
    private void submitAuth() {
        String link = binding.linkInput.getText().toString();
        String douYinNo = binding.douYinNoInput.getText().toString();
        String douYinUid = binding.douYinUidInput.getText().toString();
        String linkName = binding.userBindNameInput.getText().toString();
        String idCard = binding.userCardInput.getText().toString();
        String phone = binding.userMobileInput.getText().toString();
        String bindPhone = binding.bindPhoneInput.getText().toString();
        String dyLink = binding.dyLinkInput.getText().toString();
        String certificateName = binding.usernameInput.getText().toString();
        String certificateNumber = binding.idCardInput.getText().toString();
        String paymentName = binding.paymentNameInput.getText().toString();
        String bankName = binding.bankNameInput.getText().toString();
        String branchBankName = binding.branchBankNameInput.getText().toString();
        String bankNo = binding.bankNoInput.getText().toString();

        // Only emptiness is checked for the link and the account number.
        if (TextUtils.isEmpty(link)) {
            ToastUtils.showToast("请输入抖音主页链接");
            return;
        }

        if (TextUtils.isEmpty(douYinNo)) {
            ToastUtils.showToast("请输入抖音号");
            return;
        }

        if (TextUtils.isEmpty(homePagePic)) {
            ToastUtils.showToast("请上传抖音我的主页截图");
            return;
        }

        if (TextUtils.isEmpty(douYinUid)) {
            ToastUtils.showToast("请输入抖音UID");
            return;
        }

        if (TextUtils.isEmpty(uidPic)) {
            ToastUtils.showToast("请上传抖音UID截图");
            return;
        }

        if (TextUtils.isEmpty(bindPhone)) {
            ToastUtils.showToast("请输入抖音绑定手机号");
            return;
        } else {
            // Phone fields must be non-empty and pass TextUtil.isPhoneNumber.
            if (!TextUtil.isPhoneNumber(bindPhone)) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
        }

        // Checks the id rather than the displayed name, so a name shown without an id still fails.
        if (TextUtils.isEmpty(influencerId)) {
            ToastUtils.showToast("请选择要关联的达人");
            return;
        }

        if (TextUtils.isEmpty(refereeId)) {
            ToastUtils.showToast("请选择您的推荐人");
            return;
        }

        if (TextUtils.isEmpty(windowPic)) {
            ToastUtils.showToast("请选择橱窗截图");
            return;
        }

        if (TextUtils.isEmpty(linkName)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast("请输入身份证号");
            return;
        } else {
            if (!IdCardUtil.isValid(idCard)) {
                ToastUtils.showToast("请输入正确的身份证号");
                return;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        } else {
            if (!TextUtil.isPhoneNumber(phone)) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
        }

        // area is set only by onAddressSelected or fillAccountInfo; the label text alone does not
        // satisfy this check.
        if (TextUtils.isEmpty(area)) {
            ToastUtils.showToast("请选择地区");
            return;
        }

        if (TextUtils.isEmpty(certificateName)) {
            ToastUtils.showToast("请输入抖音实名身份证");
            return;
        }

        if (TextUtils.isEmpty(certificateNumber)) {
            ToastUtils.showToast("请输入抖音实名身份证号");
            return;
        } else {
            if (!IdCardUtil.isValid(certificateNumber)) {
                ToastUtils.showToast("请输入正确的抖音实名身份证号");
                return;
            }
        }

        if (TextUtils.isEmpty(idCardPic)) {
            ToastUtils.showToast("请选择身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(idCardBackPic)) {
            ToastUtils.showToast("请选择身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(certificationPic)) {
            ToastUtils.showToast("请选择抖音实名认证截图");
            return;
        }

        if (TextUtils.isEmpty(paymentName)) {
            ToastUtils.showToast("请输入收款户名");
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast("请输入收款银行名称");
            return;
        }

        if (TextUtils.isEmpty(branchBankName)) {
            ToastUtils.showToast("请输入收款支行名称");
            return;
        }

        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showToast("请输入收款银行卡号");
            return;
        }

        // Every check has passed at this point; the bean mixes raw UI text, sanitised text and
        // state fields.
        RequestAuthBean bean = new RequestAuthBean();
        bean.relationId = relationId;
        bean.influencerId = influencerId;
        bean.id = id;
        bean.userId = UserSession.getUserId();
        bean.douyinNid = douYinNo;
        // Applies the same prefix and newline stripping as parseUid, so the submitted UID matches
        // the form that was checked.
        if (!TextUtils.isEmpty(douYinUid)) {
            if (douYinUid.contains("Device")) {
                douYinUid = douYinUid.replace("DeviceId:", "");
            }
            if (douYinUid.contains("UserId")) {
                douYinUid = douYinUid.replace("UserId:", "");
            }
        }
        douYinUid = douYinUid.replace("\n", "");//去掉换行
        bean.douyinUid = douYinUid.trim();
        bean.homeUrl = link;
        // TextSanitizer is applied to the typed personal and bank fields. link, douYinNo, the UID
        // and dyLink are sent as read.
        bean.mobile = TextSanitizer.sanitize(bindPhone);
        bean.ownOperation = ownOperation;
        bean.windowPic = windowPic;

        bean.username = TextSanitizer.sanitize(certificateName);
        bean.idCard = TextSanitizer.sanitize(certificateNumber);
        bean.idCardPic = idCardPic;
        bean.idCardPic2 = idCardBackPic;
        bean.certificationPic = certificationPic;
        bean.homePagePic = homePagePic;
        bean.uidPic = uidPic;

        bean.paymentName = TextSanitizer.sanitize(paymentName);//收款人姓名
        bean.bank = TextSanitizer.sanitize(bankName);//收款银行名称
        bean.subbranch = TextSanitizer.sanitize(branchBankName);//支行名称
        bean.bankCard = TextSanitizer.sanitize(bankNo);//银行卡号

        bean.userBindName = TextSanitizer.sanitize(linkName);//姓名
        bean.userCard = TextSanitizer.sanitize(idCard);//身份证号
        bean.userMobile = TextSanitizer.sanitize(phone);
        bean.userCity = area;
        bean.userCityCode = areaCode;
        // funsStatus is never assigned here, so it is sent as null.
        bean.funsStatus = funsStatus;
        bean.fans1000 = fans1000;
        bean.refereeId = refereeId;
        bean.userGender = gender;
        // birthday holds the calculated age from onDatePicked, and is null if no date was picked.
        bean.userAge = birthday;
        bean.worksUrl = dyLink;
        bean.settlementAccountPic = settlementPic;

        // The dialog stays up until onSubmitSuccess or onSubmitFail dismisses it.
        LoadingDialog.getDialogInstance(AccountAuthActivity.this).showDialog();
        viewModel.submitDouYinAuth(bean);
    }

    /**
     * Leaves type unset, so requestData also loads the existing record for relationId.
     */
    public static void start(Activity mActivity, String relationId) {
        Intent intent = new Intent(mActivity, AccountAuthActivity.class);
        intent.putExtra("relationId", relationId);
        mActivity.startActivity(intent);
    }

    /**
     * Passing type "1" makes requestData skip loading an existing record.
     */
    public static void start(Activity mActivity, String relationId, String type) {
        Intent intent = new Intent(mActivity, AccountAuthActivity.class);
        intent.putExtra("relationId", relationId);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected AccountAuthBinding bindingView() {
        return AccountAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<DouYinModel> VMClass() {
        return DouYinModel.class;
    }

    /**
     * Every touch-down anywhere hides the keyboard and clears the UID field's focus before the
     * touch is delivered as usual. This is what lets the next tap on the field re-run the focus
     * and keyboard checks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(this);
            binding.douYinUidInput.clearFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: names P, C, D with codes 11, 22, 33 give area "P-C-D" and areaCode "11,22,33". The
     * three name fields make the next picker open at this choice.
     */
    @Override
    public void onAddressSelected(Province province, City city, County county) {
        area = province.getName() + "-" + city.getName() + "-" + county.getName();
        this.province = province.getName();
        this.city = city.getName();
        this.district = county.getName();

        binding.userCityView.setText(area);
        areaCode = province.getCode() + "," + city.getCode() + "," + county.getCode();
    }

    /**
     * Each LiveData channel is routed to one handler. The Boolean channels act only when their
     * value is true.
     */
    @Override
    public void initObserve() {
        viewModel.checkAuthUidFail.observe(this, aBoolean -> disableSubmit(aBoolean));
        viewModel.checkAuthUidSuccess.observe(this, aBoolean -> enableSubmit(aBoolean));
        viewModel.wiseManListSuccess.observe(this, list -> showWiseMen(list));
        viewModel.authUserSuccess.observe(this, accountBean -> onAuthUserLoaded(accountBean));
        viewModel.refereeListSuccess.observe(this, list -> showReferees(list));
        viewModel.submitDouYinAuth.observe(this, aBoolean -> onSubmitSuccess(aBoolean));
        viewModel.submitDouYinAuthFail.observe(this, aBoolean -> onSubmitFail(aBoolean));

        viewModel.upLoadFail.observe(this, aBoolean -> onUploadFail(aBoolean));
        viewModel.upLoadSuccess.observe(this, baseBean -> onUploadSuccess(baseBean));
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("账号认证授权").build();
    }

    /**
     * Request code 10008 is the one onActivityResult handles for image uploads; uploadType must
     * already be set by onClick.
     */
    public void pickImage() {
        PhotoUtil.openGallery(this, "2", 10008);
    }

    /**
     * Sets up the screen before requestData fills it.
     */
    @Override
    public void initView() {
        // Must run before any list result can reach showWiseMen or showReferees.
        initWiseManAdapters();
        KeyboardUtil.showKeyboard(binding.linkInput);
        relationId = getIntent().getStringExtra("relationId");
        type = getIntent().getStringExtra("type");

        binding.sixView.setOnClickListener(this);
        binding.cartImg1Layout.setOnClickListener(this);
        binding.cartImg2Layout.setOnClickListener(this);
        binding.cartImg6Layout.setOnClickListener(this);
        binding.cartImg7Layout.setOnClickListener(this);
        binding.userCityView.setOnClickListener(this);
        binding.itemViewAge.setOnClickListener(this);
        binding.idCard1Layout.setOnClickListener(this);
        binding.idCard2Layout.setOnClickListener(this);
        binding.settlementLayout.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.selectWiseManView.setOnClickListener(this);
        binding.recommendWiseManView.setOnClickListener(this);
        // Builds a picker up front; onClick rebuilds it before showing, so it reflects the current
        // province, city and district.
        initCityPicker(binding.userCityView);

        // Maps the first button to "0" and the second to "1"; any other id leaves ownOperation
        // unchanged.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_button_1 == checkedId) {
                    ownOperation = "0";
                } else if (R.id.radio_button_2 == checkedId) {
                    ownOperation = "1";
                } else {
                    return;
                }
            }
        });

        // Sets fans1000 to "0" for the first option and "1" for the second.
        binding.fansNumRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.fans_num_radio_1 == checkedId) {
                    fansNumChecked = false;
                    fans1000 = "0";
                } else if (R.id.fans_num_radio_2 == checkedId) {
                    fans1000 = "1";
                    fansNumChecked = true;
                }
            }
        });

        // The default checks are set after their listeners are attached, so ownOperation and
        // fans1000 start as "1".
        binding.radioButton2.setChecked(true);
        binding.fansNumRadio2.setChecked(true);
        // The UID listeners are attached after the defaults are set, so those setChecked calls
        // cannot trigger them.
        initUidInput();
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    /**
     * Maps null and "" to "" so setText never receives null.
     */
    public String nonNullText(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Example: 1990, 3, 7 passes "1990-3-7" to AgeCalculator but displays "1990-03-07", since only
     * the label is zero-padded.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        birthday = AgeCalculator.calculateAge(year + "-" + month + "-" + day);
        binding.itemViewAge.setText(new StringBuilder().append(year).append("-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day).toString());
    }

    /**
     * Only RESULT_OK results are handled; cancelled picks change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1000 returns the referee's name and id in the extras; the id is what
                // submitAuth requires.
                case 1000:
                    String refereeName = data.getExtras().getString("name");
                    refereeId = data.getExtras().getString("id");
                    binding.recommendWiseManView.setText(refereeName);
                    break;
                // Decoding and saving the picked image happen on the main thread while the dialog
                // shows. Only the upload itself runs on a new thread.
                case 10008:
                    LoadingDialog.getDialogInstance(this).showDialog();
                    Uri uri = data.getData();
                    Bitmap bitmap = PhotoUtil.decodeUri(this, uri);
                    // Each pick overwrites the same file in the app's DCIM folder before it is
                    // uploaded.
                    final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "/wy_img.jpg");
                    PhotoUtil.saveBitmap(bitmap, file);
                    // The upload leaves the main thread, and its outcome returns through the
                    // upLoadSuccess or upLoadFail observer, which closes the dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.upLoadFileImage(file, uploadType);
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Each image tile sets its upload code before opening the gallery: cart_img_1 "1", cart_img_2
     * "2", id_card_1 "3", id_card_2 "4", settlement "5", cart_img_6 "6", cart_img_7 "7".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userCity:
                initCityPicker(binding.userCityView);
                cityPicker.show();
                break;
            case R.id.item_view_six:
                showGenderPicker();
                break;
            case R.id.item_view_age:
                initDatePicker(binding.itemViewAge);
                datePicker.show();
                break;
            case R.id.item_view_cart_img_1:
                uploadType = "1";
                pickImage();
                break;

            case R.id.item_view_id_card_1:
                uploadType = "3";
                pickImage();
                break;
            case R.id.item_view_id_card_2:
                uploadType = "4";
                pickImage();
                break;
            case R.id.item_view_settlement:
                uploadType = "5";
                pickImage();
                break;
            case R.id.item_view_cart_img_2:
                uploadType = "2";
                pickImage();
                break;
            case R.id.item_view_cart_img_6:
                uploadType = "6";
                pickImage();
                break;

            case R.id.item_view_cart_img_7:
                uploadType = "7";
                pickImage();
                break;
            case R.id.select_wise_man:
                showWiseManPicker();
                break;

            // The referee is chosen on another screen, not in a dialog.
            case R.id.recommend_wise_man:
                SearchListviewActivity.toActivity(this);
                break;
            case R.id.submit:
                submitAuth();
                break;
        }
    }

    /**
     * Builds a new three-level picker from areaList.json with the given JSON keys, preselected
     * from the current province, city and district. The confirmed choice goes to
     * onAddressSelected.
     */
    public void initCityPicker(View view) {
        cityPicker = new AddressPickerDialog(this);
        cityPicker.setJsonData("areaList.json", 0, new AddressConfig.Builder()
                .setCodeKey("code")
                .setNameKey("name")
                .setCityListKey("cityList")
                .setCityCodeKey("code")
                .setCityNameKey("name")
                .setAreaListKey("areaList")
                .setAreaCodeKey("code")
                .setAreaNameKey("name")
                .build());
        cityPicker.setTitle("请选择");
        cityPicker.setSelectedItems(province, city, district);
        cityPicker.setOnAddressSelectedListener(this);
        // While scrolling, the result line shows the three names joined with no separator; the
        // stored values change only on confirm.
        cityPicker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                cityPicker.getResultView().setText(String.format("%s%s%s", cityPicker.getProvinceWheel().getItemText(first), cityPicker.getCityWheel().getItemText(second), cityPicker.getAreaWheel().getItemText(third)));
            }
        });
    }

    /**
     * Builds a fresh date picker on each open, styled and ranged here, and sends the confirmed
     * date to onDatePicked.
     */
    public void initDatePicker(View view) {
        datePicker = new DatePickerDialog(this);
        datePicker.getOkView().setText("完成");
        datePicker.getTitleView().setText("请选择");
        datePicker.getTopBarView().setBackgroundResource(R.drawable.select_time_top_10);
        datePicker.getBodyView().setBackgroundResource(R.drawable.select_time_top_10);
        datePicker.getOkView().setTextColor(Color.parseColor("#e38d12"));

        dateWheelLayout = datePicker.getDateWheelLayout();
        dateWheelLayout.setDateMode(0);
        dateWheelLayout.setDateFormatter(new WheelDateFormatter());
        // Dates run from 1960-01-01 to 2100-01-31, starting at today.
        dateWheelLayout.setRange(DateUtils.create(1960, 1, 1), DateUtils.create(2100, 1, 31), DateUtils.today());
        dateWheelLayout.setCurtainEnabled(true);
        dateWheelLayout.setIndicatorEnabled(true);
        // Converts the indicator from 1 dp and the text from 14 sp to pixels; for example a
        // density of 3 gives a 3 px indicator.
        float density = view.getResources().getDisplayMetrics().density;
        dateWheelLayout.setIndicatorSize(1.0f * density);
        dateWheelLayout.setTextSize(14f * getResources().getDisplayMetrics().scaledDensity);
        datePicker.setOnDatePickedListener(this);
        datePicker.getDateWheelLayout().setResetWhenLinkage(false);
        // The title mirrors the current wheel date unpadded, such as "1990-3-7", until the user
        // confirms.
        dateWheelLayout.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                datePicker.getTitleView().setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Both list requests always run. The record request depends on type.
     */
    @Override
    public void requestData() {
        viewModel.wiseManList();
        viewModel.refereeList();

        // type "1" means a fresh form; any other value, including null from the one-argument
        // start, loads the record for relationId.
        if (!"1".equals(type)) {
            viewModel.getAuthUser(relationId);
        }
    }
}

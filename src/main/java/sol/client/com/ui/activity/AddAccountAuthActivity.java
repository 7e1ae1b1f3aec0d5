/*
 * Runs an account authorization screen: it fetches an authorization link, shows it as text and as
 * a QR code, and polls the server for that link's status. initAuthFlow wires the two LiveData
 * observers, requests the first link and starts a one-thread scheduled executor. The link observer
 * stores the state token that the poller sends every two seconds. A success code opens
 * AuthSuccessActivity and closes this screen, certain other codes fetch a fresh link, and
 * onDestroy shuts the executor down. Long-pressing the QR code offers to save it to the gallery,
 * and storage permission is requested on start.
 */
package sol.client.com.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;

import com.garvinex.activity.BaseHeaderActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.binding.AddAccountAuthBinding;
import app.dialog.DialogBuilder;
import app.ui.ImageLoader;
import app.ui.SystemBarUtils;
import app.ui.TextUtil;
import app.ui.ToastUtils;
import app.util.QrCodeUtil;

import sol.client.com.R;
import sol.client.com.bean.DouYinBean;
import sol.client.com.bean.DouYinAuthStateBean;
import sol.client.com.model.DouYinModel;

public class AddAccountAuthActivity extends BaseHeaderActivity<AddAccountAuthBinding, DouYinModel> implements View.OnClickListener {
    private String authUrl;
    private String authState;
    private ScheduledExecutorService pollExecutor;

    private void onAuthUrlLoaded(DouYinBean data) {
        if (data != null) {

            // Replacing authState points the poller at the new link; a refreshed link requested
            // after code 3, 5 or 6 arrives through this same path.
            authState = data.state;
            authUrl = data.url;
            binding.douYinLinkView.setText(data.url);
            // The QR bitmap is generated at 300 by 300 from the same URL that the text view shows.
            ImageLoader.loadWithMode(this, QrCodeUtil.createQrCode(data.url, 300, 300, true),
                    binding.douYinQrCodeImage, 2);
        }
    }

    private void onAuthStateChanged(DouYinAuthStateBean data) {
        if (data != null) {
            // Code "2" ends the flow: AuthSuccessActivity gets type "2", which shows its
            // submitted-authorization variant, and this screen closes, which stops polling through
            // onDestroy.
            if ("2".equals(data.getCode())) {
                AuthSuccessActivity.start(this, "2");
                finish();
            } else if ("3".equals(data.getCode())||"5".equals(data.code)||"6".equals(data.code)) {
                ToastUtils.showToast(data.msg);
                viewModel.douYinAuth();
            }
        }
    }


    private void requestStoragePermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasPermissions(PERMISSIONS_STORAGE).booleanValue()) {
            System.out.println("已授权");
        } else {
            // Requests the whole array with request code 0 as soon as any one permission is
            // missing.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 0);
        }
    }

    private void showSaveQrDialog() {
        DialogBuilder.create()
                .initWith(this,"5")
                .setTipText("")
                .setTitle("保存二维码至相册")
                .setActionListener(new DialogBuilder.OnPopupActionListener() {
                    @Override
                    public void onCancel(String id) {

                    }

                    @Override
                    public void confirm(String id) {
                        QrCodeUtil.saveViewToGallery(AddAccountAuthActivity.this,binding.douYinQrCodeImage);
                    }
                }).toggleShow();
    }

    @Override
    protected Class<DouYinModel> VMClass() {
        return DouYinModel.class;
    }

    @Override
    public void initView() {
        requestStoragePermission();
        SystemBarUtils.setStatusBarColor2(this, getResources().getColor(R.color.transparent));
        SystemBarUtils.fitStatusBarPadding(this, binding.mainLayoutContainer);
        binding.copyTextView.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.copyTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.copyTextView.getPaint().setAntiAlias(true);
        binding.douYinQrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveQrDialog();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });


    }

    @Override
    public boolean isInvasion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.txt_copy:
                TextUtil.copyToClipboard(this, authUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    private void stopPolling() {
        if (!pollExecutor.isShutdown()) {
            pollExecutor.shutdown();
        }
    }


    @Override
    public void initAuthFlow() {
        viewModel.douYinAuth.observe(this, data -> onAuthUrlLoaded(data));
        viewModel.douYinAuthState.observe(this, data -> onAuthStateChanged(data));
        viewModel.douYinAuth();

        // The task runs on this pool's background thread, not the main thread. Fixed-rate runs
        // never overlap, so a slow request delays the next one.
        pollExecutor = Executors.newScheduledThreadPool(1); // 创建一个定时任务池
        // The first check comes after 1000 ms and then every 2000 ms, until stopPolling shuts the
        // pool down; nothing is sent while authState is still null.
        pollExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Asks for the status of the link on screen, once one has loaded.
                if (authState != null) {
                    viewModel.douYinAuthStatus(authState);
                }
            }
        }, 1000, 2000, TimeUnit.MILLISECONDS);
    }

    private Boolean hasPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected AddAccountAuthBinding bindingView() {
        return AddAccountAuthBinding.inflate(getLayoutInflater());
    }
}

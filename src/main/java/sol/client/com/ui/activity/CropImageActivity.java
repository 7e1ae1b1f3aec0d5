/*
 * Lets the user crop a picture given by file path and returns the saved crop's path to the caller.
 * startForResult passes the path under "path" with request code 10007. initView decodes the file
 * scaled down to about screen size and places it in the crop view with a 300 x 300 frame. Tapping
 * the header's done text saves the cropped bitmap with PhotoUtil, puts that path in the result
 * intent under "path" and finishes with RESULT_OK.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.binding.CropImageBinding;
import app.ui.ToastUtils;
import util.PhotoUtil;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import java.io.FileNotFoundException;

import dimen.DimenUtils;

import sol.client.com.model.DouYinModel;

public class CropImageActivity extends BaseHeaderActivity<CropImageBinding, DouYinModel> implements View.OnClickListener {
    public int viewWidth;
    public int viewHeight;
    String imagePath;

    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    public static void startForResult(Activity activity, String path) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", path);
        // The caller must check for request code 10007 in onActivityResult to pick up the cropped
        // path.
        activity.startActivityForResult(intent, 10007);
    }

    @Override
    protected Class<DouYinModel> VMClass() {
        return DouYinModel.class;
    }

    @Override
    public void initObserve() {

    }

    @Override
    public void initView() {
        viewWidth = binding.cropImage.getWidth();
        viewHeight = binding.cropImage.getHeight();
        imagePath = getIntent().getStringExtra("path");
        Bitmap bitmap = decodeSampledBitmap(imagePath);
        // A picture that cannot be read closes the screen, so no empty crop is saved.
        if (bitmap == null) {
            ToastUtils.showToast("图片读取失败");
            finish();
            return;
        }
        // The crop frame is fixed at 300 x 300.
        binding.cropImage.setDrawable(toDrawable(bitmap), 300, 300);
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("图片剪切").setRightTextView("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CropImageActivity.this, UserInfoActivity.class);
                // The result path is whatever PhotoUtil.saveBitmap returns for the cropped bitmap
                // saved under the name "test".
                intent.putExtra("path", PhotoUtil.saveBitmap(CropImageActivity.this, "test", binding.cropImage.getCropImage()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }).build();
    }

    @Override
    public void requestData() {
    }


    @Override
    protected CropImageBinding bindingView() {
        return CropImageBinding.inflate(getLayoutInflater());
    }

    /**
     * Decodes in two passes: the first reads only the size, the second decodes pixels with a
     * sample size chosen so the longer side roughly fits the screen. Returns null when the file
     * cannot be decoded, after printing a stack trace.
     */
    public Bitmap decodeSampledBitmap(String path) {//decoding
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int maxWidth = DimenUtils.getScreenWidth();
        int maxHeight = DimenUtils.getScreenHeight();

        options.inSampleSize = 1;
        // Landscape images are scaled by width, portrait or square ones by height; integer
        // division truncates, so a 4000 px wide image on a 1080 px screen gets sample size 3, and
        // a side only slightly larger than the screen stays at 1.
        if (imageWidth > imageHeight) {
            if (imageWidth > maxWidth) {
                options.inSampleSize = imageWidth / maxWidth;
            }
        } else {
            if (imageHeight > maxHeight) {
                options.inSampleSize = imageHeight / maxHeight;
            }
        }
        // Must be reset, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            try {
                throw new FileNotFoundException("Couldn't open " + path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}

/*
 * Builds QR code bitmaps with ZXing, saves an ImageView's picture as a PNG in the DCIM folder and
 * asks the media scanner to index it, and turns promotion codes into image URLs. createQrCode
 * encodes, optionally trims the border with removeQuietZone, then maps modules to black and white
 * pixels. saveViewToGallery copies the view's drawing cache and hands the copy to saveBitmap.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garvinex.BaseApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import app.ui.ToastUtils;

public class QrCodeUtil {
    /**
     * 描述：创建二维码
     * @param content 二维码包含文本内容
     * @param widthPix 二维码图片宽度
     * @param heightPix 二维码图片高度
     * @param includeMargin 二维码图片周围留出安静区
     */
    public static Bitmap createQrCode (String content, int widthPix, int heightPix, boolean includeMargin) {
        try {
            // 设置二维码白边尺寸
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 keeps non-ASCII text intact; level L gives the most data capacity and the
            // least error recovery.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, includeMargin ? 1 : 0);
            // 生成二维码
            QRCodeWriter codeWriter = new QRCodeWriter();
            // ZXing pads the code with white to fill the requested size, so margin 0 alone can
            // still leave a white border.
            BitMatrix matrix = codeWriter.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 去掉白边
            if (!includeMargin) {
                // The bitmap then takes the trimmed size, which can be smaller than widthPix by
                // heightPix.
                matrix = removeQuietZone(matrix);
            }

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major: pixel (x, y) sits at y * width + x; e.g. width 200, (5, 2) is index 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x ++) {
                    if (matrix.get(x, y)) {
                        // Opaque black for set modules, opaque white for the rest.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Computed once when the class loads, from the application context; the trailing slash lets
     * callers append a file name.
     */
    public final static String downloadDir = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";

    /**
     * 保存View到相册
     */
    public static void saveViewToGallery(Context context, ImageView imageView) {
        //显示ImageView的绘图缓存, true为显示，false为隐藏
        imageView.setDrawingCacheEnabled(true);

        // A copy is taken because turning caching off on the next line releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);

        File sdDir = Environment.getExternalStorageDirectory();//获取sd卡的根目录
        // The folder is under the external storage root, not an app-specific directory.
        File dir = new File(sdDir, "/DCIM");//需要保存到/storage/emulated/0/DCIM目录下
        saveBitmap(context, bitmap, dir);
    }

    private static BitMatrix removeQuietZone(BitMatrix bitMatrix) {
        // getEnclosingRectangle gives left, top, width and height of the dark area; the new matrix
        // is one larger than that width and height.
        int[] matrixTR = bitMatrix.getEnclosingRectangle();
        int matrixWidth = matrixTR[2] + 1;
        int matrixHeight = matrixTR[3] + 1;
        BitMatrix clearMatrix = new BitMatrix(matrixWidth, matrixHeight);
        clearMatrix.clear();
        for (int x = 0; x < matrixWidth; x++) {
            for (int y = 0; y < matrixHeight; y++) {
                // Shifts each module so the rectangle's top-left corner lands at (0, 0).
                if (bitMatrix.get(matrixTR[0] + x, matrixTR[1] + y)) {
                    clearMatrix.set(x, y);
                }
            }
        }
        return clearMatrix;
    }

    /**
     * 推广码可以带https或不带，这里统一处理
     */
    public static String getImageUrl(String code) {
        String url;
        // Null or empty gives an empty string; a code containing http anywhere is used as it is,
        // any other is appended to the fixed file host.
        if (TextUtils.isEmpty(code)) {
            url = "";
        } else if (code.contains("http")) {
            url = code;
        } else {
            url = "https://files.example/" + code;
        }
        return url;
    }

    private static void saveBitmap(Context context, Bitmap bitmap, File dir) {
        //如果保存路径不存在，则创建
        if (!dir.exists()) {
            dir.mkdirs();
        }
        System.out.println(dir);

        //保存的图片的名称
        String fileName = "img" + System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //压缩图片并保存
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            fos.close();
            //调用系统相册扫描文件,这样能马上在相册文件夹中显示
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);

            // The toast depends on compress succeeding; the scan broadcast is sent either way.
            if (isSuccess) {
                ToastUtils.showToast("保存成功");
            }
        } catch (FileNotFoundException e) {
            // A missing or unwritable target only prints a stack trace; no message reaches the
            // user.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

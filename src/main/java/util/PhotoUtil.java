/*
 * Starts a camera capture or a gallery pick for an Activity result, and turns a returned Uri into
 * a file, a path or a Bitmap. Camera shots go to one file in the app's external pictures folder,
 * made lazily and kept in both static fields; from Android N the camera gets it as a FileProvider
 * content Uri, before that as a file Uri. Uris that are not files are copied into the cache folder
 * by one shared copy loop. requestImage, openGallery, decodeBitmap and saveTempBitmap only forward
 * to startPicker, decodeUri or saveBitmap.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery picks, and the bitmap and file work around them.
 * type "1" is the camera (output in cameraFile, shared through the FileProvider), "2" the gallery.
 */
public class PhotoUtil {

    /**
     * getUriForFile throws when no FileProvider is declared under this authority.
     */
    public static final String AUTHORITY = "sol.client.com.fileprovider";

    /** Where the camera writes; photoFile is the same file. */
    public static File cameraFile;
    public static File photoFile;

    /**
     * Only the first call builds the File, so every capture uses the same camera.jpg path.
     */
    private static File cameraFile(Activity activity) {
        if (cameraFile == null) {
            cameraFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
            photoFile = cameraFile;
        }
        return cameraFile;
    }

    public static Uri getCameraUri(Activity activity) {
        return FileProvider.getUriForFile(activity, AUTHORITY, cameraFile(activity));
    }

    public static void startPicker(Activity activity, String type, int requestCode) {
        Intent intent;
        // Only the exact string "1" opens the camera; any other type, null included, opens the
        // gallery picker.
        if ("1".equals(type)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getCameraUri(activity) : Uri.fromFile(cameraFile(activity));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grant flags let the camera app read and write the content Uri it was handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestImage(Activity activity, String type, int requestCode) {
        startPicker(activity, type, requestCode);
    }

    public static void openGallery(Activity activity, String type, int requestCode) {
        startPicker(activity, type, requestCode);
    }

    /** A file Uri gives its file; any other Uri is copied into a file in the cache folder. */
    public static File getFileFromUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The millisecond timestamp gives each copy its own name, so picks made at different
        // moments don't overwrite each other.
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            // If opening or copying throws IOException the caller gets null, and getPathFromUri
            // passes that null on.
            return null;
        }
        return file;
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        File file = getFileFromUri(activity, uri);
        return file == null ? null : file.getAbsolutePath();
    }

    public static Bitmap decodeUri(Activity activity, Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for bytes it cannot decode, so null here means an unreadable
            // Uri or undecodable data.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(Activity activity, Uri uri) {
        return decodeUri(activity, uri);
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 100, whatever the source was; a failure is only printed, so
            // the path-returning overload still returns the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves as name.jpg in the cache folder and returns its path. */
    public static String saveBitmap(Activity activity, String name, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), name + ".jpg");
        saveBitmap(bitmap, file);
        return file.getAbsolutePath();
    }

    public static String saveTempBitmap(Activity activity, String name, Bitmap bitmap) {
        return saveBitmap(activity, name, bitmap);
    }

    public static void copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1; closing the streams is left to the
     * callers.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}

/*
 * Gathers file and storage helpers: the HTTP cache directory, a public image folder on external
 * storage, saving a Bitmap as a JPEG and registering it with the media store, and copying a URL to
 * the clipboard. saveImageToPhoto is the entry point for saving: it writes through
 * saveBitmapToSDcard when storage is mounted, or through MediaStore otherwise, then asks the
 * system to rescan and reports to the caller's Handler with a message code. SAVE_SD_PHOTO and
 * SAVE_SD_AUDIO are fixed when the class loads, from the storage root at that moment.
 */
package com.privavan.hymn.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.code19.library.DeviceUtils;
import com.code19.library.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {
    /**
     * HTTP 缓存目录名
     */
    private static final String HTTP_CACHE_DIR = "http";
    /**
     * 存储卡根目录
     */
    private static final String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final int BITMAP_QUALITY = 95;
    /**
     * 保存相册的文件夹，设置为公有子路径
     */
    public final static String SAVE_SD_PHOTO = SDCardRoot + "/hymn/image/";
    public final static String SAVE_SD_AUDIO = SDCardRoot + "/hymn/audio/";


    public static File getHttpCacheDir(Context context) {
        // Uses the external cache when storage is mounted and the internal cache otherwise, under
        // a subdirectory named http in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(context.getExternalCacheDir(), HTTP_CACHE_DIR);
        }
        return new File(context.getCacheDir(), HTTP_CACHE_DIR);
    }

    public static String getImageFolderSave() {
        if (!TextUtils.isEmpty(SAVE_SD_PHOTO)) {
            // The trailing slash is cut off only to create the folder; the returned path keeps it,
            // so callers such as getSavedImage can append a file name directly.
            File folder = new File(SAVE_SD_PHOTO.substring(0, SAVE_SD_PHOTO.length() - 1));
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        return SAVE_SD_PHOTO;
    }

    public static File getSavedImage(String fileName) {
        return new File(getImageFolderSave() + fileName);
    }


    /**
     * 保存到相册(公有目录)
     */
    public static void saveImageToPhoto(String savedPhotoPath, Bitmap bitmap, Context context, final Handler handler, String photoName) {
        String fileName;
        Uri url = null;

        // A null bitmap sends 2002 to the handler. 2000 is sent only when the save returned a name
        // or path, so a failed save sends no message at all.
        if (bitmap != null) {
            // 首先保存图片
            if (isSDCardAvailable()) {// 有SD卡
                fileName = saveBitmapToSDcard(context, bitmap, savedPhotoPath, photoName);

            } else {// （无sd卡）第三个参数为图片名字
                fileName = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, photoName, "");
            }

            // 其次通知系统扫描图库
            if (fileName != null) {
                if (DeviceUtils.getBuildVersionSDK() < 19) {//小于4.4以下
                    L.e("save bitmap, 4.4以下");
                    url = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, url));
                } else {//4.4以上
                    L.e("save bitmap，4.4以上");
                    MediaScannerConnection.scanFile(context,
                            new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, new String[]{"image/*"},
                            (path, uri) -> L.e("save bitmap, scan completed"));

                }
                handler.sendEmptyMessage(2000);
            }
        } else {
            handler.sendEmptyMessage(2002);
        }
    }

    /**
     * 保存bitmap到SD卡
     */
    public static String saveBitmapToSDcard(Context context, Bitmap bitmap, String savedPic, String photoName) {
        // The file always goes into the image folder under photoName, with savedPic checked only
        // for emptiness.
        if (bitmap == null || TextUtils.isEmpty(savedPic))
            return null;
        File imageFile = new File(getImageFolderSave() + photoName);//保存至SD卡目录
        //先删除已存在的图片再保存
        if (imageFile.exists()) {
            L.e("save bitmap , 图片已经存在");
            //noinspection ResultOfMethodCallIgnored
            imageFile.delete();
        }
        try {
            //noinspection ResultOfMethodCallIgnored
            imageFile.createNewFile();
            // try-with-resources closes the stream even if compress or flush throws, and the
            // IOException then makes the method return null.
            try (OutputStream fos = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, fos);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            L.w("FileNotFoundException");
            return null;
        } catch (IOException e) {
            L.w("IOException");
            return null;
        }
        //插入刚保存的文件到图库中
        ContentValues values = new ContentValues(7);
        // The row records the absolute path in DATA so the image shows up in gallery queries, and
        // the same path is returned to the caller.
        values.put(MediaStore.Images.ImageColumns.TITLE, photoName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, photoName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return imageFile.getAbsolutePath();

    }


    /**
     * 从url中截取文件名
     */
    private static String convertUrlToFileName(String url) {
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    /**
     * 检测是否有SD卡
     */
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 复制链接
     */
    public static void copyUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stored as a raw URI clip under the label "Label"; a null url returns before the service
        // is fetched, and a missing clipboard service copies nothing.
        ClipData clip = ClipData.newRawUri("Label", Uri.parse(url));
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
    }

}

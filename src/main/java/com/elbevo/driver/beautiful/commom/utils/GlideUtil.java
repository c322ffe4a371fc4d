/*
 * Static helpers built around Glide and Bitmap. They load images into ImageViews, clear Glide's
 * disk and memory caches plus a folder under the external cache, save a bitmap into the public
 * DCIM folder on an IO thread, and shrink a bitmap's encoded bytes under a size limit. When
 * saving, the suffix returned by getFileSuffixByUrl chooses the compress format. No state is kept
 * apart from the log tag.
 */
package com.elbevo.driver.beautiful.commom.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlideUtil {

    private static final String TAG = "GlideUtil";

    public static void load(Context context, String path, ImageView imageView) {
        // A null context skips the load without any error. loadFillet has no such check.
        if (context != null) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    public static void loadAvatar(Context context, String avatarUrl, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(avatarUrl)
                    .into(imageView);
        }
    }

    /**
     * This overload passes an int resource id to Glide instead of a URL or path.
     */
    public static void loadAvatar(Context context, int avatarUrl, ImageView imageView) {
        if (context != null) {
            Glide.with(context)
                    .load(avatarUrl)
                    .into(imageView);
        }
    }

    public static void loadFillet(Context context, String avatarUrl, ImageView imageView) {

        // Rounds the image corners with a radius of 20 pixels, applied as a bitmap transformation.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(20));

        Glide.with(context)
                .load(avatarUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 清除图片磁盘缓存
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            //判断是主线程还是子线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            //判断是主线程还是子线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片所有缓存
     */
    public static void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        // Deletes the image_manager_disk_cache folder and everything inside it, including the
        // folder itself.
        deleteFolderFile(ImageExternalCatchDir, true);
    }

    /**
     * 删除文件夹和文件夹里面的文件
     *
     * @param filePath
     * @param deleteThisPath 是否删除文件夹
     */
    private static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are processed first, so a directory is already emptied by the time it
                // is considered for deletion. Every child call passes true, so nested entries are
                // removed as well. An exception in one child is caught inside that child's own
                // call, so the loop goes on to the next child.
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory is deleted only if it ended up empty. If any child could not
                        // be removed, the directory stays.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @SuppressLint("CheckResult")
    public static void saveToAlbum(Bitmap bitmap, String url) {
        // The copy runs on Schedulers.io and its boolean result is delivered on the main thread,
        // where it is ignored. Errors are only logged.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean isSuccess = copyImageFile(bitmap, url);
                emitter.onNext(isSuccess);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "saveToAlbum: " + throwable.getMessage());
                    }
                });
    }

    private static boolean copyImageFile(Bitmap bitmap, String url) {
        boolean success = false;
        // The destination is the DCIM root joined with url exactly as given, so url is expected to
        // be a bare file name such as the one getFileNameByUrl returns. An existing file with that
        // name is deleted first, before the suffix is checked.
        File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + url);
        if (destFile.exists()) {
            destFile.delete();
        }
        // Example: "pic.PNG" gives ".PNG", which selects PNG. A suffix such as ".gif" returns
        // false without writing anything.
        String fileSuffixByUrl = getFileSuffixByUrl(url);
        Bitmap.CompressFormat format;
        if (fileSuffixByUrl.equalsIgnoreCase(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (fileSuffixByUrl.equalsIgnoreCase(".jpg") || fileSuffixByUrl.equalsIgnoreCase(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (fileSuffixByUrl.equalsIgnoreCase(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            return false;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(destFile));
            // The quality value 100 matters only for JPEG and WEBP; PNG encoding ignores quality.
            bitmap.compress(format, 100, bos);
            bos.flush();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "IOException: " + e.getMessage());
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // A failed close turns an otherwise successful write into a false result.
                    success = false;
                    e.printStackTrace();
                    Log.d(TAG, "IOException: " + e.getMessage());
                }
            }
        }
        return success;
    }

    public static String getFileSuffixByUrl(String url) {
        // Takes everything from the last dot onward, e.g. "a/b/pic.jpg" gives ".jpg". A url with
        // no dot makes lastIndexOf return -1, and substring then throws.
        String suffix = url.substring(url.lastIndexOf("."), url.length());
        return suffix;
    }

    public static String getFileNameByUrl(String url) {
        // Takes everything after the last slash, e.g. "h/p/a.png" gives "a.png". With no slash, -1
        // + 1 = 0, so the whole string is returned.
        String suffix = url.substring(url.lastIndexOf("/") + 1);
        return suffix;
    }

    /**
     * Bitmap转byte[]
     *
     * @param bitmap
     * @param allowMaxKb 允许最大大小
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int allowMaxKb) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //质量压缩方法，把压缩后的数据存放到outputStream中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        //循环判断如果压缩后图片是否大于maxSize,大于继续压缩
        int quality = 100;
        // The PNG bytes are checked first and returned if they fit within allowMaxKb * 1024 bytes
        // (200 KB gives 204800). Otherwise the bitmap is re-encoded as JPEG at quality 100, 90,
        // down to 20. After the quality-20 pass the counter reads 10 and the loop exits, whatever
        // the size.
        while (true) {
            byte[] bytes = byteArrayOutputStream.toByteArray();
            // The loop stops at quality 10 even if the result is still too large.
            if (bytes.length <= allowMaxKb * 1024 || quality == 10) {
                break;
            }
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        // Depending on which pass stopped the loop, the result holds either PNG or JPEG bytes.
        return byteArrayOutputStream.toByteArray();
    }

}

// Stand-in for PictureSelector: opens the platform gallery / camera and turns their result into LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    public void externalPictureVideo(String path) {
        // The library opens its own player activity, but this hands the file to whatever app
        // handles ACTION_VIEW for video.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/*"));
    }

    // Picked content and the camera's thumbnail are copied into the selector's cache folder; file Uris are used as they are.
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads its result list from the intent's extras alone, but this copy needs
        // the context kept by an earlier create() in the same process, and any exception gives an
        // empty list.
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) list.add(new LocalMedia(toPath(clip.getItemAt(i).getUri())));
            } else if (data.getData() != null) {
                list.add(new LocalMedia(toPath(data.getData())));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = newFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                list.add(new LocalMedia(file.getPath()));
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }

    private static String toPath(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File file = newFile(ext.isEmpty() ? "jpg" : ext);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file.getPath();
    }

    private static File newFile(String ext) {
        return new File(PictureFileUtils.getCacheDir(appContext), System.nanoTime() + "." + ext);
    }
}

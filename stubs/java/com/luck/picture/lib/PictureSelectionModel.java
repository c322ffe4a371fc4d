// Stand-in for PictureSelector's PictureSelectionModel: the chained options, handed on to the platform gallery / camera intents.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 1, selectionMode = 1, videoQuality = 1, recordVideoSecond = 60;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    // Options of the library's own gallery, cropper and compressor, which the platform intents lack.
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel cropCompressQuality(int q) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String format) { return this; }
    public PictureSelectionModel videoMaxSecond(int s) { return this; }

    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        if (camera && video) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
        } else if (camera) {
            // Without an output Uri the platform camera returns only a thumbnail bitmap, not the
            // full-size photo the library saves.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            // The platform picker has no upper bound, so maxSelectNum only turns multiple choice
            // on and never caps it, unlike the library's gallery.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

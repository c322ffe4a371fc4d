package com.elbevo.driver.beautiful.commom.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class PictureUtils {

    /**
     * 打开相机，图片压缩，能剪裁
     */
    public static void openCamera(Activity activity,int requestCode) {
        // Crop is enabled here but no aspect ratio is set, unlike openCameraAndCrap.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMode(1)
                .compress(true)
                .imageFormat(".png")
                .forResult(requestCode);
    }


    /**
     * 打开相机，图片压缩，可裁剪
     * @param activity
     * @param requestCode
     */
    public static void openCameraAndCrap(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)//// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)  // 是否圆形裁剪 true or false
                .showCropFrame(false)//// 是否显示裁剪矩形边框 圆形裁剪时建议设为false     true or false
                .showCropGrid(false)//  是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(1)//单选
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义   int x,int y
                .cropCompressQuality(90)// 裁剪压缩质量  图片默认90   int  Bitmap.CompressFormat.JPEG
                .minimumCompressSize(100)// 小于多少kb的图片不压缩  图片默认100kb  int
                .compress(true)
                .imageFormat(".png")
                .forResult(requestCode);
    }

    /**
     * 打开相册，可剪切，图片压缩
     */
    public static void openAlbumOneAndCrap(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .enableCrop(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .selectionMode(1)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义   int x,int y
                .cropCompressQuality(90)// 裁剪压缩质量  图片默认90   int  Bitmap.CompressFormat.JPEG
                .minimumCompressSize(100)// 小于多少kb的图片不压缩  图片默认100kb  int
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * 打开相机，图片压缩
     */
    public static void openCameraNoCrop(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)
                .selectionMode(1)
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * 打开相册
     */
    public static void openAlbumOne(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(false)
                .compress(true)
                .freeStyleCropEnabled(false)//// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)  // 是否圆形裁剪 true or false
                .showCropFrame(false)//// 是否显示裁剪矩形边框 圆形裁剪时建议设为false     true or false
                .showCropGrid(false)//  是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(1)//单选
                .isCamera(false)
                .forResult(requestCode);

    }

    /**
     * 打开相册，单选，图片不裁剪，不显示相机
     */
    public static void openAluamOneNoCrop(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .selectionMode(1)//单选
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * 打开相册，显示图片
     */
    public static void openAlbumMore(List<LocalMedia> selectList,Activity activity,int requestCode) {
        // Up to 9 images; selectList marks the items already chosen so they show as selected on
        // reopen.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .selectionMedia(selectList)
                .imageSpanCount(3)// 每行显示个数 int
                .enableCrop(false)
                .compress(true)
                .selectionMode(2)//可以多选图片
                .isCamera(true)
                .forResult(requestCode);
    }

    /**
     * 打开相册，显示图片
     */
    public static void openAlbumMore(Activity activity,int requestCode) {
        // selectionMode(2) here allows multi-select, but maxSelectNum(1) caps the count at one
        // image.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数 int
                .enableCrop(false)
                .compress(true)
                .selectionMode(2)//可以多选图片
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * 打开相册，显示图片
     */
    public static void openAlbumMore(Activity activity,List<LocalMedia> selectList,int requestCode,int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMedia(selectList)
                .enableCrop(false)
                .compress(true)
                .selectionMode(2)//可以多选图片
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * 打开相册，显示图片
     */
    public static void openAlbumMore(Activity activity,int requestCode,int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数 int
                .enableCrop(false)
                .compress(true)
                .selectionMode(2)//可以多选图片
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * 打开相册，单选，图片可以裁剪，显示相机
     */
    public static void openWithAspectRatio(Activity activity, int requestCode, int aspectRatioX, int aspectRatioY) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .compress(true)
                .enableCrop(true)
                .freeStyleCropEnabled(false)//// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)  // 是否圆形裁剪 true or false
                .showCropFrame(true)//// 是否显示裁剪矩形边框 圆形裁剪时建议设为false     true or false
                .showCropGrid(true)//  是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .selectionMode(1)//单选
                .isCamera(true)
                .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义   int x,int y
                .cropCompressQuality(80)// 裁剪压缩质量  图片默认90   int  Bitmap.CompressFormat.JPEG
                .forResult(requestCode);
    }

    /**
     * 跳入录像页面
     * @param requestCode
     */
    public static void recordingVideo(Activity activity,int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .videoMaxSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                .recordVideoSecond(10)//视频秒数录制 默认60s int
                .forResult(requestCode);
    }

    /**
     *  预览界面
     * @param path
     */
    public static void videoPreview(Activity activity,String path) {
        PictureSelector.create(activity).externalPictureVideo(path);
    }

    /**
     * 图片预览（空实现）
     */
    public static void photoPreview(Activity activity,int selectPosition, List<LocalMedia> selectMedias){

    }

    /**
     * 清除图片选择器的缓存
     * @param activity
     */
    public static void clearCache(Activity activity){
        // This clears only the picture selector's own cache directory, not Glide's caches.
        PictureFileUtils.deleteCacheDirFile(activity);
    }

    /**
     * 清除图片选择器的缓存
     * @param context
     */
    public static void clearCache(Context context){
        PictureFileUtils.deleteCacheDirFile(context);
    }


}

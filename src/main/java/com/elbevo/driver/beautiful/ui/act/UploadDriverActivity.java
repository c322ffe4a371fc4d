/*
 * Lets the user take or pick one photo, upload it, and return the resulting image name through
 * EventBus. Tapping the image opens a two-choice sheet, and either choice starts a picker with
 * REQUEST_CODE. onActivityResult sends the first returned file to uploadFile, which stores the
 * returned name in mDriverUrl and shows it. onSave will not finish until mDriverUrl is non-empty,
 * then posts a DriverEvent and closes. The url_1 and is_editor extras set the starting image and
 * decide whether the screen can be edited.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.commom.adapter.callback.OnItemClickListener;
import com.elbevo.driver.beautiful.commom.net.Http;
import com.elbevo.driver.beautiful.commom.net.UploadFile;
import com.elbevo.driver.beautiful.commom.net.rx.RxObserver;
import com.elbevo.driver.beautiful.commom.utils.GlideUtil;
import com.elbevo.driver.beautiful.commom.utils.PictureUtils;
import com.elbevo.driver.beautiful.entity.event.DriverEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传驾驶员照片
 */
public class UploadDriverActivity extends BaseUploadsActivity {
    /**
     * Used by both the camera and the album path, so onActivityResult handles either result the
     * same way.
     */
    private static final int REQUEST_CODE = 10001;
    @BindView(R.id.fl_open_camera)
    FrameLayout flOpenCameraView;
    @BindView(R.id.iv_driver)
    ImageView ivDriverView;
    /**
     * The current image name: it is set from url_1, replaced after each successful upload, and
     * read by onSave; null and "" both block saving.
     */
    private String mDriverUrl;
    /**
     * Read from is_editor and false when no extras are passed, so a launch without extras opens
     * the screen read-only.
     */
    private boolean mIsEditor;

    @OnClick(R.id.iv_driver)
    public void openCameraView() {
        showChooseDialog();
    }

    private void showChooseDialog() {
        // A new sheet is built on every tap, and the listener closes it after any choice.
        BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // Position 0 is the first item ("拍照") and opens the camera; every other position
                // opens the album picker.
                if (position == 0) {
                    PictureUtils.openCamera(self, REQUEST_CODE);
                } else {
                    PictureUtils.openAlbumMore(self, REQUEST_CODE);
                }
                listDialog.dismiss();
            }
        });
        if (listDialog.isShowing()) {
            listDialog.dismiss();
        } else {
            listDialog.show();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDriverUrl = bundle.getString("url_1");
            mIsEditor = bundle.getBoolean("is_editor");
        }
        if (!TextUtils.isEmpty(mDriverUrl)) {
            GlideUtil.load(self, mDriverUrl, ivDriverView);
        }

        // In view-only mode the image and its frame stop taking clicks and the save button is
        // removed, so neither openCameraView nor onSave can be reached.
        if (!mIsEditor) {
            ivDriverView.setEnabled(false);
            flOpenCameraView.setEnabled(false);
            btnSaveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // TextUtils.isEmpty treats null and "" alike, so a missing url_1 with no upload stops here
        // with a toast.
        if (TextUtils.isEmpty(mDriverUrl)) {
            toast("请上传驾驶员正面照片");
            return;
        }
        EventBus.getDefault().post(new DriverEvent(mDriverUrl));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves mDriverUrl and the image unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias == null || medias.isEmpty()) return;
            // Only the first selection is used, even if the album returned several; the compressed
            // copy is sent when one was made.
            LocalMedia localMedia = medias.get(0);
            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
            uploadFile(path);
        }
    }

    protected void uploadFile(String path) {
        showLoading();
        // The upload runs on the io scheduler and its result is delivered on the main thread, so
        // both callbacks can touch views and fields directly.
        Http.get().upload(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void error(String code, String errorMsg) {
                        // The loading indicator is dismissed on both error and success.
                        dismissLoading();
                        toast(errorMsg);
                    }

                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        // A null result keeps the previous image name, so an earlier upload or
                        // url_1 still satisfies onSave.
                        if (uploadFile != null) {
                            mDriverUrl = uploadFile.getImgName();
                            GlideUtil.load(self, uploadFile.getImgName(), ivDriverView);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_driver;
    }
}

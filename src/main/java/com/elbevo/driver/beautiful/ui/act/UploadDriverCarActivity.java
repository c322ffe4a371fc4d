/*
 * Lets the user take or pick one photo, upload it, and return the stored image name as a
 * DriverCarEvent. Tapping the image opens a two-choice sheet, and either choice starts a picker
 * with REQUEST_CODE. onActivityResult passes the first returned file to uploadFile, whose success
 * callback writes mDriverCarUrl and shows the image. onSave posts the event and closes only when
 * mDriverCarUrl is non-empty. The url_1 and is_editor extras set the starting image and whether
 * editing is allowed.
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
import com.elbevo.driver.beautiful.entity.event.DriverCarEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传司机与车合照
 */
public class UploadDriverCarActivity extends BaseUploadsActivity {
    /**
     * Used for both the camera and the album request, so a single branch in onActivityResult
     * handles both.
     */
    private static final int REQUEST_CODE = 10001;
    @BindView(R.id.fl_people_car)
    FrameLayout flPeopleCarView;
    @BindView(R.id.iv_people_car)
    ImageView ivPeopleCarView;
    /**
     * Defaults to false, so without an is_editor extra the screen opens read-only.
     */
    private boolean mIsEditor;
    /**
     * Starts as "", but Bundle.getString returns null for a missing url_1, so later checks use
     * TextUtils.isEmpty, which accepts both.
     */
    private String mDriverCarUrl = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDriverCarUrl = bundle.getString("url_1");
            mIsEditor = bundle.getBoolean("is_editor");
        }

        // In view-only mode the frame and image ignore taps and the save button is removed, so no
        // upload or save can start.
        if (!mIsEditor) {
            flPeopleCarView.setEnabled(false);
            ivPeopleCarView.setEnabled(false);
            btnSaveView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mDriverCarUrl)) {
            GlideUtil.load(self, mDriverCarUrl, ivPeopleCarView);
        }
    }

    @OnClick({R.id.iv_people_car})
    public void openCameraView() {
        // A new sheet is built on every tap; position 0 ("拍照") opens the camera, any other
        // position opens the album, and the sheet closes after the choice.
        BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and keeps the current name and image.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias == null || medias.isEmpty()) return;
            // Only the first selected item is uploaded; its compressed path is preferred when
            // compression ran.
            LocalMedia localMedia = medias.get(0);
            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
            uploadFile(path);
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Blocks saving until url_1 or an upload has supplied a non-empty name.
        if (TextUtils.isEmpty(mDriverCarUrl)) {
            toast("请上传驾驶员与车辆的合照");
            return;
        }
        EventBus.getDefault().post(new DriverCarEvent(mDriverCarUrl));
        finish();
    }

    protected void uploadFile(String path) {
        showLoading();
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // field and view updates below happen.
        Http.get().upload(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void error(String code, String errorMsg) {
                        // The error path only dismisses the loading indicator and shows the
                        // server's message; the stored name stays as it was.
                        dismissLoading();
                        toast(errorMsg);
                    }

                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        // A null result leaves the earlier name in place.
                        if (uploadFile != null) {
                            mDriverCarUrl = uploadFile.getImgName();
                            GlideUtil.load(self, uploadFile.getImgName(), ivPeopleCarView);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_driver_car;
    }
}

/*
 * Lets the driver take or pick a road transport permit photo, upload it, and hand the uploaded
 * image name back through an EventBus event. Tapping the image opens a bottom sheet offering the
 * camera or the album. Both pickers return under REQUEST_CODE to onActivityResult, which uploads
 * the first returned item, using its compressed path when it has one. A successful upload stores
 * the server's image name in mTransportUrl and shows it, and onSave will not finish while that
 * value is empty. Unless the caller passes is_editor as true, the screen is view-only: save is
 * hidden and the image can't be tapped.
 */
package com.elbevo.driver.beautiful.ui.act;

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
import com.elbevo.driver.beautiful.entity.event.TransportEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadTransportActivity extends BaseUploadsActivity {

    @BindView(R.id.fl_transport)
    FrameLayout flTransportView;
    @BindView(R.id.iv_transport)
    ImageView ivTransportView;
    /**
     * The camera and the album both use this code, so onActivityResult handles their results the
     * same way.
     */
    public static final int REQUEST_CODE = 10001;
    /**
     * Holds the value passed in under url_1, later replaced by the image name from the most recent
     * successful upload; empty means there is nothing to save.
     */
    private String mTransportUrl = "";
    private boolean mIsEditor;

    @OnClick(R.id.iv_transport)
    public void openCamera() {
        showChooseDialog();
    }

    private void showChooseDialog() {
        final BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // Position 0 is the first item, the camera; any other position opens the album.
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
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // Bundle.getBoolean returns false when the key is missing, so the screen stays
            // read-only unless the caller sets it.
            mIsEditor = arguments.getBoolean("is_editor");
            // This is null if the key is missing, and TextUtils.isEmpty below treats null as
            // empty.
            mTransportUrl = arguments.getString("url_1");
        }
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            ivTransportView.setEnabled(false);
        }
        if (!TextUtils.isEmpty(mTransportUrl)) {
            GlideUtil.load(self, mTransportUrl, ivTransportView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // The album may return several items, but only the first one is uploaded.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias == null || medias.isEmpty()) {
                    return;
                }
                LocalMedia media = medias.get(0);
                String filePath;
                // The compressed file is preferred, so a compressed image is uploaded instead of
                // the full-size original.
                if (media.isCompressed()) {
                    filePath = media.getCompressPath();
                } else {
                    filePath = media.getPath();
                }
                uploadFile(filePath);
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Saving is refused until an image name exists, either one passed in or one from an
        // upload.
        if (TextUtils.isEmpty(mTransportUrl)) {
            toast("请上传道路运输证");
            return;
        }
        // Subscribers receive the image name first, and then the screen closes.
        EventBus.getDefault().post(new TransportEvent(mTransportUrl));
        finish();
    }

    protected void uploadFile(String filePath) {
        showLoading();
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can safely update views and the loading dialog.
        Http.get().upload(filePath)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void error(String code, String msg) {
                        dismissLoading();
                        toast(msg);
                    }

                    @Override
                    protected void success(UploadFile data) {
                        dismissLoading();
                        // When the upload returns no data, the loading dialog still closes and the
                        // previous value of mTransportUrl is kept.
                        if (data != null) {
                            mTransportUrl = data.getImgName();
                            GlideUtil.load(self, data.getImgName(), ivTransportView);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_transport;
    }
}

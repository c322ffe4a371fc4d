/*
 * Collects the two images of a driving license, held as a Z slot and an F slot, and returns both
 * uploaded URLs through EventBus. Each slot has its own image view, URL field and request code.
 * Tapping an image opens a camera-or-album sheet tagged with that slot's code, and
 * onActivityResult maps the code back to the slot's image view. uploadFile's callback then
 * compares view ids to decide which URL field to fill. onSave requires both fields before posting
 * and closing.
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
import com.elbevo.driver.beautiful.entity.event.DriverLicenseEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadDrivingLicenseActivity extends BaseUploadsActivity {

    @BindView(R.id.fl_driver_license_z)
    FrameLayout flDriverLicenseViewZ;
    @BindView(R.id.fl_driver_license_f)
    FrameLayout flDriverLicenseViewF;
    @BindView(R.id.iv_driver_license_z)
    ImageView ivDriverLicenseViewZ;
    @BindView(R.id.iv_driver_license_f)
    ImageView ivDriverLicenseViewF;

    /**
     * Defaults to false, so a launch without extras is view-only.
     */
    private boolean mIsEditor;

    /**
     * Filled from url_1 and url_2 or by uploads. A missing bundle key sets the field to null,
     * which the isEmpty checks treat as absent.
     */
    private String mDriverLicenseUrlZ = "";
    private String mDriverLicenseUrlF = "";

    /**
     * The two codes must differ, since both are case labels of one switch; the code is what routes
     * a picker result to its slot.
     */
    public static final int REQUEST_CODE_Z = 10001;
    public static final int REQUEST_CODE_F = 10002;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsEditor = bundle.getBoolean("is_editor");
            mDriverLicenseUrlZ = bundle.getString("url_1");
            mDriverLicenseUrlF = bundle.getString("url_2");
        }
        // View-only mode hides save and disables both frames and both images, so the chooser
        // cannot be opened.
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            flDriverLicenseViewF.setEnabled(false);
            flDriverLicenseViewZ.setEnabled(false);
            ivDriverLicenseViewF.setEnabled(false);
            ivDriverLicenseViewZ.setEnabled(false);
        }
        if (!TextUtils.isEmpty(mDriverLicenseUrlZ)) GlideUtil.load(self, mDriverLicenseUrlZ, ivDriverLicenseViewZ);
        if (!TextUtils.isEmpty(mDriverLicenseUrlF)) GlideUtil.load(self, mDriverLicenseUrlF, ivDriverLicenseViewF);
    }

    @OnClick(R.id.iv_driver_license_z)
    public void openCameraView() {
        showChooseDialog(true);
    }

    @OnClick(R.id.iv_driver_license_f)
    public void openCameraView_() {
        showChooseDialog(false);
    }

    /**
     * isChoose picks the slot: true for Z, false for F. The listener captures it, so the choice
     * holds until an item is tapped.
     */
    private void showChooseDialog(final boolean isChoose) {
        final BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                if (position == 0) {
                    // Example: tapping the F image calls showChooseDialog(false), so the camera
                    // starts with REQUEST_CODE_F, 10002, and its result lands in the F case.
                    PictureUtils.openCamera(self, isChoose ? REQUEST_CODE_Z : REQUEST_CODE_F);
                } else {
                    PictureUtils.openAlbumMore(self, isChoose ? REQUEST_CODE_Z : REQUEST_CODE_F);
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

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Both slots must be filled; with only one uploaded image the prompt still shows and the
        // screen stays open.
        if (TextUtils.isEmpty(mDriverLicenseUrlZ) || TextUtils.isEmpty(mDriverLicenseUrlF)) {
            toast("请上传本人行车证主副页");
            return;
        }

        // Both URLs go out in one event, Z first, before the screen finishes.
        EventBus.getDefault().post(new DriverLicenseEvent(mDriverLicenseUrlZ, mDriverLicenseUrlF));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            final List<LocalMedia> list;
            final LocalMedia media;
            switch (requestCode) {
                case REQUEST_CODE_Z:
                    list = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing result returns early and leaves that slot's URL
                    // untouched.
                    if (list == null || list.isEmpty()) return;
                    media = list.get(0);
                    // Only the first picked item is used, with the compressed path preferred when
                    // present.
                    uploadFile(ivDriverLicenseViewZ, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
                case REQUEST_CODE_F:
                    list = PictureSelector.obtainMultipleResult(data);
                    if (list == null || list.isEmpty()) return;
                    media = list.get(0);
                    uploadFile(ivDriverLicenseViewF, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
            }
        }
    }

    /**
     * imageView only identifies the slot; the callback does not load into it directly but matches
     * its id against the two bound views.
     */
    protected void uploadFile(final ImageView imageView, String imgPath) {
        showLoading();
        Http.get().upload(imgPath)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void error(String errCode, String errMsg) {
                        dismissLoading();
                        toast(errMsg);
                    }

                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        if (uploadFile != null) {
                            // The two bound image views have different ids, so at most one branch
                            // runs; a view with neither id changes nothing.
                            if (imageView.getId() == ivDriverLicenseViewZ.getId()) {
                                mDriverLicenseUrlZ = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivDriverLicenseViewZ);
                            } else if (imageView.getId() == ivDriverLicenseViewF.getId()) {
                                mDriverLicenseUrlF = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivDriverLicenseViewF);
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_driver_license;
    }
}

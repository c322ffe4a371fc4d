/*
 * Lets the user supply one driver qualification image and hands its uploaded URL back through
 * EventBus. initView reads the editor flag and any existing URL from the launching intent and
 * shows that image. Tapping the image opens a camera-or-album sheet tagged with REQUEST_CODE.
 * onActivityResult then uploads the first picked picture, and the upload callback stores the
 * returned name in mDriverQualUrl. onSave posts the event only once that field is non-empty, then
 * closes the screen.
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
import com.elbevo.driver.beautiful.entity.event.DriverQualEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadDriverQualActivity extends BaseUploadsActivity {

    @BindView(R.id.fl_driver_qual)
    FrameLayout flDriverQualView;
    @BindView(R.id.iv_driver_qual)
    ImageView ivDriverQualView;

    /**
     * False unless the extras say otherwise; while false the screen is view-only, as set up in
     * initView.
     */
    private boolean mIsEditor;

    /**
     * Holds the URL or uploaded name that onSave posts. A bundle without url_1 sets it to null,
     * which TextUtils.isEmpty treats like empty.
     */
    private String mDriverQualUrl = "";

    /**
     * Passed to the picker and matched in onActivityResult; the camera and the album both use it,
     * so their results are handled alike.
     */
    public static final int REQUEST_CODE = 10001;

    @OnClick(R.id.iv_driver_qual)
    public void openCamera() {
        showChooseDialog();
    }

    private void showChooseDialog() {
        final BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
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

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Saving is blocked until an image exists, whether it came from the intent or from a
        // finished upload.
        if (TextUtils.isEmpty(mDriverQualUrl)) {
            toast("请上传驾驶员资格证");
            return;
        }

        // Posting comes before finish, so a subscriber receives the URL as this screen closes.
        EventBus.getDefault().post(new DriverQualEvent(mDriverQualUrl));
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsEditor = bundle.getBoolean("is_editor");
            mDriverQualUrl = bundle.getString("url_1");
        }
        // With no extras, or with is_editor false, the save button is hidden and the image is
        // disabled, so taps on it no longer open the chooser.
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            ivDriverQualView.setEnabled(false);
        }
        if (!TextUtils.isEmpty(mDriverQualUrl)) GlideUtil.load(self, mDriverQualUrl, ivDriverQualView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    final List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // A cancelled or empty pick leaves the current URL unchanged. Only the first
                    // item is uploaded, even when the album returns several.
                    if (list == null || list.isEmpty()) return;
                    final LocalMedia media = list.get(0);
                    // Prefers the compressed file when the picker made one, and otherwise uses the
                    // original path.
                    uploadFile(media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
            }
        }
    }

    protected void uploadFile(String imgPath) {
        showLoading();
        // Uploads on the io scheduler and delivers the result on the main thread, so the callbacks
        // can set fields and views directly.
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
                        // A null result only clears the loading indicator; the previous URL stays.
                        if (uploadFile != null) {
                            mDriverQualUrl = uploadFile.getImgName();
                            GlideUtil.load(self, uploadFile.getImgName(), ivDriverQualView);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_driver_qual;
    }
}

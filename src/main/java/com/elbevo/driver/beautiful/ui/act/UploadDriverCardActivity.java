/*
 * Lets the user take or pick two card images, marked Z and F, and return both stored names as one
 * DriverCardEvent. Each image has its own frame, view, name field and request code. Tapping an
 * image calls showChooseDialog, and its flag decides which request code the picker gets.
 * onActivityResult sends the file to uploadFile along with the ImageView that matches the code,
 * and the success callback uses that view's id to choose which name to update. onSave requires
 * both names, then posts the event and finishes.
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
import com.elbevo.driver.beautiful.entity.event.DriverCardEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传司机驾驶证主副页
 */
public class UploadDriverCardActivity extends BaseUploadsActivity {
    private final static String TAG = "UploadDriverCardActivit";
    /**
     * Giving Z and F different codes is the only thing that lets onActivityResult tell which image
     * a result belongs to.
     */
    private static final int REQUEST_CODE_Z = 10001;
    private static final int REQUEST_CODE_F = 10002;

    @BindView(R.id.fl_driver_card_z)
    FrameLayout flDriverCardViewZ;
    @BindView(R.id.iv_driver_card_z)
    ImageView ivDriverCardViewZ;
    @BindView(R.id.fl_driver_card_f)
    FrameLayout flDriverCardViewF;
    @BindView(R.id.iv_driver_card_f)
    ImageView ivDriverCardViewF;
    /**
     * Both start as "" but become null when url_1 or url_2 is missing from the extras;
     * TextUtils.isEmpty treats both the same.
     */
    private String mDriverCardUrlZ = "";
    private String mDriverCardUrlF = "";
    /**
     * False when no extras are passed, which makes the screen read-only.
     */
    private boolean mIsEditor;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsEditor = bundle.getBoolean("is_editor");
            mDriverCardUrlZ = bundle.getString("url_1");
            mDriverCardUrlF = bundle.getString("url_2");
        }

        // View-only mode disables both frames and both images and removes the save button, so no
        // picker or save can start.
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            flDriverCardViewF.setEnabled(false);
            flDriverCardViewZ.setEnabled(false);
            ivDriverCardViewF.setEnabled(false);
            ivDriverCardViewZ.setEnabled(false);
        }

        // Each image is shown on its own only when its name is present, so a bundle with only
        // url_2 fills just the F view.
        if (!TextUtils.isEmpty(mDriverCardUrlF)) {
            GlideUtil.load(self, mDriverCardUrlF, ivDriverCardViewF);
        }

        if (!TextUtils.isEmpty(mDriverCardUrlZ)) {
            GlideUtil.load(self, mDriverCardUrlZ, ivDriverCardViewZ);
        }
    }

    @OnClick({R.id.iv_driver_card_z})
    public void openCameraViewZ() {
        showChooseDialog(true);
    }

    /**
     * isChoose true selects REQUEST_CODE_Z and false selects REQUEST_CODE_F; for example, tapping
     * the F image calls showChooseDialog(false), and choosing the camera starts it with 10002.
     */
    private void showChooseDialog(boolean isChoose) {
        BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // Position 0 ("拍照") opens the camera; any other position opens the album.
                if (position == 0) {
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

    @OnClick({R.id.iv_driver_card_f})
    public void openCameraViewF() {
        showChooseDialog(false);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Both names must be present; with only the Z image uploaded, the toast appears and
        // nothing is posted.
        if (TextUtils.isEmpty(mDriverCardUrlZ) || TextUtils.isEmpty(mDriverCardUrlF)) {
            toast("请上传本人驾驶证主副页");
            return;
        }
        EventBus.getDefault().post(new DriverCardEvent(mDriverCardUrlZ, mDriverCardUrlF));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // Any other request code matches no case, so no upload starts.
        switch (requestCode) {
            case REQUEST_CODE_Z:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias == null || medias.isEmpty()) return;
                LocalMedia localMedia = medias.get(0);
                // Only the first returned item is used, and its compressed path is preferred when
                // one exists.
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                uploadFile(ivDriverCardViewZ, path);
                break;
            case REQUEST_CODE_F:
                // medias, localMedia and path were declared in the Z case and are still in scope
                // here, but they are unassigned on this path, so they are set again instead of
                // redeclared.
                medias = PictureSelector.obtainMultipleResult(data);
                if (medias == null || medias.isEmpty()) return;
                localMedia = medias.get(0);
                path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                uploadFile(ivDriverCardViewF, path);
                break;
        }
    }

    /**
     * The iv argument only picks which slot the result is written to; the actual write always goes
     * through the activity's own fields.
     */
    protected void uploadFile(ImageView iv, String path) {
        showLoading();
        Http.get().upload(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void error(String code, String errorMsg) {
                        // On error nothing is stored, so the slot keeps its previous name and
                        // image.
                        dismissLoading();
                        toast(errorMsg);
                    }

                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        if (uploadFile != null) {
                            // Slots are matched by view id with Z checked first; a view whose id
                            // matches neither leaves both names unchanged.
                            if (iv.getId() == ivDriverCardViewZ.getId()) {
                                mDriverCardUrlZ = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivDriverCardViewZ);
                            } else if (iv.getId() == ivDriverCardViewF.getId()) {
                                mDriverCardUrlF = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivDriverCardViewF);
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_driver_card;
    }
}

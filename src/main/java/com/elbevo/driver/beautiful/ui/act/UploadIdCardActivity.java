/*
 * Collects two ID card images, a Z slot and an F slot, uploads each one as it is picked and
 * returns both stored names through an IdCardEvent. The launching intent supplies the editor flag
 * and any existing URLs. Each image tap opens a camera-or-album sheet with that slot's request
 * code, and onActivityResult routes the result to uploadFile with the slot's image view. The
 * upload callback compares view ids to fill the matching URL field. Saving requires both fields
 * and then finishes the screen.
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
import com.elbevo.driver.beautiful.entity.event.IdCardEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadIdCardActivity extends BaseUploadsActivity {

    @BindView(R.id.fl_id_card_z)
    FrameLayout flIdCardViewZ;
    @BindView(R.id.fl_id_card_f)
    FrameLayout flIdCardViewF;
    @BindView(R.id.iv_id_card_z)
    ImageView ivIdCardViewZ;
    @BindView(R.id.iv_id_card_f)
    ImageView ivIdCardViewF;

    /**
     * False by default, so without extras the screen only displays images.
     */
    private boolean mIsEditor;

    /**
     * These start empty, and initView may overwrite them with url_1 and url_2. An absent key gives
     * null, which isEmpty treats as missing.
     */
    private String mIdCardUrlZ = "";
    private String mIdCardUrlF = "";

    /**
     * The two codes must differ because both are case labels in onActivityResult; the value
     * decides which slot a result fills.
     */
    private static final int REQUEST_CODE_Z = 10001;
    private static final int REQUEST_CODE_F = 10002;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsEditor = bundle.getBoolean("is_editor");
            mIdCardUrlZ = bundle.getString("url_1");
            mIdCardUrlF = bundle.getString("url_2");
        }
        // In view-only mode, disabling the frames and images stops taps from opening the chooser,
        // and the save button is hidden.
        if (!mIsEditor) {
            flIdCardViewF.setEnabled(false);
            flIdCardViewZ.setEnabled(false);
            ivIdCardViewF.setEnabled(false);
            ivIdCardViewZ.setEnabled(false);
            btnSaveView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mIdCardUrlZ)) GlideUtil.load(self, mIdCardUrlZ, ivIdCardViewZ);
        if (!TextUtils.isEmpty(mIdCardUrlF)) GlideUtil.load(self, mIdCardUrlF, ivIdCardViewF);
    }

    @OnClick(R.id.iv_id_card_z)
    public void openCamera() {
        showChooseDialog(true);
    }

    @OnClick(R.id.iv_id_card_f)
    public void openCamera_() {
        showChooseDialog(false);
    }

    /**
     * The listener captures isChoose, so the request code is fixed when the sheet is built: true
     * gives REQUEST_CODE_Z, 10001, and false gives REQUEST_CODE_F, 10002.
     */
    private void showChooseDialog(final boolean isChoose) {
        final BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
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

    @OnClick(R.id.btn_save)
    public void onSave() {
        // If either slot is empty, saving is blocked; after only the Z upload, for example, the
        // prompt shows and the screen stays open.
        if (TextUtils.isEmpty(mIdCardUrlZ) || TextUtils.isEmpty(mIdCardUrlF)) {
            toast("请上传本人身份证正反面");
            return;
        }

        // Posting comes before finish, so the receiver gets both names as the screen closes.
        EventBus.getDefault().post(new IdCardEvent(mIdCardUrlZ, mIdCardUrlF));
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
                    // If nothing was picked, the slot stays as it was.
                    if (list == null || list.isEmpty()) return;
                    media = list.get(0);
                    // Uploads the first item, using the compressed file if the picker produced
                    // one.
                    uploadFile(ivIdCardViewZ, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
                case REQUEST_CODE_F:
                    list = PictureSelector.obtainMultipleResult(data);
                    if (list == null || list.isEmpty()) return;
                    media = list.get(0);
                    uploadFile(ivIdCardViewF, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
            }
        }
    }

    /**
     * Shows a loading indicator that both callbacks dismiss. An error only shows its message and
     * keeps the old URL.
     */
    protected void uploadFile(final ImageView imageView, String imgPath) {
        showLoading();
        // The upload runs on io and the callbacks run on the main thread, which lets success
        // update fields and views.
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
                            // Example: a result for ivIdCardViewF fails the Z id test, matches the
                            // F id, and sets mIdCardUrlF to the returned name.
                            if (imageView.getId() == ivIdCardViewZ.getId()) {
                                mIdCardUrlZ = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivIdCardViewZ);
                            } else if (imageView.getId() == ivIdCardViewF.getId()) {
                                mIdCardUrlF = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivIdCardViewF);
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_id_card;
    }
}

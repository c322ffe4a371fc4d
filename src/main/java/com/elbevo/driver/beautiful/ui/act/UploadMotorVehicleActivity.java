/*
 * Lets the user fill two motor-vehicle image slots, Z and F, by camera or album, uploads each
 * picked file and hands the resulting names to EventBus listeners. A tap on an image opens a
 * choice sheet whose request code names the slot. onActivityResult passes the first picked file to
 * uploadFile, which stores the server's image name for that slot. onSave posts both names only
 * when both are set. Intent extras decide whether the screen can be edited and which images it
 * shows at start.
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
import com.elbevo.driver.beautiful.entity.event.MotorVehicleEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadMotorVehicleActivity extends BaseUploadsActivity {

    /**
     * The request code carries the slot through the picker round trip: 10001 means Z and 10002
     * means F, and onActivityResult switches on these values.
     */
    public static final int REQUEST_CODE_Z = 10001;
    public static final int REQUEST_CODE_F = 10002;


    @BindView(R.id.fl_motor_vehicle_z)
    FrameLayout flMotorVehicleViewZ;
    @BindView(R.id.iv_motor_vehicle_z)
    ImageView ivMotorVehicleViewZ;
    @BindView(R.id.fl_motor_vehicle_f)
    FrameLayout flMotorVehicleViewF;
    @BindView(R.id.iv_motor_vehicle_f)
    ImageView ivMotorVehicleViewF;

    /**
     * These hold server image names, not local paths: they are seeded from the extras, replaced on
     * each successful upload and checked by onSave.
     */
    private String mMotorVehicleUrlZ, mMotorVehicleUrlF;
    /**
     * Stays false unless the extras set is_editor to true; false makes the screen read-only.
     */
    private boolean mIsEditor;

    @OnClick(R.id.iv_motor_vehicle_z)
    public void openCamera() {
        showChooseDialog(true);
    }

    @OnClick(R.id.iv_motor_vehicle_f)
    public void openCamera_() {
        showChooseDialog(false);
    }

    /**
     * isChoose true picks slot Z and false picks slot F. Position 0 opens the camera and any other
     * position opens the album; the sheet closes after either choice.
     */
    private void showChooseDialog(boolean isChoose) {
        BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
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


    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_motor_vehicle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no extras every field keeps its default, so the screen opens read-only and shows no
        // images.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsEditor = extras.getBoolean("is_editor");
            mMotorVehicleUrlZ = extras.getString("url_1");
            mMotorVehicleUrlF = extras.getString("url_2");
        }


        // Read-only mode hides save and disables both images, so neither the picker nor onSave can
        // be reached by tapping.
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            ivMotorVehicleViewF.setEnabled(false);
            ivMotorVehicleViewZ.setEnabled(false);
        }

        // An empty or missing URL is skipped, so that image view stays as laid out.
        if (!TextUtils.isEmpty(mMotorVehicleUrlZ)) {
            GlideUtil.load(self, mMotorVehicleUrlZ, ivMotorVehicleViewZ);
        }
        if (!TextUtils.isEmpty(mMotorVehicleUrlF)) {
            GlideUtil.load(self, mMotorVehicleUrlF, ivMotorVehicleViewF);
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Both slots must hold a name; if either is missing, a toast is shown and the screen stays
        // open.
        if (TextUtils.isEmpty(mMotorVehicleUrlZ) || TextUtils.isEmpty(mMotorVehicleUrlF)) {
            toast("请上传二张机动车登记证");
            return;
        }
        // The event carries Z then F, and finish closes the screen right after posting.
        EventBus.getDefault().post(new MotorVehicleEvent(mMotorVehicleUrlZ, mMotorVehicleUrlF));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing, and an empty selection also returns without uploading.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_Z:
                    List<LocalMedia> selectZ = PictureSelector.obtainMultipleResult(data);
                    if (selectZ == null || selectZ.isEmpty()) {
                        return;
                    }
                    // Only the first item is used, even from a multi-pick album; the compressed
                    // copy is preferred when the picker produced one.
                    LocalMedia media = selectZ.get(0);
                    uploadFile(ivMotorVehicleViewZ, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
                case REQUEST_CODE_F:
                    List<LocalMedia> selectF = PictureSelector.obtainMultipleResult(data);
                    if (selectF == null || selectF.isEmpty()) {
                        return;
                    }
                    LocalMedia media1 = selectF.get(0);
                    uploadFile(ivMotorVehicleViewF, media1.isCompressed() ? media1.getCompressPath() : media1.getPath());
                    break;
            }
        }
    }

    protected void uploadFile(final ImageView iv, String path) {
        showLoading();
        // The upload runs on the IO scheduler and results come back on the main thread, so the
        // callbacks can touch views directly.
        Http.get().upload(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        if (uploadFile != null) {
                            // The slot is found by comparing view ids, so the two image views need
                            // distinct ids. A null response changes nothing, and the same image
                            // name is both stored and loaded.
                            if (iv.getId() == ivMotorVehicleViewZ.getId()) {
                                mMotorVehicleUrlZ = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivMotorVehicleViewZ);
                            } else if (iv.getId() == ivMotorVehicleViewF.getId()) {
                                mMotorVehicleUrlF = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getImgName(), ivMotorVehicleViewF);
                            }
                        }
                    }

                    @Override
                    protected void error(String key, String value) {
                        // Loading is dismissed on both paths. On failure the slot keeps its old
                        // name and value is shown as the message.
                        dismissLoading();
                        toast(value);
                    }
                });
    }
}

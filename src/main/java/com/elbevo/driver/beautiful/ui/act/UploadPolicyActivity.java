/*
 * Lets the user fill three policy image slots by camera or album, uploads each picked file and
 * sends the three resulting names to EventBus listeners. Each image's click handler passes its own
 * request code to one shared choice sheet. That code comes back in onActivityResult and picks the
 * image view given to uploadFile. On success, uploadFile stores the server's image name in the
 * matching mPolicyUrl field. onSave posts only when all three are filled, and intent extras decide
 * whether the screen can be edited and which images it shows first.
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
import com.elbevo.driver.beautiful.entity.event.PolicyEvent;
import com.elbevo.driver.dialog.BottomSheetListDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadPolicyActivity extends BaseUploadsActivity {

    /**
     * Codes 10001, 10002 and 10003 name slots 1, 2 and 3; they reach the picker as request codes
     * and return unchanged to onActivityResult.
     */
    public static final int REQUEST_CODE_1 = 10001;
    public static final int REQUEST_CODE_2 = 10002;
    public static final int REQUEST_CODE_3 = 10003;

    @BindView(R.id.fl_policy_1)
    FrameLayout flPolicyView1;
    @BindView(R.id.iv_policy_1)
    ImageView ivPolicyView1;
    @BindView(R.id.fl_policy_2)
    FrameLayout flPolicyView2;
    @BindView(R.id.iv_policy_2)
    ImageView ivPolicyView2;
    @BindView(R.id.fl_policy_3)
    FrameLayout flPolicyView3;
    @BindView(R.id.iv_policy_3)
    ImageView ivPolicyView3;

    /**
     * These hold server image names, not local paths: they are seeded from url_1 to url_3,
     * overwritten by each successful upload and checked by onSave.
     */
    private String mPolicyUrl1, mPolicyUrl2, mPolicyUrl3;
    private boolean mIsEditor;

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_upload_policy;
    }

    /**
     * The three click handlers differ only in the code they pass, so tapping the second image
     * sends 10002 through the sheet.
     */
    @OnClick(R.id.iv_policy_1)
    public void openCamera() {
        showChooseDialog(REQUEST_CODE_1);
    }

    @OnClick(R.id.iv_policy_2)
    public void onCamera_() {
        showChooseDialog(REQUEST_CODE_2);
    }

    @OnClick(R.id.iv_policy_3)
    public void onCamera__() {
        showChooseDialog(REQUEST_CODE_3);
    }


    /**
     * Position 0 opens the camera and any other position opens the album, both with the same code.
     * The sheet closes after either choice.
     */
    private void showChooseDialog(int code) {
        BottomSheetListDialog listDialog = new BottomSheetListDialog(self);
        listDialog.setItem("拍照", "相册选择");
        listDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                if (position == 0) {
                    PictureUtils.openCamera(self, code);
                } else {
                    PictureUtils.openAlbumMore(self, code);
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
        // All three slots must be filled; if any is empty, a toast is shown and the screen stays
        // open.
        if (TextUtils.isEmpty(mPolicyUrl1) || TextUtils.isEmpty(mPolicyUrl2) || TextUtils.isEmpty(mPolicyUrl3)) {
            toast("请上传三张保险单");
            return;
        }
        // The names are posted in slot order 1, 2, 3, and finish closes the screen right after.
        EventBus.getDefault().post(new PolicyEvent(mPolicyUrl1, mPolicyUrl2, mPolicyUrl3));
        finish();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no extras, mIsEditor stays false and the URLs stay null, so the screen opens
        // read-only and empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsEditor = extras.getBoolean("is_editor");
            mPolicyUrl1 = extras.getString("url_1");
            mPolicyUrl2 = extras.getString("url_2");
            mPolicyUrl3 = extras.getString("url_3");
        }

        // Read-only mode hides save and disables all three images, so neither uploads nor onSave
        // can be started by tapping.
        if (!mIsEditor) {
            btnSaveView.setVisibility(View.GONE);
            ivPolicyView1.setEnabled(false);
            ivPolicyView2.setEnabled(false);
            ivPolicyView3.setEnabled(false);
        }

        // Each preset URL is loaded independently; an empty one leaves that view as laid out.
        if (!TextUtils.isEmpty(mPolicyUrl1)) {
            GlideUtil.load(self, mPolicyUrl1, ivPolicyView1);
        }
        if (!TextUtils.isEmpty(mPolicyUrl2)) {
            GlideUtil.load(self, mPolicyUrl2, ivPolicyView2);
        }
        if (!TextUtils.isEmpty(mPolicyUrl3)) {
            GlideUtil.load(self, mPolicyUrl3, ivPolicyView3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. For example, a confirmed pick with code
        // 10002 reaches the second case and uploads into ivPolicyView2.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_1:
                    // An empty or null selection returns without uploading. Otherwise only the
                    // first item is used, and its compressed path is taken when the picker
                    // compressed it.
                    List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
                    if (selectedImages == null || selectedImages.isEmpty()) {
                        return;
                    }
                    LocalMedia media = selectedImages.get(0);
                    uploadFile(ivPolicyView1, media.isCompressed() ? media.getCompressPath() : media.getPath());
                    break;
                case REQUEST_CODE_2:
                    List<LocalMedia> selectedImages1 = PictureSelector.obtainMultipleResult(data);
                    if (selectedImages1 == null || selectedImages1.isEmpty()) {
                        return;
                    }
                    LocalMedia media1 = selectedImages1.get(0);
                    uploadFile(ivPolicyView2, media1.isCompressed() ? media1.getCompressPath() : media1.getPath());
                    break;
                case REQUEST_CODE_3:
                    List<LocalMedia> selectedImages2 = PictureSelector.obtainMultipleResult(data);
                    if (selectedImages2 == null || selectedImages2.isEmpty()) {
                        return;
                    }
                    LocalMedia media2 = selectedImages2.get(0);
                    uploadFile(ivPolicyView3, media2.isCompressed() ? media2.getCompressPath() : media2.getPath());
                    break;
            }
        }
    }

    protected void uploadFile(final ImageView iv, String path) {
        // The loading indicator is shown here and dismissed in both the success and the error
        // callback.
        showLoading();
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // view updates below rely on.
        Http.get().upload(path)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UploadFile>() {
                    @Override
                    protected void success(UploadFile uploadFile) {
                        dismissLoading();
                        if (uploadFile != null) {
                            // The slot is matched by view id, so the three image views need
                            // distinct ids. A null response leaves every slot unchanged.
                            if (iv.getId() == ivPolicyView1.getId()) {
                                // Every slot stores getImgName() and displays getUrl().
                                mPolicyUrl1 = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getUrl(), ivPolicyView1);
                            } else if (iv.getId() == ivPolicyView2.getId()) {
                                mPolicyUrl2 = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getUrl(), ivPolicyView2);
                            } else if (iv.getId() == ivPolicyView3.getId()) {
                                mPolicyUrl3 = uploadFile.getImgName();
                                GlideUtil.load(self, uploadFile.getUrl(), ivPolicyView3);
                            }
                        }
                    }

                    @Override
                    protected void error(String key, String value) {
                        // On failure the slot keeps its previous name, and value is shown to the
                        // user as the message.
                        dismissLoading();
                        toast(value);
                    }
                });
    }
}

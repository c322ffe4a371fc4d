/*
 * Shows a QR code image fetched from the server each time the dialog is created. onCreate inflates
 * the layout, binds the image and close views, and sizes the window before calling initData.
 * initData posts the stored access token to user/driver/cityqrcode. On a "0000" reply with a
 * non-empty URL, it loads that URL into the image with Glide. Error and failure callbacks, and
 * exceptions while handling the reply, show a toast and close the dialog.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.CityCode;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

public class QrCodeDialog extends Dialog {
    private Context context;
    private ImageView img_code;
    private ImageView img_close;
    public QrCodeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qrcode_dialog);
        // findView must run before initData so that img_code is bound when the reply arrives.
        findView();
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dw);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 90% of the width and 60% of the height. For 1080×1920 that is 972×1152.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        layoutParams.height = (int) (dm.heightPixels * 0.6);
        this.getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);

        // The request is started from onCreate, so the code is fetched again whenever the dialog
        // is created.
        initData();
    }

    private void findView() {
        img_code = (ImageView)findViewById(R.id.img_code);
        img_close = (ImageView)findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initData() {
        //从sharepreferences中获取已存好的token
        SharedPreferences sharedPreferences= context.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        // When no token is stored, the empty default is used and the request is still sent with an
        // empty token value.
        String TOKEN = sharedPreferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The body is built by string concatenation into the form {"token":"…"}.
        TOKEN = "{\"token\":\"" +TOKEN + "\"}";
        RestClient.builder().url("user/driver/cityqrcode").raw(TOKEN).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    CityCode sysUser = JSONObject.parseObject(response,CityCode.class);
                    // Any code other than "0000" leaves the dialog open with no image and no
                    // message.
                    if(sysUser.getCode().equals("0000")) {
                        // A missing data object or a blank URL returns early. This leaves the
                        // image empty and shows no toast.
                        if (sysUser.getData() == null || TextUtils.isEmpty(sysUser.getData().getUrl())) {
                            return;
                        }
                        Glide.with(context).load(sysUser.getData().getUrl()).into(img_code);
                    }
                } catch (Throwable e) {
                    // Parse errors show the same message as error and failure and close the dialog.
                    // The raw response is logged in every case except the early return.
                    Toast.makeText(context, "获取异常", Toast.LENGTH_SHORT).show();
                    dismiss();
                    Log.e("ss", String.valueOf(e.getMessage()));
                }
                Log.e("ss",response);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "获取异常", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                Toast.makeText(context, "获取异常", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }).build().post();
    }
}

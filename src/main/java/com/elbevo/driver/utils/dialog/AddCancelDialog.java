/*
 * Shows a confirm dialog for one order and, on confirm, POSTs a cancel-address-change request
 * carrying the stored id, reporting a successful result through the ItemClick listener. onCreate
 * inflates the layout, wires the two buttons in findView, then sizes a transparent window from the
 * screen metrics. The confirm button drives canceladdresschange, whose success, failure and error
 * callbacks decide whether to toast, close and notify.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.HashMap;
import java.util.Map;

public class AddCancelDialog extends Dialog {

    private Context context;
    private Button btn_cancel, btn_back;
    private String intercityOrderId;
    private ItemClick click;

    /**
     * Optional listener, read only when the server answers with a success code.
     */
    public void setClick(ItemClick click) {
        this.click = click;
    }

    /**
     * The given id is later sent as the addresschangeId request parameter.
     */
    public AddCancelDialog(@NonNull Context context, String intercityOrderId) {
        super(context, R.style.dialog);
        this.context = context;
        this.intercityOrderId = intercityOrderId;
    }

    /**
     * Leaves intercityOrderId null; the request map takes the field as it stands.
     */
    public AddCancelDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_cancle);
        // Runs after setContentView so findViewById can resolve the buttons from the inflated
        // layout.
        findView();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // A fully transparent window background, so only the layout's own drawing shows around the
        // content.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is 80% of screen width and 30% of height; on a 1080x1920 screen that is
        // 864x576 pixels, with the int cast dropping any fraction.
        attributes.width = (int) (dm.widthPixels * 0.8);
        attributes.height = (int) (dm.heightPixels * 0.3);
        getWindow().setAttributes(attributes);
    }

    private void findView() {
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canceladdresschange();
            }
        });
    }


    /**
     * Wraps the id through CommonMethod.getParams and sends it as a raw POST body; the outcome is
     * handled only in the callbacks below.
     */
    private void canceladdresschange() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("addresschangeId", intercityOrderId);
        RestClient.builder()
                .url("order/shuntorder/canceladdresschange")
                .raw(CommonMethod.getParams(mapParams))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean bean = JSONObject.parseObject(response, CommonResponseBean.class);
                        // Only code "0000" counts as success; any other code shows the server's
                        // msg and closes the dialog.
                        if (bean.getCode().equals("0000")) {
                            // Both closing and notifying depend on a listener being set, and the
                            // listener receives null rather than a payload.
                            if (click != null) {
                                dismiss();
                                click.onClick(null);
                            }
                        } else {
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A transport failure and a server error show the same fixed toast and
                        // close the dialog without calling the listener.
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                })
                .build()
                .post();
    }
}

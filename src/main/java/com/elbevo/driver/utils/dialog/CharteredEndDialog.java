/*
 * Confirm dialog that POSTs the order id with type 1 to the pickupdebusofdriver endpoint, the same
 * call CharteredStartDialog makes with type 0. onCreate inflates the layout, wires cancel and
 * confirm in findView, and sizes a transparent window. The confirm handler builds the request
 * inline. A "0000" reply closes the dialog and notifies the listener with a fixed success string,
 * while other codes, failures and errors toast and close without notifying.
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

import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.HashMap;
import java.util.Map;

public class CharteredEndDialog extends Dialog {

    private Context context;
    private Button btn_cancel, btn_back;
    /**
     * Sent unchanged as the id request parameter.
     */
    private String id;
    private ItemClick click;


    public void setClick(ItemClick click) {
        this.click = click;
    }

    public CharteredEndDialog(@NonNull Context context, String id) {
        super(context, R.style.dialog);
        this.context = context;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; Android rejects window feature requests after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chartered_end);
        findView();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // A fully transparent background, so only the layout's own shape shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is 70% of screen width and 30% of height; 1080x1920 gives 756x576 pixels.
        attributes.width = (int) (dm.widthPixels * 0.7);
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
                // A new map is built on each tap, so every tap while the dialog is still open
                // sends its own request.
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put("id", id);
                mapParams.put("type", 1);
                RestClient.builder()
                        .url("order/tailoredbusorder/pickupdebusofdriver")
                        .raw(CommonMethod.getParams(mapParams))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // The body is parsed as a BaseResult with a String payload, and
                                // only code "0000" is treated as success.
                                BaseResult baseResult = BaseResult.fromJson(response, String.class);
                                if (baseResult.getCode().equals("0000")) {
                                    // The dialog closes first, then the fixed success string goes
                                    // to the listener when one is set; with none, the dialog still
                                    // closes.
                                    dismiss();
                                    if (click != null) {
                                        click.onClick("成功！");
                                    }
                                } else {
                                    // Other codes show the server's msg and close without
                                    // notifying the listener.
                                    Toast.makeText(context, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    dismiss();
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                // Failure and error show a toast and close the dialog, and never
                                // notify the listener.
                                Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                // Uses the server message when present, otherwise the same
                                // fallback text as onFailure.
                                Toast.makeText(context, msg != null ? msg : "请求失败，请重试", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        })
                        .build()
                        .post();
            }
        });
    }
}

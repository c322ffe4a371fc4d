/*
 * Confirms withdrawing one invoice: pressing the back button posts the id given at construction to
 * order/invoice/back, and the dialog closes on every outcome. A reply with code "0000" toasts the
 * returned data and then notifies the optional ItemClick with "成功！". Any other code toasts the
 * server message. Network failure or error toasts a fixed text. None of these other outcomes calls
 * the listener. In onCreate the window is sized to a share of the default display and given a
 * transparent background.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

//撤回发票
public class InvoiceBackDialog extends Dialog {
    private Button btn_cancel;
    private Button btn_back;
    private Context context;
    /**
     * Optional. When it is null, a successful withdrawal only toasts and dismisses.
     */
    private ItemClick click;
    /**
     * The invoice id is the only field in the request and stays fixed for the life of the dialog.
     */
    private String id;
    public void setClick(ItemClick click) {
        this.click = click;
    }

    public InvoiceBackDialog(@NonNull Context context, String id) {
        super(context, R.style.dialog);
        this.context = context;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invoice_back);
        // This runs after setContentView because both buttons are looked up in the inflated
        // layout.
        findView();
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dw);//背景透明

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 70% of the display width and 30% of its height, truncated to int. For a
        // 1080×1920 display that gives 756×576.
        layoutParams.width = (int) (dm.widthPixels * 0.7);
        layoutParams.height = (int) (dm.heightPixels * 0.3);
        getWindow().setAttributes(layoutParams);
    }

    private void findView() {
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_back = (Button)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<>();
                map.put("id",id);
                // The single-entry map goes through CommonMethod.getParams and is posted as the
                // raw body, with the three callbacks attached before build().
                RestClient.builder().url("order/invoice/back").raw(CommonMethod.getParams(map))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                BaseResult baseResult = BaseResult.fromJson(response,String.class);
                                // Only the exact string "0000" takes the success branch.
                                if (baseResult.getCode().equals("0000")) {
                                    // The reply is parsed with String as the data type, so the
                                    // data is shown directly as the toast text.
                                    Toast.makeText(context, (CharSequence) baseResult.getData(), Toast.LENGTH_SHORT).show();
                                    // Dismiss is called before the listener, so the caller is
                                    // notified after the dialog has been asked to close.
                                    dismiss();
                                    if(click != null) {
                                        click.onClick("成功！");
                                    }
                                } else {
                                    // A refusal reported by the server shows its message but skips
                                    // the listener, so callers react only to a successful
                                    // withdrawal.
                                    Toast.makeText(context, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    dismiss();
                                }
                            }
                        }).failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(context, "撤回失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        }).error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(context, "撤回失败", Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        }).build().post();
            }
        });
    }
}

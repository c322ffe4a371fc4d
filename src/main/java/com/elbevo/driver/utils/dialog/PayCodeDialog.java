/*
 * Builds a centred dialog from a caller-supplied layout and style. The content view is set
 * directly in the constructor rather than in onCreate, so the window is laid out as soon as the
 * dialog is constructed.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 生成支付二维码
 */
public class PayCodeDialog extends Dialog {
    private static int default_width = 344; //默认宽度
    private static int default_height = 600;//默认高度

    public PayCodeDialog(Context context, int layout, int style) {
        super(context, style);
        //设置布局
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        getDensity(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        window.setLayout(-1, -2);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }



}

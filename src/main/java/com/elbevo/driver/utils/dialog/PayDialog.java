/*
 * Builds a dialog from a caller-supplied layout and style, setting the content in the constructor.
 * Its window spans the full width, wraps its content height and sits at the bottom of the screen.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 支付方式对话框
 */
public class PayDialog extends Dialog {
    private static int default_width = 344; //默认宽度
    private static int default_height = 600;//默认高度

    public PayDialog(Context context, int layout, int style) {
        super(context, style);
        //设置布局
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        getDensity(context);
        window.setLayout(-1, -2);
        // Bottom gravity combined with full width anchors the dialog as a sheet on the lower
        // screen edge, unlike the centred PayCodeDialog.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    private float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

}

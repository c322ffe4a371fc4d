/*
 * Traffic-violation reminder built on ConfirmPromptDialog. onCreate sets the title, message and
 * button labels. setOnClickListener routes the base class's cancel and confirm callbacks to the
 * listener's onFinish and onOkClick.
 */
package com.elbevo.driver.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;

/**
 * Tells the driver about unhandled traffic violations: 查看 calls onOkClick, 关闭 onFinish; both close it.
 */
public class ViolationDialog extends ConfirmPromptDialog {

    public ViolationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("违章提醒");
        setMsg("您有未处理的违章记录，请及时查看处理！");
        ((TextView) findViewById(R.id.tv_cancel)).setText("关闭");
        ((TextView) findViewById(R.id.tv_confirm)).setText("查看");
    }

    /**
     * Unlike PersonInfoDialog, both buttons go through the base class's callbacks. The listener
     * must not be null.
     */
    public void setOnClickListener(final OnOkClickListener listener) {
        setOnPromptClickListener(new OnPromptClickListener() {
            @Override
            public void onCancel() {
                listener.onFinish();
            }

            @Override
            public void onConfirm() {
                listener.onOkClick();
            }
        });
    }

    public interface OnOkClickListener {
        void onOkClick();

        void onFinish();
    }
}

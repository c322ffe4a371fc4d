/*
 * Non-cancelable notice, built on ConfirmPromptDialog, that asks the driver to accept the listed
 * permissions and terms. onCreate relabels both buttons. It also puts its own click handler on the
 * confirm button, so 同意 only calls onOkClick, while 不同意 goes through the base class's cancel
 * callback to onFinish.
 */
package com.elbevo.driver.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;

/**
 * The permission and privacy notice the driver must accept. 同意 leaves the dialog open until the
 * caller dismisses it; 不同意 closes it and calls onFinish.
 */
public class PersonInfoDialog extends ConfirmPromptDialog {

    private OnOkClickListener listener;

    public PersonInfoDialog(Context context) {
        super(context);
        // The back key and taps outside cannot close it, so one of the two buttons must be used.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("权限须知");
        setMsg("为了向您提供接单、导航、语音播报和联系乘客等服务，我们需要使用您的位置、相机、存储和电话权限，"
                + "并按照《司机服务协议》和《隐私政策》处理您的个人信息。请您阅读并同意后开始使用。");
        ((TextView) findViewById(R.id.tv_cancel)).setText("不同意");
        TextView ok = findViewById(R.id.tv_confirm);
        ok.setText("同意");
        // Setting a listener here replaces any that the base class put on this button, so the
        // empty onConfirm below is not what 同意 runs.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
    }

    /**
     * Must be called for 同意 to do anything. The same listener is also used in onCancel, so it must
     * not be null.
     */
    public void setOnClickListener(final OnOkClickListener listener) {
        this.listener = listener;
        setOnPromptClickListener(new OnPromptClickListener() {
            @Override
            public void onCancel() {
                listener.onFinish();
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    public interface OnOkClickListener {
        void onOkClick();

        void onFinish();
    }
}

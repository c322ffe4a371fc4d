/*
 * Two-button confirm dialog built on AlertDialog, with its own layout holding a title, a message,
 * a cancel view and a confirm view. Title and message can be set before or after the dialog is
 * shown. The setters store the text and also write it into the views if onCreate has already found
 * them, and onCreate applies any stored text. Either button dismisses the dialog and then calls
 * the matching listener method if a listener is set.
 */
package com.elbevo.driver.beautiful.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;

public class ConfirmPromptDialog extends AlertDialog {


    private TextView tvCancelView;
    private TextView tvConfirmView;
    private OnPromptClickListener onPromptClickListener;
    private TextView tvTitleView;
    private TextView tvMsgView;
    /**
     * Stored so that text set before onCreate, while the views are still null, is applied once
     * they exist.
     */
    private String title;
    private String msg;


    public ConfirmPromptDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_d_dialog_confirm_prompt);

        tvCancelView = findViewById(R.id.tv_cancel);
        tvConfirmView = findViewById(R.id.tv_confirm);
        tvTitleView = findViewById(R.id.tv_title);
        tvMsgView = findViewById(R.id.tv_msg);
        // A null title or message leaves whatever text the layout defines.
        if (title != null) {
            tvTitleView.setText(title);
        }
        if (msg != null) {
            tvMsgView.setText(msg);
        }

        tvCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it is already closing when the
                // listener runs; with no listener it simply closes.
                dismiss();
                if (onPromptClickListener != null) {
                    onPromptClickListener.onCancel();
                }
            }
        });

        tvConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPromptClickListener != null) {
                    onPromptClickListener.onConfirm();
                }
            }
        });

    }


    /**
     * Overloads the inherited setTitle(CharSequence) rather than overriding it. A String argument
     * selects this version, which writes to the layout's own title view.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitleView != null) {
            tvTitleView.setText(title);
        }
    }


    public void setMsg(String msg) {
        this.msg = msg;
        if (tvMsgView != null) {
            tvMsgView.setText(msg);
        }
    }


    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.onPromptClickListener = onPromptClickListener;
    }


    /**
     * One of these runs per button click, after the dialog has been dismissed.
     */
    public interface OnPromptClickListener {
        void onCancel();

        void onConfirm();

    }
}

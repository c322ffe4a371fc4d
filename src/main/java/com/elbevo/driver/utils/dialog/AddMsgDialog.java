package com.elbevo.driver.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;

/**
 * Shows the server's message about an address change, with one button to close it.
 */
public class AddMsgDialog extends ConfirmPromptDialog {

    private String msg;

    public AddMsgDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提示");
        setMsg(msg);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
    }
}

/*
 * A confirm dialog with fixed text whose confirm button opens CharteredAddIdentityInfoActivity,
 * with the order id as extra "orderId", then hands the same id to the optional ItemClick; cancel
 * does nothing. The listener is set in the constructor, so setClick can be called any time before
 * the confirm tap.
 */
package com.elbevo.driver.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;
import com.elbevo.driver.ui.CharteredAddIdentityInfoActivity;
import com.elbevo.driver.utils.view.date.ItemClick;

/**
 * Shown when a chartered order's passengers are not all entered: 去添加 opens
 * CharteredAddIdentityInfoActivity for the order and reports to the click callback.
 */
public class ChateredNoPersonDialog extends ConfirmPromptDialog {

    private ItemClick click;

    public ChateredNoPersonDialog(final Context context, final String id) {
        super(context);
        setOnPromptClickListener(new OnPromptClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // context must be able to start an activity; id is the order the next screen adds
                // passengers to.
                context.startActivity(new Intent(context, CharteredAddIdentityInfoActivity.class).putExtra("orderId", id));
                // The callback is optional and runs after the activity start.
                if (click != null) {
                    click.onClick(id);
                }
            }
        });
    }

    public void setClick(ItemClick click) {
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提示");
        setMsg("该订单还没有添加乘客信息，请先添加乘客信息！");
        ((TextView) findViewById(R.id.tv_confirm)).setText("去添加");
    }
}

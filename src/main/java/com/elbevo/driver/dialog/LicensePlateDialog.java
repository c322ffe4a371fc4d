/*
 * Full-width dialog at the bottom of the window with a wheel of plate numbers. setData fills the
 * wheel from a car list and keeps that list. The confirm button then maps the wheel's selected
 * index back to the same list entry for the OnOkClickListener. Both buttons dismiss the dialog
 * first.
 */
package com.elbevo.driver.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.entity.LicensePlateResult;
import com.elbevo.driver.utils.view.customloop.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the driver's plate numbers at the bottom of the screen; 确定 reports the chosen car.
 */
public class LicensePlateDialog extends Dialog {

    private LoopView loopView;
    /**
     * Starts empty, so pressing confirm before setData reports nothing. Its order must match the
     * wheel's items, and setData ensures that by building the items from this list in order.
     */
    private List<LicensePlateResult.DataBean> data = new ArrayList<>();
    private OnOkClickListener onOkClickListener;

    public LicensePlateDialog(Context context) {
        super(context, R.style.DialogNull);
        setContentView(R.layout.dialog_license_plate);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loopView = findViewById(R.id.loopView);
        loopView.setNotLoop();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The empty check avoids an index lookup in an empty list. The dialog is already
                // dismissed whichever way this check goes.
                if (onOkClickListener != null && !data.isEmpty()) {
                    onOkClickListener.onOk(data.get(loopView.getSelectedItem()));
                }
            }
        });
    }

    public void setData(List<LicensePlateResult.DataBean> data) {
        // Kept by reference, not copied. If the caller changes it without calling setData again,
        // the list can drift out of step with the wheel.
        this.data = data;
        List<String> plates = new ArrayList<>();
        for (LicensePlateResult.DataBean bean : data) {
            plates.add(bean.getCarNum());
        }
        loopView.setItems(plates);
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public interface OnOkClickListener {
        void onOk(LicensePlateResult.DataBean bean);
    }
}

// Stand-in for Android-PickerView's TimePickerView: a dialog with the platform DatePicker (and TimePicker for hours/minutes).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout root;
    private final DatePicker datePicker;
    private TimePicker timePicker;
    private final OnTimeSelectListener listener;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type) {
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context), submit = new Button(context);
            cancel.setText("取消");
            submit.setText("确定");
            cancel.setOnClickListener(v -> dismiss());
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(submit);
            root.addView(bar);
        }
        datePicker = new DatePicker(context);
        if (startDate != null) datePicker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) datePicker.setMaxDate(endDate.getTimeInMillis());
        datePicker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        // Either the hour or the minute flag adds one 24-hour TimePicker showing both fields,
        // unlike the library, which shows each wheel only for its own flag.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(this.date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(this.date.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // Hands the picked date (time of day from the TimePicker, else from the starting date) to the listener.
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        // The listener gets the dialog's root layout as its view, unlike the library, which passes
        // the view that was given to show.
        listener.onTimeSelect(picked.getTime(), root);
    }
}

/*
 * Bottom sheet for picking a billing month: a current-month text option and a three-column grid of
 * months from TimeUtils.getLast6Months, each reporting the choice through the ItemClick listener.
 * The current-month option sends a TimeShow built once in findView, while grid taps pass on
 * whatever object BillTimeAdapter reports.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.adapter.BillTimeAdapter;
import com.elbevo.driver.bean.TimeShow;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

public class BillHistoryDialog extends Dialog {
    private Context context;
    private RecyclerView recycle_time;
    private TextView txt_current;
    private ImageView img_close;
    private ItemClick click;

    public void setClick(ItemClick click) {
        this.click = click;
    }

    public BillHistoryDialog(@NonNull Context context) {
        super(context, R.style.DialogNull);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bill_time);
        findView();
        //获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        //定义窗口大小
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = dm.widthPixels;
        // Full width and 40% of screen height at the bottom; a 1920-pixel-tall screen gives a
        // 768-pixel sheet.
        p.height = (int) (dm.heightPixels * 0.4);
        getWindow().setAttributes(p);  // 将属性设置给窗体
        getWindow().setGravity(Gravity.BOTTOM);  // 弹出位置
        setCanceledOnTouchOutside(true);
    }

    private void findView() {
        recycle_time = findViewById(R.id.recycle_time);
        // Three columns, so six months fill two rows.
        recycle_time.setLayoutManager(new GridLayoutManager(context, 3));
        img_close = findViewById(R.id.img_close);
        txt_current = findViewById(R.id.txt_current);
        // Built once when the dialog is created, with both the display text and the numeric month;
        // the click handler captures this one instance.
        TimeShow bean = new TimeShow();
        bean.setShow(TimeUtils.getCurrentMonth());
        bean.setDate(TimeUtils.getCurrentMonthInt());
        txt_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option closes the dialog even when no listener is set.
                if (click != null) {
                    click.onClick(bean);
                }
                dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BillTimeAdapter adapter = new BillTimeAdapter(context, TimeUtils.getLast6Months());
        adapter.setClick(new ItemClick() {
            @Override
            public void onClick(Object o) {
                // Grid taps close the dialog only when a listener is set; the adapter's object is
                // forwarded unchanged.
                if (click != null) {
                    click.onClick(o);
                    dismiss();
                }
            }
        });
        recycle_time.setAdapter(adapter);
    }
}

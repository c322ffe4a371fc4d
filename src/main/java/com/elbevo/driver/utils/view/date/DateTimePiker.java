/*
 * Bottom-anchored dialog that shows date and time wheels and returns the picked value as text or a
 * Date. Each constructor calls findView before onCreate, because onCreate passes the inflated view
 * to WheelMain and sets it as the dialog's content. The selection mode decides how many wheels are
 * set up and which format getTime and getDate use, giving day, hour or minute precision.
 */
package com.elbevo.driver.utils.view.date;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.elbevo.driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePiker extends Dialog {

    /**
     * Modes are compared in onCreate; any value other than the day or hour constant falls through
     * to minute mode.
     */
    public static Integer SELECT_TYPE_DAY = 1;
    public static Integer SELECT_TYPE_HOUR = 2;
    public static Integer SELECT_TYPE_MINUTE = 3;
    private View mView;
    private String newTime;
    private Context mContext;
    private TextView titleText;
    private TextView okBtn;
    private TextView noBtn;
    private String oldTime;
    private LayoutInflater lay = null;

    /**
     * Replaced in onCreate by the format that matches the selected mode.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Date defaultDate = new Date();

    // 年月日时
    private WheelMain wheelMain;

    //当前选择的模式  日、小时、分钟选择
    public DateTimePiker(Context context, Integer SELECT_TYPE) {
        super(context, R.style.DialogNull);
        mContext = context;
        this.SELECT_TYPE = SELECT_TYPE;
        findView();
        onCreate();
    }

    public DateTimePiker(Context context, Integer SELECT_TYPE, Date defaultDate) {
        super(context, R.style.DialogNull);
        mContext = context;
        this.SELECT_TYPE = SELECT_TYPE;
        // Replaces the current-time default, so the wheels open on this date instead.
        this.defaultDate = defaultDate;
        findView();
        onCreate();
    }

    /**
     * 初始化控件及设置
     */
    public void onCreate() {

        // The context must be an Activity here, or the cast throws.
        ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
        // 弹出界面
        wheelMain = new WheelMain(mView);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate);
        int year = calendar.get(Calendar.YEAR);
        // The year wheel ends one year after the default date's year.
        WheelMain.setEND_YEAR(year + 1);
        // Calendar months are zero-based and are passed to the wheel as they are.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (SELECT_TYPE == SELECT_TYPE_DAY) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            wheelMain.initDateTimePicker(year, month, day);
        } else if (SELECT_TYPE == SELECT_TYPE_HOUR) {
            // Digits are literal in SimpleDateFormat, so minutes always print as 00: a wheel time
            // of 14:37 becomes 14:00.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
            wheelMain.initDateTimePicker(year, month, day, hour);
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            wheelMain.initDateTimePicker(year, month, day, hour, minute);
        }
        //获取窗口宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = dm.widthPixels;  //宽度为屏幕宽度
        params.height = dm.widthPixels * 1;  //高度等于屏幕宽度
        //内容宽度为屏幕宽度，高度为屏幕宽度的0.7倍
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (dm.widthPixels), (int) (0.7 * (double) dm.widthPixels));
        this.setContentView(mView, layoutParams);
        oldTime = wheelMain.getTime();
    }

    // 事件监听
    public void setOkBtn(String okStr, View.OnClickListener onClickListener) {
        okBtn.setText(okStr);
        okBtn.setOnClickListener(onClickListener);
    }

    public void setNoBtn(String noStr, View.OnClickListener onClickListener) {
        noBtn.setText(noStr);
        noBtn.setOnClickListener(onClickListener);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    public void findView() {
        lay = LayoutInflater.from(mContext);
        // Inflated without a parent; its size comes from the layout params given in onCreate.
        mView = lay.inflate(R.layout.lhdate_time_picker_dialog, null);
        titleText = (TextView) mView.findViewById(R.id.off_title);
        okBtn = (TextView) mView.findViewById(R.id.dialog_sure1);
        noBtn = (TextView) mView.findViewById(R.id.dialog_cancel1);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    public String getTime() {
        try {
            // The wheel string is read with the full minute pattern, then reformatted to the
            // mode's precision; if it does not match, the stack trace is printed and null is
            // returned.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(wheelMain.getTime());
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Integer SELECT_TYPE;

    public Date getDate() {
        try {
            // Parses with the mode's format; DateFormat.parse reads from the start, so trailing
            // text past the pattern is ignored.
            return dateFormat.parse(wheelMain.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

}

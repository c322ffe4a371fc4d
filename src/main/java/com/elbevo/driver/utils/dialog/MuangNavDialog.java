/*
 * Lets the user start navigation to one of two stored points. Tapping the start or end label
 * parses that point's coordinate string and passes it, with its address text, to
 * BaiduMapUtils.startNav. The four setters fill in the coordinates and addresses. These values are
 * read only when a label is tapped, so the setters may run before or after the dialog is shown.
 * Each tap ends with the dialog dismissed, and a parse or navigation failure only shows a toast.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.elbevo.driver.R;
import com.elbevo.driver.utils.BaiduMapUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

//选择起点终点导航
public class MuangNavDialog extends Dialog {
    private TextView txt_nav_close;
    private TextView txt_nav_start;
    private TextView txt_nav_end;
    private Context context;
    /**
     * The empty defaults make an unset point fail to parse in startNav, which then shows the
     * failure toast instead of navigating.
     */
    private String latlon_start = "";
    private String latlon_end = "";
    private String startAddressStr = "";
    private String endAddressStr ="";

    private ItemClick click;

    public void setClick(ItemClick click) {
        this.click = click;
    }

    public void setStartAddressStr(String startAddressStr) {
        this.startAddressStr = startAddressStr;
    }

    public void setLatlon_end(String latlon_end) {
        this.latlon_end = latlon_end;
    }

    public void setLatlon_start(String latlon_start) {
        this.latlon_start = latlon_start;
    }

    public void setEndAddressStr(String endAddressStr) {
        this.endAddressStr = endAddressStr;
    }

    public MuangNavDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_muang_nav);
        findView();
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(dw);//背景透明

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 70% of the width and 30% of the height. A 720×1280 display gives 504×384.
        layoutParams.width = (int) (dm.widthPixels * 0.7);
        layoutParams.height = (int) (dm.heightPixels * 0.3);
        getWindow().setAttributes(layoutParams);
    }


    private void findView() {
        txt_nav_close = (TextView)findViewById(R.id.txt_nav_close);
        txt_nav_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txt_nav_start = (TextView)findViewById(R.id.txt_nav_start);
        txt_nav_end = (TextView)findViewById(R.id.txt_nav_end);

        txt_nav_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start label uses the start pair of fields and the end label uses the end
                // pair. Each pair is passed as it stands at tap time.
                startNav(latlon_start,startAddressStr);
            }
        });

        txt_nav_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNav(latlon_end,endAddressStr);
            }
        });

    }

    // 坐标格式为 "纬度_经度"
    private void startNav(String mLatlon,String mAddress){
        try{
            // For "31.2_121.5", split yields ["31.2", "121.5"] and the LatLng is (31.2, 121.5). A
            // string without an underscore leaves split[1] out of range, and an empty string fails
            // parseDouble. Both cases land in the catch.
            String[] split = mLatlon.split("_");
            LatLng latlon = new LatLng(Double.parseDouble(split[0]),Double.parseDouble(split[1]));
            BaiduMapUtils.startNav(context,latlon,mAddress);
            dismiss();
        }catch (Throwable e){
            // The catch takes any Throwable, so number-format and index errors from parsing, and
            // anything thrown by the navigation call, end here with a toast.
            Toast.makeText(context,"调用导航失败！",Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}

/*
 * Bottom sheet with three linked wheels (province, city, district) filled from CityUtils data;
 * confirming passes the joined full labels to the listener. findView loads the provinces, seeds
 * the city and district wheels from the first province and its first city, and wires selection
 * listeners. A province change calls updateCity, which resets the city wheel and cascades to
 * updateZone. The fields pro, city and zone hold the chosen indices and drop to 0 whenever a
 * parent wheel is reloaded, so they match the reset wheel.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.CityBean;
import com.elbevo.driver.bean.ProBean;
import com.elbevo.driver.bean.ZoneBean;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.view.customloop.LoopView;
import com.elbevo.driver.utils.view.customloop.OnItemSelectedListener;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:地区选择
 */

public class AreaDialog extends Dialog {
    private int position = 0;
    private LoopView loop_pro, loop_city, loop_zone;
    private LoadingLayout loadingLayout;
    private List<String> lines = new ArrayList<>();
    private TextView okBtn, noBtn;
    private ItemClick click;
    private Context context;
    private CityUtils utils;
    private List<ProBean> proBeans;
    private List<CityBean> cityBeans;
    private List<ZoneBean> zoneBeans;
    /**
     * Selected indices into proBeans, cityBeans and zoneBeans; each must stay inside its current
     * list, which is why every reload resets the child index to 0.
     */
    private int pro, city, zone;

    private OnItemSelectedListener listener_pro, listener_city, listener_zone;


    public void setClick(ItemClick click) {
        this.click = click;
    }

    public AreaDialog(@NonNull Context context) {
        super(context, R.style.DialogNull);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_area);
        findView();
        //获取屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        //定义窗口大小
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full screen width and 40% of the height, pinned to the bottom; on a 1080x1920 screen the
        // sheet is 1080x768.
        p.width = dm.widthPixels;
        p.height = (int) (dm.heightPixels * 0.4);
        getWindow().setAttributes(p);  // 将属性设置给窗体
        getWindow().setGravity(Gravity.BOTTOM);  // 弹出位置
        // Tapping outside the sheet dismisses it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Null or empty gives "". A label longer than 7 characters keeps its first 7 plus "...", so a
     * 9-character label becomes 10 characters; shorter labels are returned unchanged.
     */
    private String getLable(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            if (s.length() > 7) {
                s = s.substring(0, 7) + "...";
            }
        }
        return s;
    }

    private void findView() {
        utils = new CityUtils(context);
        proBeans = utils.getPros();
        // With no provinces the method returns before the wheels and buttons are wired, so only
        // the toast is shown.
        if (proBeans == null || proBeans.isEmpty()) {
            Toast.makeText(context, "暂时不能选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // The initial wheels show the first province's cities and the first city's districts,
        // matching the starting values pro = city = zone = 0.
        cityBeans = utils.getCitys(proBeans.get(0).getValue());
        zoneBeans = utils.getZones(cityBeans.get(0).getValue());
        List<String> lable_pro = new ArrayList<>();
        List<String> lable_city = new ArrayList<>();
        List<String> lable_zone = new ArrayList<>();
        for (ProBean bean : proBeans) {
            lable_pro.add(getLable(bean.getLabel()));
        }
        for (CityBean bean : cityBeans) {
            lable_city.add(getLable(bean.getLabel()));
        }
        for (ZoneBean bean : zoneBeans) {
            lable_zone.add(getLable(bean.getLabel()));
        }

        loop_pro = findViewById(R.id.loop_pro);
        loop_pro.setNotLoop();
        loop_pro.setItems(lable_pro);
        loop_pro.setListener(listener_pro = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                pro = index;
                // Selecting a province replaces cityBeans and zoneBeans through updateCity, which
                // also resets city and zone to 0.
                updateCity(proBeans.get(index));
            }
        });

        loop_city = findViewById(R.id.loop_city);
        loop_city.setNotLoop();
        loop_city.setItems(lable_city);
        loop_city.setListener(listener_city = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                city = index;
                // Selecting a city reloads only the district wheel and resets zone.
                updateZone(cityBeans.get(index));
            }
        });

        loop_zone = findViewById(R.id.loop_zone);
        loop_zone.setNotLoop();
        loop_zone.setItems(lable_zone);
        loop_zone.setListener(listener_zone = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                zone = index;
            }
        });

        okBtn = findViewById(R.id.dialog_sure1);
        noBtn = findViewById(R.id.dialog_cancel1);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the province, city and district at the chosen indices using the full
                // labels, not the shortened wheel text. A province label ending in 市 is left out,
                // so the result then begins at the city label. Lists that updateCity left null or
                // empty add nothing.
                String s = "";
                if (proBeans != null && !proBeans.isEmpty()) {
                    s = proBeans.get(pro).getLabel();
                    if (s.endsWith("市")) {
                        s = "";
                    }
                }
                if (cityBeans != null && !cityBeans.isEmpty()) {
                    s += cityBeans.get(city).getLabel();
                }
                if (zoneBeans != null && !zoneBeans.isEmpty()) {
                    s += zoneBeans.get(zone).getLabel();
                }

                // The listener is called directly before dismiss, so setClick must be called
                // before the user can press OK.
                click.onClick(s);
                dismiss();
            }
        });
    }

    /**
     * 更新市
     */
    private void updateCity(ProBean proBean) {
        // Called from the province listener; it replaces cityBeans and always resets the city
        // wheel and its index.
        cityBeans = utils.getCitys(proBean.getValue());
        List<String> city_lable = new ArrayList<>();
        if (cityBeans != null && !cityBeans.isEmpty()) {
            for (CityBean bean : cityBeans) {
                city_lable.add(getLable(bean.getLabel()));
            }
        } else {
            // A single blank item keeps the wheel from being empty when a province has no cities;
            // the district wheel is then cleared to a single blank item as well.
            city_lable.add(" ");
            zoneBeans = null;
            List<String> zone_lable = new ArrayList<>();
            zone_lable.add(" ");
            loop_zone.setItems(zone_lable);
            zone = 0;
        }
        loop_city.setItems(city_lable);
        // The index is reset after setItems so it points at the new list's first entry, which is
        // what the wheel shows after a reload.
        city = 0;

        if (cityBeans != null && !cityBeans.isEmpty()) {
            // Only a non-empty city list cascades into a district reload; the empty case already
            // cleared the district wheel above.
            updateZone(cityBeans.get(0));
        }

    }

    /**
     * 更新区
     */
    private void updateZone(CityBean cityBean) {
        List<String> zone_lable = new ArrayList<>();
        // Replaces zoneBeans. A single blank item stands in when the city has no districts, and
        // zone resets to 0 so the OK handler reads the first entry.
        zoneBeans = utils.getZones(cityBean.getValue());
        if (zoneBeans != null && !zoneBeans.isEmpty()) {
            for (ZoneBean bean : zoneBeans) {
                zone_lable.add(getLable(bean.getLabel()));
            }
        } else {
            zone_lable.add(" ");
        }
        loop_zone.setItems(zone_lable);
        zone = 0;
    }

}

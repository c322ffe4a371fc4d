/*
 * A bottom-sheet single-choice picker built on a LoopView wheel, with three modes chosen by type.
 * Mode 0 loads the driver's routes from line/line/driver behind a leading "全部". Mode 2 fills a
 * fixed local list. Any other value loads invoice titles for the ids from order/invoice/getname.
 * The shared lines list and position index connect the loaders, the wheel listener and the confirm
 * button. findView picks the mode inside onCreate, so setType and setIds must be called before the
 * first show.
 */
package com.elbevo.driver.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResultList;
import com.elbevo.driver.bean.LineBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.view.customloop.LoopView;
import com.elbevo.driver.utils.view.customloop.OnItemSelectedListener;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选弹出对话框
 * 线路
 */
public class RouteDilog extends Dialog {

    private LoopView loopView;
    private TextView off_title;
    private TextView okBtn, noBtn;
    private ItemClick click;
    /**
     * The index into lines of the current choice. Wheel scrolls and the loaders' preselection
     * change it, and only the confirm button reads it.
     */
    private int position = 0;
    /**
     * Assigned in findView, so it is non-null by the time the confirm button can be pressed.
     */
    private OnItemSelectedListener listener;
    /**
     * Replaced by a fresh list in findView. The loaders append to that list, and the same instance
     * is handed to the wheel.
     */
    private List<String> lines = new ArrayList<>();
    private LoadingLayout loadingLayout;
    private Context context;
    private int type = 0;  //0:路线 2：类型 其他：发票抬头
    /**
     * Read only in invoice-title mode, where it is sent as the ids field.
     */
    private String[] ids;

    public RouteDilog(@NonNull Context context) {
        super(context, R.style.DialogNull);
        this.context = context;
    }

    public void setClick(ItemClick click) {
        this.click = click;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_route);
        findView();
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes the full screen width and 30% of the height, placed at the bottom. A
        // 1920 px tall screen gives 576 px.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = (int) (dm.heightPixels * 0.3);
        getWindow().setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.BOTTOM);

        // 点击窗体外部时关闭对话框
        setCanceledOnTouchOutside(true);
    }

    private void findView() {
        off_title = (TextView) findViewById(R.id.off_title);
        // Only route mode seeds "全部" here. Type mode adds its own three entries in getType, and
        // title mode starts empty until its reply arrives.
        lines = new ArrayList<>();
        if (type == 0) {
            lines.add("全部");
        }
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loopView = (LoopView) findViewById(R.id.loopView);
        loopView.setNotLoop();
        loopView.setItemsVisibleCount(5);
        listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel reports an index into the items it was given, which is the lines list
                // itself, so the index maps directly onto lines.
                position = index;
            }
        };
        loopView.setListener(listener);
        okBtn = (TextView) findViewById(R.id.dialog_sure1);
        noBtn = (TextView) findViewById(R.id.dialog_cancel1);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // If lines is still empty when confirm is pressed (title mode before or
                    // without data), get throws. The catch then only dismisses and does not notify
                    // the listener.
                    try {
                        if (click != null)
                            click.onClick(lines.get(position));
                        dismiss();
                    } catch (Exception e) {
                        dismiss();
                    }
                }
            }
        });

        // The mode is dispatched once, when the views are first bound, so a later setType call
        // does not reload the list.
        if (type == 0)
            getRoute();
        else if (type == 2) {
            off_title.setText("选择类型");
            getType();
        } else {
            off_title.setText("发票抬头");
            getPerson();
        }

    }

    //获取路线
    private void getRoute() {

        //从sharepreferences中获取已存好的token
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
        String TOKEN = sharedPreferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The body is {"token":"…"} built by concatenation, with an empty token when none is
        // stored.
        TOKEN = "{\"token\":\"" + TOKEN + "\"}";
        RestClient.builder()
                .url("line/line/driver")
                .raw(TOKEN)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        BaseResultList baseResult = BaseResultList.fromJson(response, LineBean.class);
                        // A "0000" reply with lines appends their names after "全部", while an empty
                        // list shows the Empty state. Any other code shows Empty, except "1401",
                        // which leaves the loading layout as it was.
                        if (baseResult.getCode().equals("0000")) {
                            if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                                for (LineBean each : (List<LineBean>) baseResult.getData()) {
                                    lines.add(each.getName());
                                }
                                loopView.setItems(lines);
                                // Starting the wheel at 1 preselects the first real line after
                                // "全部".
                                if (lines.size() >= 2) {
                                    // With "全部" plus a single route, lines.size() is 2, so that
                                    // route at index 1 becomes the starting choice.
                                    loopView.setInitPosition(1);
                                    position = 1;
                                }
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }

                        } else if (!baseResult.getCode().equals("1401")) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Transport failure and server error both show the Error state but leave
                        // the dialog open, so the user can still cancel.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        Log.i("xiaohua", "onFailure: ");
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Error);
                Log.i("xiaohua", "onIError: " + msg);
            }
        }).build().post();
    }

    //获取抬头
    private void getPerson() {
        // orderType is always "1". ids is placed in the map as the array object itself, and
        // conversion into the body is left to CommonMethod.getParams.
        Map<String, Object> raw = new HashMap<>();
        raw.put("orderType", "1");
        raw.put("ids", ids);
        RestClient.builder().url("order/invoice/getname")
                .raw(CommonMethod.getParams(raw))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("xiaohua", "response是" + response);
                        BaseResultList<String> baseResult = BaseResultList.fromJson(response, String.class);
                        if (baseResult.getCode().equals("0000")) {
                            if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                                // This mode has no leading "全部", so starting at 0 preselects the
                                // first title.
                                lines.addAll(baseResult.getData());
                                // The titles were appended to the list bound in findView, which
                                // starts empty in this mode, so title 0 sits at index 0.
                                loopView.setItems(lines);
                                // With a single title this check fails, but position is already 0
                                // unless the wheel was scrolled, so the first title is still
                                // chosen.
                                if (lines.size() >= 2) {
                                    loopView.setInitPosition(0);
                                    position = 0;
                                }
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }

                        } else if (!baseResult.getCode().equals("1401")) {
                            // Error codes are handled as in getRoute: every code except "1401"
                            // shows Empty.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        Log.i("xiaohua", "onFailure: ");
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Error);
                Log.i("xiaohua", "onIError: " + msg);
            }
        }).build().post();
    }

    //获取类型
    private void getType() {
        // The local list needs no request. Both the wheel and position start at index 1 ("收入"), so
        // confirming without scrolling returns "收入".
        lines.add("全部");
        lines.add("收入");
        lines.add("支出");
        loopView.setItems(lines);
        loopView.setInitPosition(1);
        position = 1;
    }
}

/*
 * Shows one chartered order's details to the driver and lets the driver act on it. onCreate reads
 * the order id and line name from the intent, binds the views and wires the listeners in initView.
 * onResume then runs initData, so the order is fetched again each time the screen comes back to
 * the front. initData posts the id, turns the outcome into a loading-layout state and hands a
 * successful bean to showData. showData fills the text, picks the action buttons from the status
 * and the passenger list, and arms the call icon.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CharteredListAdapter;
import com.elbevo.driver.adapter.CharteredPersonAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CharteredDetailBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.CharteredEndDialog;
import com.elbevo.driver.utils.dialog.CharteredStartDialog;
import com.elbevo.driver.utils.dialog.ChateredNoPersonDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*包车详情*/
public class CharterdDetailNewActivity extends AppCompatActivity
{
    @BindView(R.id.imgcall)
    ImageView imgcall;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_service_type)
    TextView txt_service_type;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_place)
    TextView txt_place;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_driver_name)
    TextView txt_driver_name;
    @BindView(R.id.txt_driver_car)
    TextView txt_driver_car;
    @BindView(R.id.txt_none)
    TextView txt_none;
    @BindView(R.id.btnInputService)
    Button btnInputService;
    @BindView(R.id.btnStartService)
    Button btnStartService;
    @BindView(R.id.btnService)
    Button btnService;
    @BindView(R.id.recycler_person)
    RecyclerView recycler_person;

    /**
     * Runs on taps of img_back through CharterdDetailNewActivity_ViewBinding, which debounces the
     * clicks.
     */
    @OnClick(R.id.img_back)
    void back()
    {
        finish();
    }

    /**
     * Order id used as "id" in both requests, handed to the dialogs, and passed on as "orderId";
     * it stays empty until onCreate reads the intent.
     */
    private String id = "";
    /**
     * Renders year, month and day with Chinese markers, then 24-hour time, for the departure shown
     * in txt_time.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd HH:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charterd_detail_new);
        ButterKnife.bind(this);
        // getExtras() returns null when the intent carries no extras, so the caller must supply at
        // least one; a missing "id" key falls back to "".
        id = getIntent().getExtras().getString("id", "");
        String lineName = getIntent().getExtras().getString("lineName", "");
        // The line name comes only from the intent and is never overwritten by the fetched detail.
        txt_place.setText(lineName);
        // Must follow ButterKnife.bind, because initView dereferences the bound fields.
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Fetching here rather than in onCreate makes the page refresh after returning from
        // CharteredAddIdentityInfoActivity or any other screen.
        initData();
    }

    private void initView()
    {
        txtTitle.setText("订单详情");
        // Lets the loading layout's empty or error state retry the fetch.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                initData();
            }
        });
        // A tap anywhere on the loading layout also refetches the order.
        loadingLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                initData();
            }
        });
        btnService.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ends the service; the dialog's click callback reruns initData, so the status and
                // buttons redraw after the change.
                CharteredEndDialog dialog = new CharteredEndDialog(CharterdDetailNewActivity.this, id);
                dialog.setClick(new ItemClick()
                {
                    @Override
                    public void onClick(Object object)
                    {
                        initData();
                    }
                });
                dialog.show();
            }
        });
        btnStartService.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before starting the service, asks the server whether passenger info exists for
                // this order.
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                RestClient.builder()
                        .url("order/tailoredbusorder/cheackpassegerinfo")
                        .raw(CommonMethod.getParams(map))
                        .success(new ISuccess()
                        {
                            @Override
                            public void onSuccess(String response)
                            {
                                Log.e("onSuccess", response);
                                // The body is compared as raw text, so only an exact "false" or
                                // "true" acts; any other body, such as a quoted or wrapped value,
                                // shows nothing.
                                if ("false".equals(response)) {//没有乘客信息
                                    ChateredNoPersonDialog dialog = new ChateredNoPersonDialog(CharterdDetailNewActivity.this, id);
                                    dialog.show();
                                } else if ("true".equals(response)) {//有乘客信息
                                    // With passengers on record, the start dialog opens, and its
                                    // callback refreshes the page so the new status takes effect.
                                    CharteredStartDialog dialog = new CharteredStartDialog(CharterdDetailNewActivity.this, id);
                                    dialog.setClick(new ItemClick()
                                    {
                                        @Override
                                        public void onClick(Object object)
                                        {
                                            initData();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        })
                        .failure(new IFailure()
                        {
                            @Override
                            public void onFailure()
                            {
                                // Transport failure and server error both give the same toast and
                                // leave the screen as it was.
                                Toast.makeText(CharterdDetailNewActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .error(new IError()
                        {
                            @Override
                            public void onError(int code, String msg)
                            {
                                Toast.makeText(CharterdDetailNewActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .build()
                        .post();
            }
        });
        btnInputService.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens passenger identity entry for this order; onResume refetches when the user
                // comes back.
                Intent intent = new Intent(CharterdDetailNewActivity.this, CharteredAddIdentityInfoActivity.class);
                intent.putExtra("orderId", id);
                startActivity(intent);
            }
        });
        // Registers the same reload action once more, so a retry from the layout still runs
        // initData.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener()
        {
            @Override
            public void onReload(View v)
            {
                initData();
            }
        });
    }

    private void initData()
    {
        // Shows the spinner first; each outcome below replaces it with Empty, Success or Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RestClient.builder()
                .url("order/tailoredbusorder/tailoredbusorderdetails")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        BaseResult baseBean = BaseResult.fromJson(response, CharteredDetailBean.class);
                        // A null parse result or a result without data counts as Empty, not Error,
                        // whatever the code says.
                        if (baseBean == null || baseBean.getData() == null) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        } else {
                            // With data present but a code other than "0000", or no code, the
                            // layout shows Error, which offers reload.
                            if ("0000".equals(baseBean.getCode())) {
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // The cast relies on fromJson having been given
                                // CharteredDetailBean.class above.
                                showData((CharteredDetailBean) baseBean.getData());
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                })
                .failure(new IFailure()
                {
                    @Override
                    public void onFailure()
                    {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError()
                {
                    @Override
                    public void onError(int code, String msg)
                    {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * Fills every field from one detail bean and decides the buttons; it runs after each
     * successful fetch, so all it sets must be safe to set again.
     */
    private void showData(final CharteredDetailBean bean)
    {
        txt_order_no.setText(bean.getOrderNum());
        // Type and status labels come from the list adapter's static helpers, so this page and the
        // list show the same wording.
        txt_service_type.setText(CharteredListAdapter.getorderType(bean.getOrderGenre()));
        // An unparsable or missing departure time leaves txt_time blank.
        Date time = TimeUtils.StrToDate(bean.getDepartTime());
        if (time == null) {
            txt_time.setText("");
        } else {
            txt_time.setText(formatter.format(time));
        }
        // The count gets a "人" suffix, e.g. 4 becomes "4人".
        txt_number.setText(bean.getPassengerNum() + "人");
        if (bean.getPrice() == null) {
            txt_totalPrice.setText("");
        } else {
            // A price of 120.50 shows as "￥120.50元"; a null price leaves the field blank.
            txt_totalPrice.setText("￥" + bean.getPrice().toPlainString() + "元");
        }
        txt_driver_name.setText(bean.getDriverName());
        txt_driver_car.setText(bean.getCarNum());
        txt_status.setText(CharteredListAdapter.getStatus(bean.getStatus()));
        // Status 2 shows the input and start buttons; status 3 shows only the end button; any
        // other status hides all three.
        if (bean.getStatus() == 2) {//待服务
            btnService.setVisibility(View.GONE);
            btnInputService.setVisibility(View.VISIBLE);
            btnStartService.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 3) {//服务中
            btnService.setVisibility(View.VISIBLE);
            btnInputService.setVisibility(View.GONE);
            btnStartService.setVisibility(View.GONE);
        } else {
            btnService.setVisibility(View.GONE);
            btnInputService.setVisibility(View.GONE);
            btnStartService.setVisibility(View.GONE);
        }
        // A null or empty passenger list shows the txt_none placeholder instead of the list.
        if (bean.getPassengerList() == null || bean.getPassengerList().isEmpty()) {
            txt_none.setVisibility(View.VISIBLE);
            recycler_person.setVisibility(View.GONE);
        } else {
            txt_none.setVisibility(View.GONE);
            recycler_person.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set on each refresh, replacing the previous
            // ones.
            recycler_person.setLayoutManager(new LinearLayoutManager(this));
            CharteredPersonAdapter adapter = new CharteredPersonAdapter(this, bean.getPassengerList());
            recycler_person.setAdapter(adapter);
            // This can only hide the input button, never show it: with 3 booked and 3 listed it
            // hides; with 2 listed the status choice above stands.
            if (bean.getPassengerNum() <= bean.getPassengerList().size()) {
                btnInputService.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each refresh, so it dials the phone from the latest bean.
        imgcall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without the CALL_PHONE grant the tap does nothing; no permission request is made
                // here.
                if (ContextCompat.checkSelfPermission(CharterdDetailNewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getPhone()));
                    startActivity(intent);
                }
            }
        });
    }
}

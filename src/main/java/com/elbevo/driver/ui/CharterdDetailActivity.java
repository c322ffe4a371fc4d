/*
 * Shows one chartered order fetched by the id in the intent extras and offers a start or an end
 * action depending on its status. onCreate reads the id, then initView sets the title and wires
 * both buttons to dialogs that get the same id. Each dialog's callback runs initData again, so the
 * details reload after the dialog reports back. initData posts the id, and showData fills the text
 * views, chooses which button shows and makes the phone number dial when CALL_PHONE is granted.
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
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.CharteredListAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CharteredDetailBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.CharteredEndDialog;
import com.elbevo.driver.utils.dialog.CharteredStartDialog;
import com.elbevo.driver.utils.timer.TimeUtils;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CharterdDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_service_type)
    TextView txt_service_type;
    @BindView(R.id.txt_start_place)
    TextView txt_start_place;
    @BindView(R.id.txt_end_place)
    TextView txt_end_place;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_phone_number)
    TextView txt_phone_number;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;
    @BindView(R.id.txt_driver_name)
    TextView txt_driver_name;
    @BindView(R.id.txt_driver_car)
    TextView txt_driver_car;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.btnStartService)
    Button btnStartService;
    @BindView(R.id.btnService)
    Button btnService;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Order id used by the details request and passed to both dialogs; it stays "" when the extra
     * is absent.
     */
    private String id="";
    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charterd_detail);
        ButterKnife.bind(this);
        // getExtras() must return a non-null bundle, so the launching intent needs at least one
        // extra; a missing "id" key falls back to "".
        id=getIntent().getExtras().getString("id","");
        initView();
        initData();
    }

    private void initView() {
        txtTitle.setText("订单详情");

        btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end dialog gets the same order id; its ItemClick callback refreshes this
                // screen through initData.
                final CharteredEndDialog dialog=new CharteredEndDialog(CharterdDetailActivity.this,id);
                dialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object obj) {
                        initData();
                    }
                });
                dialog.show();
            }
        });
        btnStartService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start dialog works the same way as the end dialog: same id, and a refresh on
                // callback.
                final CharteredStartDialog dialog=new CharteredStartDialog(CharterdDetailActivity.this,id);
                dialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object obj) {
                        initData();
                    }
                });
                dialog.show();

            }
        });

        // The underline and anti-aliasing make the number look like a tappable link; the click
        // action is added later in showData.
        txt_phone_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txt_phone_number.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Posts the id to order/tailoredbusorder/tailoredbusorderdetails. A null result or null data
     * shows Empty; "0000" with data shows Success and fills the views; failure and error show
     * Error.
     */
    private void initData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        RestClient.builder()
                .url("order/tailoredbusorder/tailoredbusorderdetails")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResult<CharteredDetailBean> bean = BaseResult.fromJson(result, CharteredDetailBean.class);
                        if ((bean == null) || (bean.getData() == null)) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        } else if ("0000".equals(bean.getCode())) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            showData(bean.getData());
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * Called on every successful load, so it overwrites all fields and resets button visibility
     * each time.
     */
    private void showData(final CharteredDetailBean bean){
        txt_order_no.setText(bean.getOrderNum());
        // Order type and status labels come from CharteredListAdapter's helpers, so the list and
        // this screen show the same wording.
        txt_service_type.setText(CharteredListAdapter.getorderType(bean.getOrderGenre()));
        txt_start_place.setText(bean.getStartAddress());
        txt_end_place.setText(bean.getEndAddress());
        // A departure time that TimeUtils.StrToDate cannot parse yields null and an empty field;
        // otherwise formatter shows it to the minute.
        final Date date = TimeUtils.StrToDate(bean.getDepartTime());
        if (date != null) {
            txt_time.setText(formatter.format(date));
        } else {
            txt_time.setText("");
        }
        txt_phone_number.setText(bean.getPhone());
        // The passenger count is printed with the suffix "人", for example 3 becomes "3人".
        txt_number.setText(bean.getPassengerNum()+"人");
        if(bean.getPrice()==null){
            txt_totalPrice.setText("");
        }else {
            // toPlainString prints the amount without exponent notation, so a value such as 1E+2
            // shows as "100元"; a null price leaves the field blank.
            txt_totalPrice.setText(bean.getPrice().toPlainString()+"元");
        }
        txt_driver_name.setText(bean.getDriverName());
        txt_driver_car.setText(bean.getCarNum());
        txt_status.setText(CharteredListAdapter.getStatus(bean.getStatus()));
        // Status 2 shows only the start button, 3 shows only btnService (the end dialog), and
        // every other status hides both.
        if(bean.getStatus()==2){
            btnService.setVisibility(View.GONE);
            btnStartService.setVisibility(View.VISIBLE);
        }else if(bean.getStatus()==3){
            btnService.setVisibility(View.VISIBLE);
            btnStartService.setVisibility(View.GONE);
        }else {
            btnService.setVisibility(View.GONE);
            btnStartService.setVisibility(View.GONE);
        }

        // Set again on each load, replacing the previous listener, so the number dialled is always
        // the latest one.
        txt_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission granted the tap does nothing; no permission request is
                // made here.
                if (ContextCompat.checkSelfPermission(CharterdDetailActivity.this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getPhone()));
                    startActivity(callIntent);
                }
            }
        });
    }

    /**
     * A field initializer, so it exists before onCreate runs even though it is declared last; its
     * pattern keeps minutes and drops seconds.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}

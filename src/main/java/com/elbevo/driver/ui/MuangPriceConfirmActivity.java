/*
 * Shows the bill of a finished city order from the MuangPriceBean and order number passed as
 * intent extras. The driver can add an other-fee amount and a note before confirming with a post
 * to order/cityorder/verifybillofdriver. The other-fee field recomputes the displayed total on
 * each edit, while confirmPrice reads the field again and computes the total it sends. A
 * 180-second countdown driven by a Handler calls confirmPrice on its own when it runs out. Back is
 * blocked with a toast, so only a successful confirmation closes the screen, and it also sets
 * CommonMuangDialogActivity.isSuccess.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.MuangPriceBean;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MuangPriceConfirmActivity extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    //订单号
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;

    //起步价
    @BindView(R.id.txt_initiatePrice)
    TextView txt_initiatePrice;

    //实际里程费用
    @BindView(R.id.txt_actualDistance)
    TextView txt_actualDistance;

    //等待费用
    @BindView(R.id.txt_waitingTime)
    TextView txt_waitingTime;

    //空驶费用
    @BindView(R.id.txt_deadheadKilometres)
    TextView txt_deadheadKilometres;

    //远距离费用
    @BindView(R.id.txt_romoteKilometres)
    TextView txt_romoteKilometres;

    //其他费用
    @BindView(R.id.txt_otherPrice)
    EditText txt_otherPrice;

    //合计
    @BindView(R.id.txt_totalPrice)
    TextView txt_totalPrice;

    //备注
    @BindView(R.id.txt_note)
    EditText txt_note;

    @BindView(R.id.btnDown)
    Button btnDown;

    private MuangPriceBean priceBean;// 费用详情
    private String orderNo = "";

    @OnClick(R.id.img_back)
    void back() {
        // The back icon only asks the driver to confirm the fees; it does not close the screen.
        Toast.makeText(this, "请确认费用！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muang_money);
        ButterKnife.bind(this);
        // Both extras come from getExtras(), so the starting intent must carry a bundle with a
        // serializable bean; orderNo falls back to an empty string.
        priceBean = (MuangPriceBean) getIntent().getExtras().getSerializable("bean");
        orderNo = getIntent().getExtras().getString("orderNo", "");
        initView();
        initListener();
        // The countdown starts only after the views are filled.
        initTimer();
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Removes the pending countdown tick so confirmPrice is not called after the screen
            // has closed; the try swallows any throw from this cleanup.
            handler.removeCallbacks(runnable);
        } catch (Throwable e) {
        }
    }

    private void initView() {
        txtTitle.setText("确认账单");
        txt_order_no.setText("订单号 " + orderNo);

        String priceStr = "";
        // Coefficients 0 and 1 each add a period label to the mileage row; any other value adds
        // none.
        if (priceBean.getPriceCoefficient() == 0) {
            priceStr = "(普通时段)";
        } else if (priceBean.getPriceCoefficient() == 1) {
            priceStr = "(高峰时段)";
        }

        txt_initiatePrice.setText(priceBean.getStartMileage() + "公里     " + Utils.doubleFormat(priceBean.getInitiatePrice()) + " 元");
        txt_actualDistance.setText(Utils.doubleFormat(priceBean.getActualDistance()) + "公里     " + Utils.doubleFormat(priceBean.getKilometerPrice()) + " 元" + priceStr);
        txt_waitingTime.setText(priceBean.getWaitingTime() + "分钟     " + Utils.doubleFormat(priceBean.getWaitingPrice()) + " 元");
        txt_deadheadKilometres.setText(Utils.doubleFormat(priceBean.getDeadheadKilometres()) + "公里     " + Utils.doubleFormat(priceBean.getDeadheadPrice()) + " 元");
        txt_romoteKilometres.setText(Utils.doubleFormat(priceBean.getRemoteDistance()) + "公里     " + Utils.doubleFormat(priceBean.getRemoteDistancePrice()) + " 元");
        // Base total from the bean, before any other fee typed below.
        txt_totalPrice.setText(Utils.doubleFormat(priceBean.getTotalPrice()) + "元");
    }

    private void initListener() {
        txt_otherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Re-read on every edit; for example, a bean total of 25.5 with 3 typed gives
                    // 28.5, shown as "28.50".
                    double other = Double.parseDouble(txt_otherPrice.getText().toString().trim());
                    double total = priceBean.getTotalPrice() + other;

                    String totalStr = String.format("%.2f", total);
                    txt_totalPrice.setText(totalStr);
                } catch (Exception e) {
                    // Empty or unparsable text, such as "" or "-", falls back to the bean total
                    // printed by string concatenation, e.g. "25.5", with neither two decimals nor
                    // the 元 suffix.
                    txt_totalPrice.setText(priceBean.getTotalPrice() + "");
                }
            }
        });

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPrice();
            }
        });
    }

    private void confirmPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", priceBean.getId());
        // An empty other-fee field counts as 0.0, so the sent total equals the bean total.
        double otherPrice = 0.0;
        if (!TextUtils.isEmpty(txt_otherPrice.getText().toString())) {
            try {
                otherPrice = Double.parseDouble(txt_otherPrice.getText().toString());
            } catch (NumberFormatException e) {
                otherPrice = 0.0;
            }
        }

        // The total is recomputed here rather than read from txt_totalPrice, so the displayed text
        // never feeds the request.
        double total = priceBean.getTotalPrice() + otherPrice;
        map.put("otherPrice", otherPrice);
        map.put("note", txt_note.getText().toString());
        map.put("totalPrice", total);

        RestClient.builder()
                .url("order/cityorder/verifybillofdriver")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (HttpManger.httpStatus(response)) {
                            Log.e("response", response);
                            Toast.makeText(MuangPriceConfirmActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            // Set to true only on a confirmed bill, just before finish closes the
                            // screen.
                            CommonMuangDialogActivity.isSuccess = true;
                            finish();
                        } else {
                            Toast.makeText(MuangPriceConfirmActivity.this, HttpManger.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(MuangPriceConfirmActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Toast.makeText(MuangPriceConfirmActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }

    @BindView(R.id.txt_tm)
    TextView txt_tm;
    /**
     * Seconds left in the countdown; each tick lowers it by one.
     */
    private int recLen = 180;

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // handler自带方法实现定时器
            if (recLen > 0) {
                recLen--;
                // Above 60 the text is minutes and seconds without zero padding, e.g. 179 shows
                // 2：59 and 61 shows 1：1; from 60 down it shows plain seconds, e.g. 60s.
                if (recLen > 60) {
                    int minute = recLen / 60;
                    int second = recLen % 60;
                    txt_tm.setText(minute + "：" + second);
                } else {
                    txt_tm.setText(recLen + "s");
                }
                // The runnable reposts itself each second while time remains; with the first post
                // at 1 s, recLen reaches 0 at about 180 s and the tick at about 181 s confirms.
                handler.postDelayed(this, 1000);
            } else {
                // 倒计时结束后自动确认费用
                txt_tm.setText("0S");
                // This branch does not repost, so the countdown stops after calling confirmPrice;
                // recLen is reset to 180 without restarting it.
                recLen = 180;
                confirmPrice();
            }
        }
    };

    private void initTimer() {
        //开启
        handler.postDelayed(runnable, 1000);

    }

    @Override
    public void onBackPressed() {
        // System back is swallowed as well; super is not called, so the activity stays open.
        Toast.makeText(this, "请确认费用！", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Collects invoice details for a set of orders, submits an invoice request, and for paper invoices
 * then starts a WeChat payment. onCreate reads the order type, amount and comma-joined order ids
 * from the launching intent, finds the views and wires listeners. Those listeners keep the shared
 * fields (invoiceType, upType, invoiceUp, contactAddress, notes) in step with what the user taps.
 * The submit button checks these fields and posts them to order/invoice/apply. On a 0000 reply it
 * either passes the returned data to wxPay as an invoice id or closes the page. wxPay posts that
 * id, stores a pay-source value in shared preferences and sends a PayReq to the WeChat app.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.PayInfoBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.dialog.AreaDialog;
import com.elbevo.driver.utils.dialog.RouteDilog;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票申请页面
 */
public class InvoiceApplyActivity extends AppCompatActivity {
    //布局组件
    private LinearLayout layout_elec, layout_paper, layout_receive;  //电子、普通发票选择按钮
    private RadioGroup rg_group;
    private RadioButton rb_group, rb_person;
    private EditText edt_billhead, edt_tax, edt_add, edt_bank, edt_name, edt_phone, edt_area;
    private TextView tv_money, tv_billhead, tv_area, tv_elec, tv_elecday, tv_paper, tv_paperday;
    /**
     * Each checkbox adds or removes its own code in notes; see initListener.
     */
    private CheckBox cb_tm, cb_pro, cb_city, cb_name;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    private Button btnSubmit;

    private CityUtils utils;
    //发票数据
    private int invoiceType = 1;  //1 普通 0 电子
    /**
     * Starts at 1, so the title typed in edt_billhead is used unless the radio group switches to
     * the employee title.
     */
    private int upType = 1;  //1集团抬头   0员工抬头
    /**
     * Overwritten in onCreate from the "type" extra; getInt gives 0 when the key is missing.
     */
    private int orderType = 1;  //订单类型
    /**
     * Filled in showData; an empty "ids" extra gives a one-element array holding "", because
     * splitting "" yields [""].
     */
    private String[] ids;
    /**
     * For upType 0 this holds the title picked in RouteDilog; for upType 1 it is copied from
     * edt_billhead at submit time.
     */
    private String invoiceUp = "";  //发票抬头
    /**
     * Holds only the region picked in AreaDialog; the street text from edt_area is appended when
     * the request is built.
     */
    private String contactAddress = "";
    private double money = 0;
    /**
     * Keeps the codes in the order the boxes were checked, and is sent as a String array.
     */
    private List<String> notes = new ArrayList<>();
    //微信支付
    private IWXAPI api;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_apply);
        ButterKnife.bind(this);
        // getExtras() must be non-null, so this activity has to be started with extras.
        orderType = getIntent().getExtras().getInt("type");
        utils = new CityUtils(this);
        utils.copyBigDataToSD();
        // initView must run before showData and initListener, because both use the view fields it
        // assigns.
        initView();
        showData();
        initListener();
    }

    //获取页面数据
    private void showData() {
        money = getIntent().getExtras().getDouble("money", 0);
        // Uses Double's string form, so 12.5 shows as "￥12.5" and 12 shows as "￥12.0".
        tv_money.setText("￥" + money);
        String idss = getIntent().getExtras().getString("ids", "");
        // For example, "101,102" becomes {"101","102"}; the array goes to RouteDilog and into the
        // request.
        ids = idss.split(",");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // txtTitle is bound by ButterKnife.bind in onCreate, so this works only after that call.
        txtTitle.setText("发票管理");
        layout_elec = findViewById(R.id.layout_elec);
        layout_paper = findViewById(R.id.layout_paper);
        rg_group = findViewById(R.id.rg_group);
        rb_group = findViewById(R.id.rb_group);
        rb_person = findViewById(R.id.rb_person);
        edt_billhead = findViewById(R.id.edt_billhead);
        tv_billhead = findViewById(R.id.tv_billhead);
        edt_tax = findViewById(R.id.edt_tax);
        edt_add = findViewById(R.id.edt_add);
        edt_bank = findViewById(R.id.edt_bank);
        tv_money = findViewById(R.id.tv_money);
        cb_tm = findViewById(R.id.cb_tm);
        cb_pro = findViewById(R.id.cb_pro);
        cb_city = findViewById(R.id.cb_city);
        cb_name = findViewById(R.id.cb_name);
        layout_receive = findViewById(R.id.layout_receive);
        edt_name = findViewById(R.id.edt_name);
        edt_phone = findViewById(R.id.edt_phone);
        tv_area = findViewById(R.id.tv_area);
        edt_area = findViewById(R.id.edt_area);
        btnSubmit = findViewById(R.id.btnSubmit);
        tv_paperday = findViewById(R.id.tv_paperday);
        tv_paper = findViewById(R.id.tv_paper);
        tv_elec = findViewById(R.id.tv_elec);
        tv_elecday = findViewById(R.id.tv_elecday);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //电子发票
        layout_elec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the restyle and the invoiceType switch sit inside this check, so below API
                // 21 a tap changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    layout_elec.setBackground(getDrawable(R.drawable.bill_person));
                    tv_elec.setTextColor(Color.parseColor("#3679FE"));
                    tv_elecday.setTextColor(Color.parseColor("#3679FE"));
                    layout_paper.setBackground(getDrawable(R.drawable.bill_elec));
                    tv_paper.setTextColor(Color.parseColor("#9A9B9B"));
                    tv_paperday.setTextColor(Color.parseColor("#9A9B9B"));
                    // Hiding the recipient block matches submit, which skips the recipient check
                    // when invoiceType is 0.
                    layout_receive.setVisibility(View.GONE);
                    invoiceType = 0;
                }
            }
        });
        //普通发票
        layout_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    layout_elec.setBackground(getDrawable(R.drawable.bill_elec));
                    tv_elec.setTextColor(Color.parseColor("#9A9B9B"));
                    tv_elecday.setTextColor(Color.parseColor("#9A9B9B"));
                    layout_paper.setBackground(getDrawable(R.drawable.bill_person));
                    tv_paper.setTextColor(Color.parseColor("#3679FE"));
                    tv_paperday.setTextColor(Color.parseColor("#3679FE"));
                    // Showing the block again means submit now requires the name, phone, region
                    // and detailed address.
                    layout_receive.setVisibility(View.VISIBLE);
                    invoiceType = 1;
                }
            }
        });
        //抬头选择单击事件
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group title is typed into edt_billhead; any other choice shows tv_billhead,
                // which opens a picker dialog.
                if (checkedId == R.id.rb_group) {
                    edt_billhead.setVisibility(View.VISIBLE);
                    tv_billhead.setVisibility(View.GONE);
                    upType = 1;
                } else {
                    edt_billhead.setVisibility(View.GONE);
                    tv_billhead.setVisibility(View.VISIBLE);
                    upType = 0;
                }
            }
        });
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only if read permission is already granted; no request is made
                // here, the user only gets a toast.
                if (ContextCompat.checkSelfPermission(InvoiceApplyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    final AreaDialog dialog = new AreaDialog(InvoiceApplyActivity.this);
                    dialog.setClick(new ItemClick() {
                        @Override
                        public void onClick(Object object) {
                            // The dialog hands back the chosen region as a String, which is kept
                            // for the submit check and the address.
                            contactAddress = (String) object;
                            tv_area.setText(contactAddress);
                        }
                    });
                    dialog.show();
                } else {

                    Toast.makeText(InvoiceApplyActivity.this, "请打开读写权限", Toast.LENGTH_SHORT).show();

                }
            }
        });
        tv_billhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDilog dilog = new RouteDilog(InvoiceApplyActivity.this);
                dilog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object object) {
                        invoiceUp = (String) object;
                        tv_billhead.setText(invoiceUp);
                    }
                });
                // The dialog is set to type 1 and given the order ids; the chosen title comes back
                // as a String in the click callback.
                dilog.setType(1);
                dilog.setIds(ids);
                dilog.show();
            }
        });
        cb_tm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // List.remove(Object) drops the first match, so checking tm then city gives
                    // ["1","3"], and unchecking tm leaves ["3"].
                    notes.add("1");
                } else {
                    notes.remove("1");
                }
            }
        });
        cb_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notes.add("2");
                } else {
                    notes.remove("2");
                }
            }
        });
        cb_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notes.add("3");
                } else {
                    notes.remove("3");
                }
            }
        });
        cb_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notes.add("4");
                } else {
                    notes.remove("4");
                }
            }
        });
        //提交申请
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run title first, then recipient; the first one that fails shows a toast
                // and returns, so no request is sent.
                if (upType == 0 && TextUtils.isEmpty(invoiceUp)) {
                    Toast.makeText(InvoiceApplyActivity.this, "请选择发票抬头", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (upType == 1 && TextUtils.isEmpty(edt_billhead.getText().toString())) {
                    Toast.makeText(InvoiceApplyActivity.this, "请填写发票抬头", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (upType == 1) {
                    // The typed title is copied only now, replacing any earlier dialog pick when
                    // upType is 1.
                    invoiceUp = edt_billhead.getText().toString();
                }
                // For paper invoices all four recipient values must be non-empty; contactAddress
                // comes from the dialog, not from an EditText.
                if (invoiceType == 1 && (TextUtils.isEmpty(edt_name.getText().toString()) ||
                        TextUtils.isEmpty(edt_phone.getText().toString()) || TextUtils.isEmpty(contactAddress)
                        || TextUtils.isEmpty(edt_area.getText().toString()))) {
                    Toast.makeText(InvoiceApplyActivity.this, "请填写收件人信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // ids, and later notes, are put as String arrays; CommonMethod.getParams decides
                // how they are serialized.
                map.put("ids", ids);
                map.put("orderType", orderType);
                map.put("invoiceType", invoiceType);
                map.put("upType", upType);
                map.put("invoiceUp", invoiceUp);
                map.put("invoiceNumber", edt_tax.getText().toString());
                map.put("companyPhone", edt_add.getText().toString());
                map.put("invoiceContent", "*运输服务* 客运服务费用");
                map.put("invoiceAmount", money);
                // Copies the list into an array; with nothing checked an empty array is still
                // sent, so the key is never left out.
                if (!notes.isEmpty()) {
                    String[] str = new String[notes.size()];
                    for (int i = 0; i < notes.size(); i++) {
                        str[i] = notes.get(i);
                    }
                    map.put("notes", str);
                } else {
                    map.put("notes", new String[0]);
                }
                map.put("moneySource", 4);
                map.put("bankAccount", edt_bank.getText().toString());
                map.put("recipient", edt_name.getText().toString());
                map.put("contactPhone", edt_phone.getText().toString());
                // Region and street are joined with no separator, so "A" and "12 B Rd" become "A12
                // B Rd".
                map.put("contactAddress", contactAddress + edt_area.getText().toString());
                Log.i("InvoiceApply", "response是" + CommonMethod.getParams(map));
                RestClient.builder()
                        .url("order/invoice/apply")
                        .raw(CommonMethod.getParams(map))
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                Log.i("InvoiceApply", "response是" + response);
                                // Parsed with String as the data type; a null result is treated as
                                // a failed request.
                                BaseResult result = BaseResult.fromJson(response, String.class);
                                if (result == null) {
                                    Toast.makeText(InvoiceApplyActivity.this, "开票失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // "0000" is the only success path: paper invoices go on to payment
                                // with the data as the invoice id, and electronic ones show the
                                // message and close.
                                if (result.getCode().equals("0000")) {
                                    if (invoiceType == 1) {
                                        //微信支付
                                        wxPay((String) result.getData());
                                    } else {
                                        Toast.makeText(InvoiceApplyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(InvoiceApplyActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                // Failure and error both show the same toast and leave the page
                                // open, so the form can be sent again.
                                Toast.makeText(InvoiceApplyActivity.this, "开票失败", Toast.LENGTH_SHORT).show();
                                Log.i("InvoiceApply", "onFailure: ");
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(InvoiceApplyActivity.this, "开票失败", Toast.LENGTH_SHORT).show();
                                Log.i("InvoiceApply", "onIError: " + msg);
                            }
                        })
                        .build()
                        .post();
            }
        });
    }

    /**
     * Requests payment parameters for one invoice id and, on success, passes them to the WeChat
     * app.
     */
    private void wxPay(String invoiceId) {
        // api is created again on every call and is used by sendReq in the success callback below.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", invoiceId);
        RestClient.builder()
                .url("order/wxpay/driver/invoice")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("InvoiceApply", "response是" + response);
                        // fastjson maps the reply onto PayInfoBean; only code "0000" leads to a
                        // payment request.
                        PayInfoBean bean = JSONObject.parseObject(response, PayInfoBean.class);
                        if (bean.getCode().equals("0000")) {
                            //支付来源
                            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                                    .edit().putInt(ConfigType.PAY_FORM.name(), 10005)
                                    .apply();
                            // Every signed field is copied from the server reply; packageValue is
                            // the fixed "Sign=WXPay" that WeChat app payment uses.
                            PayReq request = new PayReq();
                            request.appId = bean.getData().getAppid();
                            request.partnerId = bean.getData().getPartnerid();
                            request.prepayId = bean.getData().getPrepayid();
                            request.nonceStr = bean.getData().getNoncestr();
                            request.timeStamp = bean.getData().getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = bean.getData().getSign();
                            request.extData = "app data"; // optional
                            api.sendReq(request);
                        } else {
                            Toast.makeText(InvoiceApplyActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failures only show a toast; no payment request is sent.
                        Toast.makeText(InvoiceApplyActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(InvoiceApplyActivity.this, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}

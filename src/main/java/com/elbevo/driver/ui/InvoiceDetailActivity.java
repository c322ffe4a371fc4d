/*
 * Shows one invoice, fetched by the id passed in the launching Intent extras. onCreate binds the
 * title and loading views through ButterKnife, initView looks up the remaining views by hand, and
 * intData posts the id to order/invoice/details. A response with code "0000" and non-null data is
 * rendered by showData. Every other outcome leaves the loading layout in Empty or Error and hides
 * the paper and courier sections. The id field is shared with the recall button, whose dialog
 * receives it, while the download button reads the PDF URL from its own tag, which only showData
 * sets.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.InvoiceDetail;
import com.elbevo.driver.net.HttpManger;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.HttpBack;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.dialog.InvoiceBackDialog;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailActivity extends AppCompatActivity {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private TextView tv_billhead,tv_invoicetype,tv_invoicetm,tv_status,tv_headType,tv_tax,tv_phone,tv_bank,
            tv_content,tv_money,tv_remark,tv_receive,tv_receivePhone,tv_add;

    private TextView tv_courierCompany,tv_courierId;
    private Button btnDown,btnBack;
    private LinearLayout layout_paper,layout_courier;
    /**
     * Invoice id from the Intent extras. It stays empty until intData reads it, and onCreate runs
     * intData right after initView, so the recall dialog always gets the loaded id.
     */
    private String id="";

    @OnClick(R.id.img_back)
    void back()
    {
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout, and it must precede initView, which dereferences txtTitle.
        ButterKnife.bind(this);
        initView();
        intData();
    }

    private void initView()
    {
        txtTitle.setText("发票详情");
        tv_billhead = findViewById(R.id.tv_billhead);
        tv_invoicetype = findViewById(R.id.tv_invoicetype);
        tv_invoicetm = findViewById(R.id.tv_invoicetm);
        tv_status = findViewById(R.id.tv_status);
        tv_headType = findViewById(R.id.tv_headType);
        tv_tax = findViewById(R.id.tv_tax);
        tv_phone = findViewById(R.id.tv_phone);
        tv_bank = findViewById(R.id.tv_bank);
        tv_content = findViewById(R.id.tv_content);
        tv_money = findViewById(R.id.tv_money);
        tv_remark = findViewById(R.id.tv_remark);
        layout_paper = findViewById(R.id.layout_paper);
        tv_receive = findViewById(R.id.tv_receive);
        tv_receivePhone = findViewById(R.id.tv_receivePhone);
        tv_add = findViewById(R.id.tv_add);
        tv_courierId = findViewById(R.id.tv_courierId);
        tv_courierCompany = findViewById(R.id.tv_courierCompany);
        layout_courier = findViewById(R.id.layout_courier);
        btnDown = findViewById(R.id.btnDown);
        btnBack = findViewById(R.id.btnBack);
        // Both action buttons start hidden and only showData can reveal them, so a failed or empty
        // load never offers download or recall.
        btnDown.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the PDF URL that showData stores for an issued electronic invoice;
                // with no tag the click does nothing.
                if (btnDown.getTag()!=null) {
                    final String url = btnDown.getTag().toString();
                    // The regex [?] matches a literal question mark, so temp[0] is the URL without
                    // its query string; for a/b/inv.pdf?sig=1, temp[0] is a/b/inv.pdf and name
                    // becomes inv.pdf.
                    String[] temp = url.split("[?]");
                    if (temp!=null&&temp.length>0)
                    {
                        // Takes everything after the last slash. lastIndexOf returns -1 when there
                        // is no slash, so the whole string becomes the name, while a URL ending in
                        // a slash yields an empty name and no download starts.
                        final String name = temp[0].substring(temp[0].lastIndexOf("/")+1,temp[0].length());
                        if (!TextUtils.isEmpty(name))
                        {
                            // The target path is HttpManger.downFile plus the file name, so two
                            // invoices with the same file name are saved to the same path.
                            HttpManger.downFileUrl(url, HttpManger.downFile + name, true, InvoiceDetailActivity.this, new HttpBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    File file = (File) o;
                                    // A null result ends the callback without any message to the
                                    // user.
                                    if (file == null) {
                                        return;
                                    }
                                    Toast.makeText(InvoiceDetailActivity.this, "请在手机存储/mt/file/" + name + "下查看", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFail(Object o) {
                                    Toast.makeText(InvoiceDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current invoice id; when it reports a click through
                // ItemClick, this screen closes.
                InvoiceBackDialog dialog = new InvoiceBackDialog(InvoiceDetailActivity.this,id);
                dialog.setClick(new ItemClick() {
                    @Override
                    public void onClick(Object from) {
                        InvoiceDetailActivity.this.finish();
                    }
                });
                dialog.show();
            }
        });
    }

    private void intData()
    {
        // The loading state is shown before the request is sent, so the fields are never displayed
        // before a response arrives.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Bundle bunder = this.getIntent().getExtras();
        // getString with a default gives an empty string when the id key is missing, and that
        // empty id is still posted.
        id = bunder.getString("id","");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RestClient.builder()
                .url("order/invoice/details")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devlog", "response" + response);
                        // Parsing with InvoiceDetail as the data class is what makes the cast in
                        // showData valid.
                        BaseResult result = BaseResult.fromJson(response,InvoiceDetail.class);
                        if (result.getCode().equals("0000")) {
                            // A "0000" code with null data is handled like an empty result: Empty
                            // status, and both optional sections hidden.
                            if (result.getData()==null)
                            {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                layout_paper.setVisibility(View.GONE);
                                layout_courier.setVisibility(View.GONE);
                                return;
                            }
                            // Fields are filled before the switch to Success, so the content
                            // appears already populated.
                            showData((InvoiceDetail) result.getData());
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            layout_paper.setVisibility(View.GONE);
                            layout_courier.setVisibility(View.GONE);
                            // The server's message is toasted through the application context.
                            Toast.makeText(InvoiceDetailActivity.this.getApplication(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both end in Error status; only the success branch can
                        // ever reveal content.
                        loadingLayout.setStatus(LoadingLayout.Error);
                        layout_paper.setVisibility(View.GONE);
                        layout_courier.setVisibility(View.GONE);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                        layout_paper.setVisibility(View.GONE);
                        layout_courier.setVisibility(View.GONE);
                    }
                })
                .build()
                .post();
    }

    /**
     * Copies one InvoiceDetail into the views and sets visibility from three codes. invoiceType 0
     * shows the electronic label, any other value the paper label. status 0 shows the not-issued
     * label, any other value the issued label. upType 1 shows the company label, any other value
     * the personal label.
     */
    private void showData(InvoiceDetail detail)
    {
        tv_billhead.setText(detail.getInvoiceUp());
        if (detail.getInvoiceType()==0)
        {
            tv_invoicetype.setText("电子发票");
            layout_paper.setVisibility(View.GONE);
            layout_courier.setVisibility(View.GONE);
        }else {
            tv_invoicetype.setText("纸质发票");
            layout_paper.setVisibility(View.VISIBLE);
            // Paper invoices never offer the PDF download.
            btnDown.setVisibility(View.GONE);
            // The courier block is made visible only when a courier company is present; otherwise
            // it keeps the visibility it already had.
            if (!TextUtils.isEmpty(detail.getCourierCompany()))
            {
                layout_courier.setVisibility(View.VISIBLE);
                tv_courierCompany.setText(detail.getCourierCompany());
                tv_courierId.setText(detail.getCourierId());
            }
        }
        tv_invoicetm.setText(detail.getApplyTimeStr());
        if (detail.getStatus()==0)
        {
            tv_status.setText("未开票");
            btnBack.setVisibility(View.VISIBLE);
        }
        else {
            tv_status.setText("已开票");
            btnBack.setVisibility(View.GONE);
        }
        if (detail.getInvoiceType()==0)
        {
            // This checks for status exactly 1, so a status of 2 shows the issued label and hides
            // recall but still offers no download.
            if (detail.getStatus()==1)
            {
                btnDown.setVisibility(View.VISIBLE);
                // The PDF URL is stored on the button itself and read back by its click handler.
                btnDown.setTag(detail.getPdfUrl());
            }
        }
        if (detail.getUpType()==1)
        {
            tv_headType.setText("企业");
        }else {
            tv_headType.setText("个人");
        }
        tv_tax.setText(getData(detail.getInvoiceNumber()));
        tv_phone.setText(getData(detail.getCompanyPhone()));
        tv_bank.setText(getData(detail.getBankAccount()));
        tv_content.setText(getData(detail.getInvoiceContent()));
        // Concatenating with an empty string turns the numeric amount into its default Java text
        // form.
        tv_money.setText(""+detail.getInvoiceAmount());
        tv_remark.setText(getData(detail.getNoteResult()));
        tv_receive.setText(getData(detail.getRecipient()));
        tv_receivePhone.setText(getData(detail.getContactPhone()));
        tv_add.setText(getData(detail.getContactAddress()));

    }

    /**
     * Returns the empty string for null or empty input and the input itself otherwise, so every
     * optional field gets a non-null string.
     */
    private String getData(String temp)
    {
        if (TextUtils.isEmpty(temp))
        {
            return "";
        }
        return temp;
    }
}

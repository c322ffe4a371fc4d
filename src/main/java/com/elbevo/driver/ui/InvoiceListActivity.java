/*
 * Lists bills of the type passed in the Intent, page by page, and lets the user select them to
 * request an invoice. onResume resets the selection and total and fetches page 1; pull-to-refresh
 * on the SwipeRefreshLayout does the same, and load-more on the SmartRefreshLayout fetches the
 * next page. initData posts type, pageSize 10 and pageNum to order/invoice/listorder, and
 * isRefresh tells its success handler whether to replace or append rows in both data and the
 * adapter. The select-all radio button and the invoice button read data and the adapter's selected
 * bills; the latter passes ids and the summed amount to InvoiceApplyActivity.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.InvoiceBillAdapter_;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.BillBean;
import com.elbevo.driver.bean.PageList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceListActivity extends AppCompatActivity {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.slyout)
    SwipeRefreshLayout refreshLayout;
    private InvoiceBillAdapter_ mInvoiceBillAdapter_;
    /**
     * Every loaded row, kept in step with the adapter's items; select-all, the total and the empty
     * checks all read this list.
     */
    private List<BillBean> data;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    /**
     * The last page number requested; load-more increments it and a refresh or resume resets it to
     * 1.
     */
    private int pageNum = 1;
    private int pages = 1;
    /**
     * True for a first-page load, whose rows replace the list; false for load-more, whose rows are
     * appended.
     */
    private boolean isRefresh = false;
    /**
     * Records whether select-all is on, separately from rb_select's checked flag; the click
     * handler flips it after each toggle.
     */
    private boolean isSelect = false;
    private InvoiceListActivity activity;
    /**
     * The bill type from the Intent, sent with every page request and mapped to the type extra for
     * InvoiceApplyActivity: 3 becomes 0, and any other value becomes 1.
     */
    private int type;
    @BindView(R.id.rb_select)
    RadioButton rb_select;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        activity = this;
        ButterKnife.bind(this);
        data = new ArrayList<>();
        Bundle bunder = this.getIntent().getExtras();
        // getInt returns 0 when the key is absent.
        type = bunder.getInt("type");
        initView();
        initListener();
    }

    private void initData(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // type and pageSize are put as strings while pageNum is put as an Integer; getParams
        // receives the mixed map as is.
        map.put("type", type + "");
        map.put("pageSize", "10");
        map.put("pageNum", pageNum);
        // Read once, so the response is handled in the mode it was requested in.
        final boolean refresh = isRefresh;
        RestClient.builder()
                .url("order/invoice/listorder")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load-more spinner is stopped first, so it ends even when parsing
                        // throws or the code is not "0000".
                        srlRefreshLayout.finishLoadMore();
                        try {
                            // The TypeToken keeps the nested generic type, so the data is
                            // deserialized into PageList<BillBean> and the casts below hold.
                            BaseResult result = new Gson().fromJson(response, new TypeToken<BaseResult<PageList<BillBean>>>() {
                            }.getType());
                            if (result.getCode().equals("0000")) {

                                if (refresh) {
                                    // An empty first page only shows Empty; both callers have
                                    // already emptied data beforehand.
                                    if (((PageList<BillBean>) result.getData()).getList().size() > 0) {
                                        loadingLayout.setStatus(LoadingLayout.Success);
                                        data.clear();
                                        data.addAll(((PageList<BillBean>) result.getData()).getList());
                                        // tv_money is handed to the adapter each time page 1
                                        // arrives, and clear plus addAll replace its rows with the
                                        // same items as data.
                                        mInvoiceBillAdapter_.setTextView(tv_money);
                                        mInvoiceBillAdapter_.clear();
                                        mInvoiceBillAdapter_.addAll(data);

                                    } else {
                                        loadingLayout.setStatus(LoadingLayout.Empty);
                                    }
                                } else {
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    // Appending places the new rows after the current end of both
                                    // data and the adapter, so page 2 follows page 1. With
                                    // select-all on, the whole grown list is re-marked as
                                    // selected, so new rows join the selection.
                                    data.addAll(data.size(), ((PageList<BillBean>) result.getData()).getList());
                                    mInvoiceBillAdapter_.addAllAt(mInvoiceBillAdapter_.getItemCount(), ((PageList<BillBean>) result.getData()).getList());
                                    if (rb_select.isChecked()) {
                                        mInvoiceBillAdapter_.setSelectBills(data);
                                    }
                                }
                            } else if (result.getCode().equals("1401")) {
                                // Code "1401" is passed to CommonMethod.tokenTimeOut and leaves
                                // the loading state untouched.
                                CommonMethod.tokenTimeOut(activity);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any parse or cast error is printed and shown as Empty.
                            e.printStackTrace();
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Failure and error both set Error status without changing data or the
                        // adapter.
                        onLoadFailed(refresh, pageNum);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        onLoadFailed(refresh, pageNum);
                    }
                })
                .build()
                .post();

    }
    private void onLoadFailed(boolean refresh, int page) {
        srlRefreshLayout.finishLoadMore();
        if (!refresh && pageNum == page) {
            pageNum = page - 1;
        }
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    private void initView()
    {
        txtTitle.setText("发票");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with its own empty list; rows reach it only through clear, addAll and
        // addAllAt in initData.
        mInvoiceBillAdapter_ = new InvoiceBillAdapter_(InvoiceListActivity.this,new ArrayList<>(),R.layout.item_invoice);
        mRecyclerView.setAdapter(mInvoiceBillAdapter_);

        // The spinner travels from 50 to 100 px from the top, with scaling enabled.
        refreshLayout.setProgressViewOffset(true, 50, 100);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //下拉刷新事件回调
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 in refresh mode, so the response replaces all rows.
                // setRefreshing(false) runs right after the request is sent, so the pull spinner
                // hides at once and the LoadingLayout shows progress instead.
                data.clear();
                isRefresh = true;
                loadingLayout.setStatus(LoadingLayout.Loading);
                pageNum = 1;
                initData(pageNum);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initListener()
    {
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always appends, and pageNum is advanced before the request is sent.
                isRefresh = false;
                pageNum+=1;
                initData(pageNum);
            }
        });


        rb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, the button is forced back to unchecked and isSelect stays
                // as it was.
                if (data==null||data.isEmpty())
                {
                    rb_select.setChecked(false);
                    return;
                }
                // Summed as decimals, so the total is exact; "0.0" keeps the one-decimal format of
                // whole amounts.
                BigDecimal money = new BigDecimal("0.0");
                // When isSelect is true, this click deselects all rows and the total stays 0.
                // Otherwise every row is selected and their available amounts are summed; rows of
                // 12.5 and 7.5 display ￥20.0.
                if (isSelect)
                {
                    rb_select.setChecked(false);
                    mInvoiceBillAdapter_.clearSelectBills();
                }else {
                    rb_select.setChecked(true);
                    mInvoiceBillAdapter_.setSelectBills(data);
                    for (BillBean temp:data)
                    {
                        money = money.add(new BigDecimal(String.valueOf(temp.getInvoiceAmountAvailable())));
                    }
                }
                tv_money.setText("￥"+money.toPlainString());
                isSelect = !isSelect;
            }
        });

        btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one loaded row and at least one bill selected in the adapter are
                // required before applying.
                if (data==null||data.isEmpty()||mInvoiceBillAdapter_==null||mInvoiceBillAdapter_.getSelectBills()==null||mInvoiceBillAdapter_.getSelectBills().isEmpty())
                {
                    Toast.makeText(InvoiceListActivity.this.activity,"请选择需要申请发票的项",Toast.LENGTH_SHORT).show();
                    return;
                }
                String ids = "";
                BigDecimal money = new BigDecimal("0.0");
                for (BillBean temp:mInvoiceBillAdapter_.getSelectBills())
                {
                    // Joins ids with commas in selection order, so ids a, b, c give "a,b,c", and
                    // sums their available amounts.
                    if (TextUtils.isEmpty(ids))
                    {
                        ids = temp.getId();
                    }else{
                        ids = ids+","+temp.getId();
                    }
                    money = money.add(new BigDecimal(String.valueOf(temp.getInvoiceAmountAvailable())));
                }
                Intent intent = new Intent(InvoiceListActivity.this.activity,InvoiceApplyActivity.class);
                intent.putExtra("ids",ids);
                intent.putExtra("money",money.doubleValue());
                if (type==3)
                {
                    // Only type 3 maps to 0 for the apply screen.
                    intent.putExtra("type",0);
                }else {
                    intent.putExtra("type",1);
                }
                startActivity(intent);
                // This screen closes after launching the apply screen, so going back from there
                // skips it.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // data is replaced by a fresh list, so select-all and the invoice button see no rows until
        // the page-1 response fills it, and that response replaces the adapter's rows.
        data = new ArrayList<>();
        data.clear();
        rb_select.setChecked(false);
        isSelect = false;
        mInvoiceBillAdapter_.clearSelectBills();
        // The selection display is reset on every resume, before page 1 is fetched again.
        tv_money.setText("￥0");
        isRefresh = true;
        loadingLayout.setStatus(LoadingLayout.Loading);
        pageNum = 1;
        initData(pageNum);
    }
}

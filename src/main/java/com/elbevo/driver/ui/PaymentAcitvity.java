/*
 * Shows a paged list of payment records and offers a QR scan that leads to the payment
 * confirmation screen. onResume resets paging to page 1 and calls initData, whose success callback
 * replaces the adapter's rows on the first response (isSwich true) and appends rows on later ones.
 * The scroll listener asks for the next page when the last row sits at the list's bottom edge and
 * pageNum is below pages. The title bar's right button checks camera permission and starts the
 * scanner with code 11002, and the scanned text is passed as "id" to PaymentConfirmActivity.
 */
package com.elbevo.driver.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.activity.CaptureActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.PaymenAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.Payment;
import com.elbevo.driver.bean.PaymentList;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentAcitvity extends AppCompatActivity {

    /**
     * Holds this so that the anonymous listeners and callbacks can use it as a Context.
     */
    private PaymentAcitvity activity;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pay_right)
    TextView payRight;
    private  PaymenAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * pageNum starts at 1 and grows only in the scroll listener. pages comes from the latest
     * response, so until a response arrives it is 1 and no further page is requested.
     */
    private int pageNum=1;//当前页
    private int pages=1;//总页数
    /**
     * When true, the next successful response replaces the list. onResume sets it to true and the
     * first successful response clears it.
     */
    private boolean isSwich=true;
    private List<PaymentList> paymentLists=new ArrayList<>();

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        activity=this;
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paging is reset every time the screen becomes visible, including on return from the
        // confirmation screen, so the list reloads from page 1 and replaces the old rows.
        pageNum=1;
        pages=1;
        isSwich=true;
        initData();
    }
    private void initView(){
        txtTitle.setText("缴费记录");
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PaymenAdapter(activity,paymentLists);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // The layout manager's last attached child; it is null while nothing is laid out,
                // and the method then returns early.
                View lastVisibleView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (lastVisibleView == null) return;
                int lastVisibleItemBottomPosition = lastVisibleView.getBottom();
                int rvBottomPosition = recyclerView.getBottom();
                // Both tests must hold: the last visible position must be the adapter's final
                // position, and that row's bottom value must equal the RecyclerView's bottom
                // value. For example, with 100 rows loaded, position 99 must be visible.
                if (lastVisibleItem == totalItemCount - 1 && lastVisibleItemBottomPosition == rvBottomPosition) {
                    // Example: with pageNum 1 and pages 3, reaching the end requests page 2 and
                    // later page 3; at 3 the condition is false and nothing more is loaded.
                    if (pageNum<pages){
                        pageNum++;
                        initData();
                    }
                }
            }
        });
        payRight.setVisibility(View.VISIBLE);
        payRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQrCode();
            }
        });
    }

    private void initData(){
        // The loading status is shown for every request, appended pages included.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum",pageNum);
        // Each page asks for up to 100 records.
        param.put("pageSize",100);
        // Read once, so the response is handled in the mode it was requested in.
        final boolean swich=isSwich;
        RestClient.builder()
                .url("order/carrentalorder/carrentalorderlist")
                .raw(CommonMethod.getParams(param))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Payment model = JSONObject.parseObject(response, Payment.class);
                            // "0000" is the success code. Any other code shows the Empty status,
                            // and so does any exception thrown while parsing or reading the data.
                            if (model.getCode().equals("0000")) {
                                if (swich) {
                                    adapter.setNewData(model.getData().getList());
                                    isSwich=false;
                                }else {
                                    adapter.addData(model.getData().getList());
                                }
                                // pages is refreshed from each response so the scroll listener
                                // knows when to stop.
                                pages=model.getData().getPages();
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }

                        } catch (Throwable t) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and transport failures both show the Error status.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    // 开启到二维码扫描
    private void startQrCode() {
        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            // Without the camera permission it is requested with code 11003 and the method
            // returns; onRequestPermissionsResult calls startQrCode again once the permission is
            // granted.
            return;
        }
        // 扫码权限申请等操作通过后 开启扫描
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scan result arrives in onActivityResult under request code 11002.
        startActivityForResult(intent, 11002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that finished with RESULT_OK under code 11002 goes on; cancelled scans are
        // ignored.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            // 二维码返回来结果码
            String extra = data.getExtras().getString("qr_scan_result");
            Intent intent = new Intent(activity, PaymentConfirmActivity.class);
            // The scanned text is passed unchanged as the "id" extra, which PaymentConfirmActivity
            // reads as its car id.
            intent.putExtra("id",extra);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11003) {
            // An empty grantResults array means the request was interrupted; it is treated like a
            // denial and the toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCode();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}

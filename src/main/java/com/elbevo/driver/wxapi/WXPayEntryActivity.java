/*
 * Shows the result of a WeChat payment and sends the user on according to where the payment began.
 * onCreate binds the views, makes the status bar translucent and passes the launching intent to
 * the WeChat API, which calls onResp. onNewIntent does the same for intents that reach an existing
 * instance. On success, onResp reads a PAY_FORM code from shared preferences to choose a screen.
 * On failure it either returns to the invoice screen or shows the failure state. Static flags on
 * UpdateAddressSuccessActivity and PaymentConfirmActivity pass the outcome to those screens.
 */
package com.elbevo.driver.wxapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.ui.IntercityWorkActivity;
import com.elbevo.driver.ui.InvoiceActivity;
import com.elbevo.driver.ui.InvoiceRecordActivity;
import com.elbevo.driver.ui.PaymentConfirmActivity;
import com.elbevo.driver.ui.UpdateAddressSuccessActivity;
import com.elbevo.driver.utils.ProgressHUD;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	/**
	 * Extra key that onResp sets to true on every intent it starts, so the target screen knows it
	 * was opened after a WeChat payment.
	 */
	public static final String WXPAY_BACK = "wxPayBack";
	@BindView(R.id.txt_title)
	TextView txtTitle;
	
	/**
	 * These three views are looked up with findViewById, not ButterKnife, so they are only valid
	 * after setContentView in onCreate.
	 */
	private TextView payResult;
	private TextView thanks;
	private ImageView img_result;
	
	private IWXAPI api;
     ProgressHUD progressHUD;
	private int errcode;
	private int fromResource;
	@OnClick(R.id.img_back)
	void back(){
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_activity);
		ButterKnife.bind(this);
		setStateBar();
		txtTitle.setText(getResources().getString(R.string.pay_result));
		
		payResult = (TextView) findViewById(R.id.pay_result);
		thanks = (TextView) findViewById(R.id.thanks);
		img_result = (ImageView) findViewById(R.id.result_img);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent, and handleIntent dispatches
		// it again so a later result also reaches onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		errcode = resp.errCode;
		// Cleared on every response, success or failure, before any branching.
		UpdateAddressSuccessActivity.wxPayBack = false;
		Log.e("datadata", "resp.code--->" + resp.errCode);
		if (errcode == 0) { // 成功
			payResult.setText(getResources().getString(R.string.pay_succeed));
			payResult.setTextColor(getResources().getColor(R.color.orange));
			img_result.setImageResource(R.mipmap.pay_success_img);
			thanks.setVisibility(View.VISIBLE);
			SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
			// The default of 0 matches no case, so the success view stays on screen and the
			// activity is not finished.
			fromResource = preferences.getInt(ConfigType.PAY_FORM.name(), 0);
			switch (fromResource) {
				case 10001://城际
					Intent AllOrderIntent = new Intent(this, IntercityWorkActivity.class);
					// NEW_TASK with CLEAR_TASK clears the existing task, this screen included, so
					// no explicit finish is needed here.
					AllOrderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					AllOrderIntent.putExtra(WXPAY_BACK, true);
					startActivity(AllOrderIntent);
					break;
				case 10002:
					finish();
					break;
				case 10003:
					finish();
					break;
				case 10004://更新运单地址前付钱返回成功
					Intent updateAddress = new Intent(WXPayEntryActivity.this, UpdateAddressSuccessActivity.class);
					updateAddress.putExtra(WXPAY_BACK, true);
					startActivity(updateAddress);
					finish();
					break;
				case 10005://发票
					App.clearInvoice();
					Intent invoice = new Intent(WXPayEntryActivity.this, InvoiceRecordActivity.class);
					invoice.putExtra(WXPAY_BACK, true);
					startActivity(invoice);
					finish();
					break;
				case 10006://进行付款服务的支付界面
					// Static flag that the payment confirmation screen can read after this one
					// finishes.
					PaymentConfirmActivity.suceess=true;
					finish();
					break;
			}
		} else {
			//发票
			SharedPreferences preferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
			// This local shadows the fromResource field, so the field only changes in the success
			// path.
			int fromResource = preferences.getInt(ConfigType.PAY_FORM.name(), 0);
			// On failure the invoice flow still clears the invoice data and goes to
			// InvoiceActivity, while success goes to InvoiceRecordActivity; return skips the
			// failure display.
			if (fromResource == 10005){
				App.clearInvoice();
				Intent invoice = new Intent(WXPayEntryActivity.this, InvoiceActivity.class);
				invoice.putExtra(WXPAY_BACK, true);
				startActivity(invoice);
				finish();
				return;
			}
			//支付失败
			payResult.setTextColor(getResources().getColor(R.color.dark_grey));
			payResult.setText(getResources().getString(R.string.pay_fail));
			img_result.setImageResource(R.mipmap.pay_failed_img);
			// INVISIBLE hides the thanks text but keeps its space in the layout.
			thanks.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Created when the field is initialized, so it uses the looper of the thread that builds the
	 * activity. what 5 dismisses the HUD and shows msg.obj as a toast, which must be a String.
	 * what 11 dismisses the HUD and finishes. Returns false in all cases.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
				case 5:
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					String content = (String) msg.obj;
					Toast.makeText(WXPayEntryActivity.this, content, Toast.LENGTH_SHORT).show();
					break;
				case 11:
					if (progressHUD != null && progressHUD.isShowing()) {
						progressHUD.dismiss();
					}
					finish();
					break;

				default:
					break;
			}
			return false;
		}
	});
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setStateBar(){
		// Below Lollipop the status bar is left unchanged.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// First child of the content frame, i.e. the root of pay_result_activity; it is null
			// if the layout is empty, so it is checked.
			View mChildView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
			if (mChildView != null) {
				//注意不是设置 ContentView 的 FitsSystemWindows, 而是 ContentView 的第一个子 View . 预留出系统 View 的空间.
				ViewCompat.setFitsSystemWindows(mChildView, true);
			}

		}
	}
}

/*
 * Receives WeChat SDK callbacks in an activity. onCreate creates and registers the API with the
 * app id, then passes the launching intent to handleIntent, which calls back onReq or onResp on
 * this activity. onResp logs the error text and closes the activity.
 */
package com.elbevo.driver.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbevo.driver.R;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.e("WxerrCode","--"+baseResp.errStr);
        // The error code is read into a local and not used further; the activity finishes whatever
        // the outcome.
        int result = baseResp.errCode;

        finish();
    }
}

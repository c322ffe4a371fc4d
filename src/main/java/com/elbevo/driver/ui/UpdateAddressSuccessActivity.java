/*
 * Shows the "支付成功" screen, where both the title-bar back image and the back button simply close
 * it. In onCreate it copies the wxPayBack extra into a static flag, which
 * UpdateAddressPayActivity.onResume reads and resets to close itself.
 */
package com.elbevo.driver.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevo.driver.R;

public class UpdateAddressSuccessActivity extends AppCompatActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Static flag shared with UpdateAddressPayActivity; it stays false unless this screen is
     * launched with the extra set to true.
     */
    public static boolean wxPayBack=false;

    @OnClick(R.id.img_back)
    void back(){
       finish();
    }

    @OnClick(R.id.btn_back)
    void btnBack(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_add_sucess);
        ButterKnife.bind(this);
        txtTitle.setText("支付成功");
        wxPayBack=getIntent().getBooleanExtra("wxPayBack",false);
    }
}

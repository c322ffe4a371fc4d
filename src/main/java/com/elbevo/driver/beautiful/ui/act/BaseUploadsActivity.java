/*
 * Abstract base for the upload screens: a back control that finishes the activity, and a fixed
 * title set once the views are ready.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.commom.mvp.view.act.BeautifulActivity;

public abstract class BaseUploadsActivity extends BeautifulActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_save)
    Button btnSaveView;

    /**
     * Activity reference for subclasses that need a context inside inner classes, where `this`
     * would mean the inner object.
     */
    protected Activity self = this;

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs the parent's setup first; the title is set only after that, because it relies on
        // `txtTitle` already being bound.
        super.initView(savedInstanceState);
        txtTitle.setText("资料上传");
    }
}

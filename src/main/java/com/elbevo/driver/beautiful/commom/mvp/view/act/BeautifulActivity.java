/*
 * Gives subclasses a fixed startup order in onCreate, default paging values, and helpers for
 * toasts, one loading dialog at a time and starting an activity with extras.
 */
package com.elbevo.driver.beautiful.commom.mvp.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elbevo.driver.utils.ProgressHUD;

/**
 * Template: setContentView(getLayoutResId()), ButterKnife binding, then initView, initListener,
 * initData.
 */
public abstract class BeautifulActivity extends AppCompatActivity {
    /**
     * Paging starts at page 1 with 10 items per page; subclasses read and move these fields
     * themselves.
     */
    protected int pageNumber = 1;
    protected int pageSize = 10;
    private ProgressHUD mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding runs after setContentView so the views exist to be found, and before initView so
        // subclasses can use bound fields there.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutResId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // A new dialog is created only when none is showing, so repeated calls while loading do
        // not stack dialogs.
        if (mLoading == null || !mLoading.isShowing()) {
            mLoading = ProgressHUD.show(this, "", true, false, null);
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever shown or it is already closed.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

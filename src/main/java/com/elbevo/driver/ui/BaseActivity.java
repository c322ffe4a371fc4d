package com.elbevo.driver.ui;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the work screens: each one gives its refresh hook, and toast(String) shows a short toast.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void onRefresh();

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

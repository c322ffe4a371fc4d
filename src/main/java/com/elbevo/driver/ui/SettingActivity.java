/*
 * Settings from the drawer: the driver's QR code, the version page, and sign-out, which closes the
 * Netty link, clears the same three keys as MainActivity's disabled-account exit and opens the
 * login screen on a fresh task.
 */
package com.elbevo.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elbevo.driver.R;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.netty.NettyClient;

/**
 * Each row opens its screen on top of this one; only sign-out leaves it.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CodeActivity and VersionExplainActivity open as ordinary screens, so back
                // returns here.
                startActivity(new Intent(SettingActivity.this, CodeActivity.class));
            }
        });
        findViewById(R.id.txt_version_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, VersionExplainActivity.class));
            }
        });
        findViewById(R.id.txt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyClient.closeClient();
                // commit() writes synchronously, so the false sign flag, the empty token and the
                // empty user name are stored before the login screen is launched.
                getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).edit()
                        .putBoolean(ConfigType.SIGN_TAG.name(), false)
                        .putString(ConfigType.ACCESS_TOKEN.name(), "")
                        .putString(ConfigType.USERNAME.name(), "")
                        .commit();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // CLEAR_TASK drops this screen and everything under it, so back from login cannot
                // reach the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}

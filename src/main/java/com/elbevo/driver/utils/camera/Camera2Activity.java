/*
 * Camera screen bound by Camera2Activity_ViewBinding. Nothing in the app starts it.
 */
package com.elbevo.driver.utils.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevo.driver.R;

public class Camera2Activity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields from the layout ids.
     */
    @BindView(R.id.texture_camera_preview)
    TextureView mTextureView;
    @BindView(R.id.iv_camera_button)
    ImageView ivCameraButton;
    @BindView(R.id.tv_camera_hint)
    TextView tvCameraHint;
    @BindView(R.id.view_camera_dark0)
    View viewDark0;
    /**
     * view_camera_dark1 must be a LinearLayout in the layout, or binding throws.
     */
    @BindView(R.id.view_camera_dark1)
    LinearLayout viewDark1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }
}

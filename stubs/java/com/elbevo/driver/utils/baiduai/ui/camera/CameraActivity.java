/*
 * Stand-in for the Baidu OCR ID-card camera screen (the OCR service can't be had): the platform
 * camera app takes the photo and hands back its thumbnail, and the driver types or confirms the
 * name and ID number, returned as "name" and "idCard" with RESULT_OK.
 */
package com.elbevo.driver.utils.baiduai.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elbevo.driver.R;

public class CameraActivity extends AppCompatActivity {
    private static final int TAKE_PHOTO = 1;
    private ImageView imgPhoto;
    private EditText edtName;
    private EditText edtIdNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        imgPhoto = findViewById(R.id.img_photo);
        edtName = findViewById(R.id.edt_name);
        edtIdNumber = findViewById(R.id.edt_id_number);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("name", edtName.getText().toString());
                data.putExtra("idCard", edtIdNumber.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            imgPhoto.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
        }
    }
}

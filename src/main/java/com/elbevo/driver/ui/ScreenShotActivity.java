/*
 * 保存 on the address-change pay screen: asks the platform for a screen capture (request code
 * UpdateAddressPayActivity.REQUEST_MEDIA_PROJECTION), closes so the pay screen with its QR code is
 * shown again, then writes the next frame to the public Pictures folder and toasts the path.
 */
package com.elbevo.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Has no layout of its own; it exists to make the capture permission request and handle its
 * result.
 */
public class ScreenShotActivity extends AppCompatActivity {
    private MediaProjectionManager projectionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The request code is shared with UpdateAddressPayActivity, and onActivityResult ignores
        // any other code.
        startActivityForResult(projectionManager.createScreenCaptureIntent(), UpdateAddressPayActivity.REQUEST_MEDIA_PROJECTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes at once whether or not permission was granted, so a refusal just returns to the
        // pay screen.
        finish();
        if (requestCode != UpdateAddressPayActivity.REQUEST_MEDIA_PROJECTION || resultCode != RESULT_OK) {
            return;
        }
        final MediaProjection projection = projectionManager.getMediaProjection(resultCode, data);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // RGBA_8888 at full screen size with room for one image; only a single frame is ever
        // taken.
        final ImageReader imageReader = ImageReader.newInstance(dm.widthPixels, dm.heightPixels, PixelFormat.RGBA_8888, 1);
        // The application context is kept because this activity is already finishing when the
        // frame arrives and the toast is shown.
        final Context context = getApplicationContext();
        // Created on the main thread, so both the image callback and the delayed start below run
        // there.
        Handler handler = new Handler();
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // The listener removes itself first, so later frames from the still-running mirror
                // are not saved again.
                reader.setOnImageAvailableListener(null, null);
                Image image = reader.acquireLatestImage();
                Image.Plane plane = image.getPlanes()[0];
                // Rows in the buffer may be padded, so the bitmap is as wide as rowStride /
                // pixelStride: e.g. rowStride 4352 with pixelStride 4 gives 1088 pixels for a
                // 1080-wide screen, and the later copy crops back to 1080.
                Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), dm.heightPixels, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(plane.getBuffer());
                image.close();
                // The projection and reader are stopped before saving, so the capture ends even if
                // writing the file fails.
                projection.stop();
                reader.close();
                save(context, Bitmap.createBitmap(bitmap, 0, 0, dm.widthPixels, dm.heightPixels));
            }
        }, handler);
        // Started once this screen has gone, so the frame shows the pay screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                projection.createVirtualDisplay("screen_shot", dm.widthPixels, dm.heightPixels, dm.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
            }
        }, 500);
    }

    private static void save(Context context, Bitmap bitmap) {
        // The millisecond timestamp gives each capture its own name in the public Pictures folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "pay_code_" + System.currentTimeMillis() + ".png");
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(context, "已保存到" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}

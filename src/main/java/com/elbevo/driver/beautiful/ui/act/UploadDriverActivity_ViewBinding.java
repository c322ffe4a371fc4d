/*
 * Connects UploadDriverActivity's frame, image and save button to the layout and removes those
 * links again. The constructor lets the base binding run first, then looks up the frame and image,
 * sends image taps to openCameraView and save taps to onSave. unbind clears the same fields and
 * listeners, then calls the base unbind, and it may run only once per binding.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadDriverActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
    private UploadDriverActivity target;

    /**
     * Keeps the views found here so unbind can remove their listeners after the activity's fields
     * are nulled.
     */
    private View ivDriverView;
    private View btnSaveView;

    @UiThread
    public UploadDriverActivity_ViewBinding(UploadDriverActivity target) {
        // Without an explicit root, every lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadDriverActivity_ViewBinding(final UploadDriverActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flOpenCameraView = Utils.findRequiredViewAsType(source, R.id.fl_open_camera, "field 'flOpenCameraView'", FrameLayout.class);
        // A required lookup fails at bind time when the layout lacks the id, and the message names
        // the field and the method.
        View view = Utils.findRequiredView(source, R.id.iv_driver, "field 'ivDriverView' and method 'openCameraView'");
        target.ivDriverView = Utils.castView(view, R.id.iv_driver, "field 'ivDriverView'", ImageView.class);
        ivDriverView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap opens the sheet once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCameraView();
            }
        });
        // The save button is kept only as a local View for its listener; the activity's own
        // btnSaveView is not set here.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    public void unbind() {
        UploadDriverActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flOpenCameraView = null;
        target.ivDriverView = null;

        ivDriverView.setOnClickListener(null);
        ivDriverView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The base unbind runs last, after this class's own fields and listeners are released.
        super.unbind();
    }
}

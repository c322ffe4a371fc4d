/*
 * Connects UploadDriverCarActivity's frame, image and save button to the layout and removes those
 * links again. After the base binding runs, the constructor looks up the frame and image, sends
 * image taps to openCameraView and save taps to onSave. unbind nulls the activity fields, detaches
 * both listeners, then calls the base unbind; a second call throws.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadDriverCarActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
    private UploadDriverCarActivity target;

    /**
     * The image and save views are kept here only so unbind can detach their listeners.
     */
    private View ivPeopleCarView;
    private View btnSaveView;

    @UiThread
    public UploadDriverCarActivity_ViewBinding(UploadDriverCarActivity target) {
        // With no root given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadDriverCarActivity_ViewBinding(final UploadDriverCarActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flPeopleCarView = Utils.findRequiredViewAsType(source, R.id.fl_people_car, "field 'flPeopleCarView'", FrameLayout.class);
        // The lookup fails at bind time if the id is missing, and the message names both the field
        // and the handler.
        View view = Utils.findRequiredView(source, R.id.iv_people_car, "field 'ivPeopleCarView' and method 'openCameraView'");
        target.ivPeopleCarView = Utils.castView(view, R.id.iv_people_car, "field 'ivPeopleCarView'", ImageView.class);
        ivPeopleCarView = view;
        // The debouncing listener ignores quick repeat taps, so one burst of taps opens one sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCameraView();
            }
        });
        // The save button is not stored on the activity here; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
        btnSaveView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    public void unbind() {
        UploadDriverCarActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPeopleCarView = null;
        target.ivPeopleCarView = null;

        ivPeopleCarView.setOnClickListener(null);
        ivPeopleCarView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The base unbind runs after this class's own cleanup.
        super.unbind();
    }
}

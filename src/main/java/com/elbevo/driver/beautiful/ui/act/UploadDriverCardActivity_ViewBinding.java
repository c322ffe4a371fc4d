/*
 * Connects UploadDriverCardActivity's two frames, two images and save button to the layout and
 * removes those links again. After the base binding runs, the constructor sends Z image taps to
 * openCameraViewZ, F image taps to openCameraViewF and save taps to onSave. unbind nulls all four
 * activity fields, detaches the three listeners, then calls the base unbind; calling it twice
 * throws.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevo.driver.R;

public class UploadDriverCardActivity_ViewBinding extends BaseUploadsActivity_ViewBinding {
    private UploadDriverCardActivity target;

    /**
     * One field per clickable view, so unbind can detach each listener after the activity's fields
     * are gone.
     */
    private View ivDriverCardViewZView;
    private View ivDriverCardViewFView;
    private View btnSaveView;

    @UiThread
    public UploadDriverCardActivity_ViewBinding(UploadDriverCardActivity target) {
        // With no root given, every lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadDriverCardActivity_ViewBinding(final UploadDriverCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flDriverCardViewZ = Utils.findRequiredViewAsType(source, R.id.fl_driver_card_z, "field 'flDriverCardViewZ'", FrameLayout.class);
        // A missing id fails at bind time, and the message names the field and its handler.
        View view = Utils.findRequiredView(source, R.id.iv_driver_card_z, "field 'ivDriverCardViewZ' and method 'openCameraViewZ'");
        target.ivDriverCardViewZ = Utils.castView(view, R.id.iv_driver_card_z, "field 'ivDriverCardViewZ'", ImageView.class);
        ivDriverCardViewZView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open two
        // sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCameraViewZ();
            }
        });
        // The same local variable is reused for each view; the field above already holds the Z
        // view, so reassigning it loses nothing.
        view = Utils.findRequiredView(source, R.id.iv_driver_card_f, "field 'ivDriverCardViewF' and method 'openCameraViewF'");
        target.ivDriverCardViewF = Utils.castView(view, R.id.iv_driver_card_f, "field 'ivDriverCardViewF'", ImageView.class);
        ivDriverCardViewFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCameraViewF();
            }
        });
        // The F frame is looked up after the F image; each lookup stands alone, so this order has
        // no effect.
        target.flDriverCardViewF = Utils.findRequiredViewAsType(source, R.id.fl_driver_card_f, "field 'flDriverCardViewF'", FrameLayout.class);
        // The save button's listener is attached here, but the view is not stored on the activity.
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
        UploadDriverCardActivity target = this.target;
        // Refuses a second unbind rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flDriverCardViewZ = null;
        target.ivDriverCardViewZ = null;
        target.ivDriverCardViewF = null;
        target.flDriverCardViewF = null;

        // Listeners are detached through the views kept in this binding, because the activity's
        // fields were nulled just above.
        ivDriverCardViewZView.setOnClickListener(null);
        ivDriverCardViewZView = null;
        ivDriverCardViewFView.setOnClickListener(null);
        ivDriverCardViewFView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The base class cleanup runs last.
        super.unbind();
    }
}

/*
 * Binds the identity screen's views to the activity fields, looking each one up by id under a root
 * view. It also wires debounced clicks on the type chooser and the back image to identityChoice
 * and back. Scan and confirm clicks are not wired here; the activity sets them itself. unbind
 * clears every field and detaches both listeners.
 */
package com.elbevo.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;

public class AddIdentityInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AddIdentityInfoActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View viewIdentityChoice;
    private View viewBack;

    @UiThread
    public AddIdentityInfoActivity_ViewBinding(AddIdentityInfoActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set; in the
        // activity, ButterKnife.bind follows setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddIdentityInfoActivity_ViewBinding(final AddIdentityInfoActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_name, "field 'edtName'", EditText.class);
        target.edtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_add_idcard_info_number, "field 'edtIdNumber'", EditText.class);
        target.txtIdcardScan = Utils.findRequiredViewAsType(source, R.id.txt_add_idcard_info_scan, "field 'txtIdcardScan'", TextView.class);
        target.txtConfirmInfo = Utils.findRequiredViewAsType(source, R.id.txt_comfirm_info, "field 'txtConfirmInfo'", TextView.class);
        // A single lookup serves both the field and the click method; the description string
        // appears in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.txt_identity_choice, "field 'txtIdentityChoice' and method 'identityChoice'");
        target.txtIdentityChoice = Utils.castView(view, R.id.txt_identity_choice, "field 'txtIdentityChoice'", TextView.class);
        viewIdentityChoice = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks before calling the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.identityChoice();
            }
        });
        target.cbxChildren = Utils.findRequiredViewAsType(source, R.id.cbx_children, "field 'cbxChildren'", CheckBox.class);
        target.isChoseCard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'isChoseCard'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);

        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddIdentityInfoActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.edtName = null;
        target.edtIdNumber = null;
        target.txtIdcardScan = null;
        target.txtConfirmInfo = null;
        target.txtIdentityChoice = null;
        target.cbxChildren = null;
        target.isChoseCard = null;
        target.loadingLayout = null;

        // Removing the listeners drops their references to the activity.
        viewIdentityChoice.setOnClickListener(null);
        viewIdentityChoice = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

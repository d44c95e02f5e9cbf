/*
 * Binds EditEmailActivity's three views from the inflated layout and routes taps on the confirm
 * button to onConfirmClick; unbind reverses all of it.
 */
package com.quarenia.trade.modules.account.safety.email;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private EditEmailActivity target;

    private View confirmView;

    public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.mCelEmail = Utils.findRequiredViewAsType(source, R.id.cel_email, "field 'mCelEmail'", CommonEditLayout.class);
        // Each required lookup fails with an exception naming the field if the view is missing, so
        // a layout without these ids breaks at bind time.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        // Kept so unbind can detach the listener after target's own field is cleared.
        confirmView = view;
        // Adds ButterKnife's own debouncing in front of the activity's 600 ms filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditEmailActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClContent = null;
        target.mCelEmail = null;
        target.mBtnConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}

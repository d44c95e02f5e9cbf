/*
 * Finds the submit screen's views under the given root view and stores them into the activity's
 * fields. It also routes taps on the confirm button to onSubmitClick through a debounced listener.
 * The superclass constructor runs first and super.unbind runs last. unbind reverses the binding:
 * it clears the target, nulls every bound field and detaches the listener. It may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.quarenia.trade.modules.account.safety.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

public class ResetLoginPasswordSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetLoginPasswordSubmitActivity target;

    /**
     * Kept apart from the cast button field so unbind can still detach the click listener after
     * the activity's fields have been nulled.
     */
    private View btnConfirmView;

    public ResetLoginPasswordSubmitActivity_ViewBinding(ResetLoginPasswordSubmitActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with the quoted field name in its message if the id is missing or the
        // view has a different type; the fields must stay writable from this package.
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.mPelNewPassword = Utils.findRequiredViewAsType(source, R.id.pel_new_password, "field 'mPelNewPassword'", PasswordEditLayout.class);
        target.mPelConfirmPassword = Utils.findRequiredViewAsType(source, R.id.pel_confirm_password, "field 'mPelConfirmPassword'", PasswordEditLayout.class);
        // Looked up once as a plain View so the same view serves both the button field and the
        // click listener; the message names both uses.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onSubmitClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener filters out repeated rapid taps, so a quick double tap does not
        // call onSubmitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onSubmitClick();
            }
        });
        target.mTvResetPassword = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'mTvResetPassword'", TextView.class);
        target.mTvResetPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_tips, "field 'mTvResetPasswordTips'", TextView.class);
        target.mFlActionBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mFlActionBar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ResetLoginPasswordSubmitActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail at once instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClContent = null;
        target.mPelNewPassword = null;
        target.mPelConfirmPassword = null;
        target.mBtnConfirm = null;
        target.mTvResetPassword = null;
        target.mTvResetPasswordTips = null;
        target.mFlActionBar = null;

        // Removing the listener drops the anonymous listener, which holds the activity through the
        // captured target parameter.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        super.unbind();
    }
}

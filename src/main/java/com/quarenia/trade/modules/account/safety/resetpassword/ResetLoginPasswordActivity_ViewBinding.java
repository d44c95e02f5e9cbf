/*
 * Wires ResetLoginPasswordActivity's fields to views in the layout and routes taps on the next
 * button to onNextClick; unbind reverses every step and may be called only once.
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
import com.quarenia.trade.widget.edittext.CommonEditLayout;

public class ResetLoginPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetLoginPasswordActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View viewBtnNext;

    public ResetLoginPasswordActivity_ViewBinding(ResetLoginPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.mCelEmail = Utils.findRequiredViewAsType(source, R.id.cel_email, "field 'mCelEmail'", CommonEditLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        target.mTvResetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tv_reset_password, "field 'mTvResetPasswordTitle'", TextView.class);
        target.mTvResetPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_tips, "field 'mTvResetPasswordTips'", TextView.class);
        target.mFlActionBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mFlActionBar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ResetLoginPasswordActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mClContent = null;
        target.mCelEmail = null;
        target.mBtnNext = null;
        target.mTvResetPasswordTitle = null;
        target.mTvResetPasswordTips = null;
        target.mFlActionBar = null;

        // Removing the listener drops the view's reference to the anonymous class that calls back
        // into the activity.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}

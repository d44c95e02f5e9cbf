/*
 * Binds CBoxVerificationActivity to its layout on top of the base activity binding. The superclass
 * constructor runs first, then this one fills the activity's amount, coin and captcha fields and
 * wires click handlers for the TOTP captcha, verification switch, submit and reset actions. unbind
 * reverses the layering, releasing this class's fields and listeners before delegating to the base
 * unbind. It is meant to be built once with the activity's content root and unbound at most once.
 */
package com.quarenia.trade.modules.cbox;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CBoxVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * A typed reference held separately from the base binding; it is null after unbind, which is
     * what the repeat-unbind check tests.
     */
    private CBoxVerificationActivity target;

    /**
     * Views with listeners, remembered so unbind can detach them; the reset-verification view has
     * no activity field and exists only here.
     */
    private View tvTotpCaptchaView;
    private View tvSwitchVerificationView;
    private View btnSubmitView;
    private View tvResetSafetyVerificationView;

    public CBoxVerificationActivity_ViewBinding(final CBoxVerificationActivity target, View source) {
        // The base binding searches the same source root first, so any ids it requires must also
        // be present in this layout.
        super(target, source);

        this.target = target;

        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.mTvCBoxAmount = Utils.findRequiredViewAsType(source, R.id.tv_c_box_amount, "field 'mTvCBoxAmount'", TextView.class);
        target.mTvCBoxCoin = Utils.findRequiredViewAsType(source, R.id.tv_c_box_coin, "field 'mTvCBoxCoin'", TextView.class);
        target.mTvEmailCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_email_captcha, "field 'mTvEmailCaptcha'", TextView.class);
        target.mCelEmailCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_email_captcha, "field 'mCelEmailCaptcha'", CommonEditLayout.class);
        // Declared only at this point because the lookups above need no separate reference to the
        // view.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_totp_captcha, "field 'mTvTOTPCaptcha' and method 'onTOTPCaptchaClick'");
        target.mTvTOTPCaptcha = Utils.castView(view, R.id.tv_totp_captcha, "field 'mTvTOTPCaptcha'", TextView.class);
        tvTotpCaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTOTPCaptchaClick();
            }
        });
        target.mCelTOTPCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_totp_captcha, "field 'mCelTOTPCaptcha'", CommonEditLayout.class);
        target.mTvSmsCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_sms_captcha, "field 'mTvSmsCaptcha'", TextView.class);
        target.mCelSmsCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_sms_captcha, "field 'mCelSmsCaptcha'", CommonEditLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_switch_verification, "field 'mTvSwitchVerification' and method 'onSwitchVerificationClick'");
        target.mTvSwitchVerification = Utils.castView(view, R.id.tv_switch_verification, "field 'mTvSwitchVerification'", TextView.class);
        tvSwitchVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchVerificationClick();
            }
        });
        // The submit handler is debounced like the others, so a quick double tap does not call
        // onSubmitClick twice in a row.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
        // Only the handler is bound here; the view is never cast since no activity field receives
        // it.
        view = Utils.findRequiredView(source, R.id.tv_reset_safety_verification, "method 'onResetSafetyVerificationClick'");
        tvResetSafetyVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetSafetyVerificationClick();
            }
        });
    }

    @Override
    public void unbind() {
        CBoxVerificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second call throws at the check above.
        this.target = null;

        target.mClContent = null;
        target.mTvCBoxAmount = null;
        target.mTvCBoxCoin = null;
        target.mTvEmailCaptcha = null;
        target.mCelEmailCaptcha = null;
        target.mTvTOTPCaptcha = null;
        target.mCelTOTPCaptcha = null;
        target.mTvSmsCaptcha = null;
        target.mCelSmsCaptcha = null;
        target.mTvSwitchVerification = null;
        target.mBtnSubmit = null;

        // Removing the listeners drops the views' hold on the activity through the captured
        // constructor parameter.
        tvTotpCaptchaView.setOnClickListener(null);
        tvTotpCaptchaView = null;
        tvSwitchVerificationView.setOnClickListener(null);
        tvSwitchVerificationView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvResetSafetyVerificationView.setOnClickListener(null);
        tvResetSafetyVerificationView = null;

        // The base part is released last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}

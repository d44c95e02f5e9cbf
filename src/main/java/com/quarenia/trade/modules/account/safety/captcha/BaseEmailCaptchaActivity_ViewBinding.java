/*
 * Wires BaseEmailCaptchaActivity to its inflated layout. The constructor looks up six required
 * views by id and stores them in the activity's fields. It also hooks the fetch and reset views to
 * the activity's click methods through debounced listeners. unbind reverses all of this, using the
 * two listener views kept here to detach their listeners.
 */
package com.quarenia.trade.modules.account.safety.captcha;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

public class BaseEmailCaptchaActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    private BaseEmailCaptchaActivity target;
    private View tvFetchCaptchaView;
    private View tvResetView;

    public BaseEmailCaptchaActivity_ViewBinding(final BaseEmailCaptchaActivity baseEmailCaptchaActivity, View view) {
        super(baseEmailCaptchaActivity, view);
        this.target = baseEmailCaptchaActivity;
        baseEmailCaptchaActivity.mTvReceiveCaptchaEmail = Utils.findRequiredViewAsType(view, R.id.tv_receive_captcha_email, "field 'mTvReceiveCaptchaEmail'", TextView.class);
        // findRequiredView fails with the quoted description if the id is missing. The same view
        // is then cast to TextView, so one lookup serves both the field and the listener.
        View fetchCaptchaView = Utils.findRequiredView(view, R.id.tv_fetch_captcha, "field 'mTvFetchCaptcha' and method 'onFetchCaptchaClick'");
        baseEmailCaptchaActivity.mTvFetchCaptcha = Utils.castView(fetchCaptchaView, R.id.tv_fetch_captcha, "field 'mTvFetchCaptcha'", TextView.class);
        this.tvFetchCaptchaView = fetchCaptchaView;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
        // re-enables it, so a rapid double tap calls onFetchCaptchaClick once.
        fetchCaptchaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                baseEmailCaptchaActivity.onFetchCaptchaClick();
            }
        });
        baseEmailCaptchaActivity.mCaptchaInputView = Utils.findRequiredViewAsType(view, R.id.captcha_input_view, "field 'mCaptchaInputView'", CaptchaInputView.class);
        View resetView = Utils.findRequiredView(view, R.id.tv_reset_safety_verification, "field 'mTvResetSafetyVerification' and method 'onResetSafetyVerificationClick'");
        baseEmailCaptchaActivity.mTvResetSafetyVerification = Utils.castView(resetView, R.id.tv_reset_safety_verification, "field 'mTvResetSafetyVerification'", TextView.class);
        this.tvResetView = resetView;
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                baseEmailCaptchaActivity.onResetSafetyVerificationClick();
            }
        });
        baseEmailCaptchaActivity.mFlActionBar = Utils.findRequiredViewAsType(view, R.id.fl_action_bar, "field 'mFlActionBar'", FrameLayout.class);
        baseEmailCaptchaActivity.mTvSafetyVerification = Utils.findRequiredViewAsType(view, R.id.tv_safety_verification, "field 'mTvSafetyVerification'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target before
     * clearing anything. super.unbind runs last, after this class's fields and listeners are
     * released.
     */
    @Override // com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        BaseEmailCaptchaActivity baseEmailCaptchaActivity = this.target;
        if (baseEmailCaptchaActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseEmailCaptchaActivity.mTvReceiveCaptchaEmail = null;
        baseEmailCaptchaActivity.mTvFetchCaptcha = null;
        baseEmailCaptchaActivity.mCaptchaInputView = null;
        baseEmailCaptchaActivity.mTvResetSafetyVerification = null;
        baseEmailCaptchaActivity.mFlActionBar = null;
        baseEmailCaptchaActivity.mTvSafetyVerification = null;
        this.tvFetchCaptchaView.setOnClickListener(null);
        this.tvFetchCaptchaView = null;
        this.tvResetView.setOnClickListener(null);
        this.tvResetView = null;
        super.unbind();
    }
}

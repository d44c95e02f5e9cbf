/*
 * Connects LoginNewDeviceVerificationActivity's view fields and click handlers to the views under
 * a source root, on top of whatever BaseActivity_ViewBinding binds. The constructor looks up each
 * required view by id and assigns the typed fields on the target. For four views it installs a
 * debouncing listener that forwards to the matching activity method, and it keeps those four views
 * so unbind can detach their listeners. unbind may run only once: it clears the target's fields,
 * removes the listeners, drops its own references, then lets the superclass unbind.
 */
package com.quarenia.trade.modules.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LoginNewDeviceVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  private LoginNewDeviceVerificationActivity target;

  /**
   * This and the next three fields are kept only so unbind can remove the listeners it installed.
   */
  private View viewTOTP;

  private View viewSwitch;

  private View viewSubmit;

  private View viewReset;

  public LoginNewDeviceVerificationActivity_ViewBinding(LoginNewDeviceVerificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string appears in that error message.
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mTvVerificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_verification_title, "field 'mTvVerificationTitle'", TextView.class);
    target.mTvEmailCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_email_captcha, "field 'mTvEmailCaptcha'", TextView.class);
    target.mCelEmailCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_email_captcha, "field 'mCelEmailCaptcha'", CommonEditLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so a single
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_totp_captcha, "field 'mTvTOTPCaptcha' and method 'onTOTPCaptchaClick'");
    target.mTvTOTPCaptcha = Utils.castView(view, R.id.tv_totp_captcha, "field 'mTvTOTPCaptcha'", TextView.class);
    viewTOTP = view;
    // The debouncing listener drops repeated taps that arrive too quickly, so one burst of taps
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTOTPCaptchaClick();
      }
    });
    target.mCelTOTPCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_totp_captcha, "field 'mCelTOTPCaptcha'", CommonEditLayout.class);
    target.mTvSmsCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_sms_captcha, "field 'mTvSmsCaptcha'", TextView.class);
    target.mCelSmsCaptcha = Utils.findRequiredViewAsType(source, R.id.cel_sms_captcha, "field 'mCelSmsCaptcha'", CommonEditLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_verification, "field 'mTvSwitchVerification' and method 'onSwitchVerificationClick'");
    target.mTvSwitchVerification = Utils.castView(view, R.id.tv_switch_verification, "field 'mTvSwitchVerification'", TextView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchVerificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // This view has only a click handler and no field, so unbind clears nothing on the target for
    // it beyond removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_reset_safety_verification, "method 'onResetSafetyVerificationClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetSafetyVerificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewDeviceVerificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a second call fails at the check above instead of working
    // on half-cleared state.
    this.target = null;

    target.mClContent = null;
    target.mTvVerificationTitle = null;
    target.mTvEmailCaptcha = null;
    target.mCelEmailCaptcha = null;
    target.mTvTOTPCaptcha = null;
    target.mCelTOTPCaptcha = null;
    target.mTvSmsCaptcha = null;
    target.mCelSmsCaptcha = null;
    target.mTvSwitchVerification = null;
    target.mBtnSubmit = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewTOTP.setOnClickListener(null);
    viewTOTP = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReset.setOnClickListener(null);
    viewReset = null;

    // The superclass unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}

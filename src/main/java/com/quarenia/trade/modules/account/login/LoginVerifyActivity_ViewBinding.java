/*
 * Connects the login verification screen's views to LoginVerifyActivity fields and routes taps on
 * six views to the activity's handlers. The constructor looks up each view by id inside the source
 * view and casts it to its field's type; Butter Knife's required lookups throw if the view is
 * absent or of another type. Each clickable view is also kept in a field of this class, so that
 * unbind can remove its listener. unbind nulls the activity's fields, clears those listeners and
 * then calls the base class unbind. A second call to unbind throws.
 */
package com.quarenia.trade.modules.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginVerifyActivity target;

  /**
   * This and the other View fields exist only so unbind can reach each clickable view and detach
   * its listener.
   */
  private View emailSendView;

  private View smsSendView;

  private View totpPasteView;

  private View switchVerificationView;

  private View submitView;

  private View contactServiceView;

  public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
    // The base binding runs first and binds the views declared by the base activity.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, stored here, then
    // given its click listener.
    View view;
    target.mTvVerificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_verification_title, "field 'mTvVerificationTitle'", TextView.class);
    target.mLlEmailVerification = Utils.findRequiredViewAsType(source, R.id.ll_email_verification, "field 'mLlEmailVerification'", LinearLayout.class);
    target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'mTvEmailTitle'", TextView.class);
    target.mEtEmailCaptcha = Utils.findRequiredViewAsType(source, R.id.et_email_captcha, "field 'mEtEmailCaptcha'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_send_email_captcha, "field 'mTvSendEmailCaptcha' and method 'onSendEmailCaptchaClick'");
    target.mTvSendEmailCaptcha = Utils.castView(view, R.id.tv_send_email_captcha, "field 'mTvSendEmailCaptcha'", TextView.class);
    emailSendView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendEmailCaptchaClick();
      }
    });
    target.mLlSmsVerification = Utils.findRequiredViewAsType(source, R.id.ll_sms_verification, "field 'mLlSmsVerification'", LinearLayout.class);
    target.mTvSmsTitle = Utils.findRequiredViewAsType(source, R.id.tv_sms_title, "field 'mTvSmsTitle'", TextView.class);
    target.mEtSmsCaptcha = Utils.findRequiredViewAsType(source, R.id.et_sms_captcha, "field 'mEtSmsCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_captcha, "field 'mTvSendSmsCaptcha' and method 'onSendSmsCaptchaClick'");
    target.mTvSendSmsCaptcha = Utils.castView(view, R.id.tv_send_sms_captcha, "field 'mTvSendSmsCaptcha'", TextView.class);
    smsSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendSmsCaptchaClick();
      }
    });
    // The TOTP title must be a TextWithDrawableView in the layout, not a plain TextView, or the
    // cast here throws.
    target.mTvTOTPTitle = Utils.findRequiredViewAsType(source, R.id.tv_totp_title, "field 'mTvTOTPTitle'", TextWithDrawableView.class);
    target.mLlTOTPVerification = Utils.findRequiredViewAsType(source, R.id.ll_totp_verification, "field 'mLlTOTPVerification'", LinearLayout.class);
    target.mEtTOTPCaptcha = Utils.findRequiredViewAsType(source, R.id.et_totp_captcha, "field 'mEtTOTPCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_totp_paste, "field 'mTvTOTPPaste' and method 'onTOTPPasteClick'");
    target.mTvTOTPPaste = Utils.castView(view, R.id.tv_totp_paste, "field 'mTvTOTPPaste'", TextView.class);
    totpPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTOTPPasteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_verification, "field 'mTvSwitchVerification' and method 'onSwitchVerificationClick'");
    target.mTvSwitchVerification = Utils.castView(view, R.id.tv_switch_verification, "field 'mTvSwitchVerification'", TextView.class);
    switchVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchVerificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
    // This view is bound only for its click, so the activity has no field for it and unbind has no
    // field to null.
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onContactService'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactService();
      }
    });
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    // this.target is null after a first unbind, so a repeated call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding on to the old layout; any code
    // reading them after unbind gets null.
    target.mTvVerificationTitle = null;
    target.mLlEmailVerification = null;
    target.mTvEmailTitle = null;
    target.mEtEmailCaptcha = null;
    target.mTvSendEmailCaptcha = null;
    target.mLlSmsVerification = null;
    target.mTvSmsTitle = null;
    target.mEtSmsCaptcha = null;
    target.mTvSendSmsCaptcha = null;
    target.mTvTOTPTitle = null;
    target.mLlTOTPVerification = null;
    target.mEtTOTPCaptcha = null;
    target.mTvTOTPPaste = null;
    target.mTvSwitchVerification = null;
    target.mBtnSubmit = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    emailSendView.setOnClickListener(null);
    emailSendView = null;
    smsSendView.setOnClickListener(null);
    smsSendView = null;
    totpPasteView.setOnClickListener(null);
    totpPasteView = null;
    switchVerificationView.setOnClickListener(null);
    switchVerificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;

    // The base class clears its own bindings last, after this subclass's fields.
    super.unbind();
  }
}

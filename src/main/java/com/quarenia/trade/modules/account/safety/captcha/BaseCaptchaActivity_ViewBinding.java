/*
 * Binds the shared captcha screen's views into BaseCaptchaActivity fields and wires its clickable
 * text views to the activity's handlers, extending BaseActivity_ViewBinding. Display-only views
 * are looked up and cast in one step, while clickable ones are also kept in private fields so
 * unbind can remove their listeners. unbind clears the activity's fields, then the listeners, then
 * the base bindings, and fails if called a second time.
 */
package com.quarenia.trade.modules.account.safety.captcha;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCaptchaActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already cleared.
   */
  private BaseCaptchaActivity target;

  private View totpTitle;

  private View smsTitle;

  private View fetchSmsCaptcha;

  private View pasteTotpCaptcha;

  private View resetVerify;

  public BaseCaptchaActivity_ViewBinding(BaseCaptchaActivity target, View source) {
    super(target, source);

    this.target = target;

    // These two text views have no listeners, so they are only assigned to the activity and not
    // mirrored here.
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mTvCaptchaTitle = Utils.findRequiredViewAsType(source, R.id.tv_captcha_title, "field 'mTvCaptchaTitle'", TextView.class);
    View view;
    // The TOTP and SMS titles are each clickable and each have a separate indicator view bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.tv_totp_title, "field 'mTvTOTPTitle' and method 'onTOTPTitleClick'");
    target.mTvTOTPTitle = Utils.castView(view, R.id.tv_totp_title, "field 'mTvTOTPTitle'", TextView.class);
    totpTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTOTPTitleClick();
      }
    });
    target.mTvTOTPIndicator = Utils.findRequiredViewAsType(source, R.id.tv_totp_indicator, "field 'mTvTOTPIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_title, "field 'mTvSmsTitle' and method 'onSmsTitleClick'");
    target.mTvSmsTitle = Utils.castView(view, R.id.tv_sms_title, "field 'mTvSmsTitle'", TextView.class);
    smsTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsTitleClick();
      }
    });
    target.mTvSmsIndicator = Utils.findRequiredViewAsType(source, R.id.tv_sms_indicator, "field 'mTvSmsIndicator'", TextView.class);
    // castView inside this call throws if the view with this id is not a CaptchaInputView.
    target.mCaptchaInputView = Utils.findRequiredViewAsType(source, R.id.captcha_input_view, "field 'mCaptchaInputView'", CaptchaInputView.class);
    // Missing ids or wrong widget types here throw during construction, before any listener below
    // is attached.
    view = Utils.findRequiredView(source, R.id.tv_fetch_sms_captcha, "field 'mTvFetchSmsCaptcha' and method 'onGetFetchCaptchaClick'");
    target.mTvFetchSmsCaptcha = Utils.castView(view, R.id.tv_fetch_sms_captcha, "field 'mTvFetchSmsCaptcha'", TextView.class);
    fetchSmsCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetFetchCaptchaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paste_totp_captcha, "field 'mTvPasteTOTPCaptcha' and method 'onPasteTOTPCaptchaClick'");
    target.mTvPasteTOTPCaptcha = Utils.castView(view, R.id.tv_paste_totp_captcha, "field 'mTvPasteTOTPCaptcha'", TextView.class);
    pasteTotpCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasteTOTPCaptchaClick();
      }
    });
    // The layout id says reset safety verification while the field is mTvResetVerify; both must
    // match the activity for binding to succeed.
    view = Utils.findRequiredView(source, R.id.tv_reset_safety_verification, "field 'mTvResetVerify' and method 'onResetSafetyVerificationClick'");
    target.mTvResetVerify = Utils.castView(view, R.id.tv_reset_safety_verification, "field 'mTvResetVerify'", TextView.class);
    resetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetSafetyVerificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before anything else makes a repeated unbind throw
    // IllegalStateException.
    BaseCaptchaActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvRemind = null;
    target.mTvCaptchaTitle = null;
    target.mTvTOTPTitle = null;
    target.mTvTOTPIndicator = null;
    target.mTvSmsTitle = null;
    target.mTvSmsIndicator = null;
    target.mCaptchaInputView = null;
    target.mTvFetchSmsCaptcha = null;
    target.mTvPasteTOTPCaptcha = null;
    target.mTvResetVerify = null;

    // Listeners reference the activity through the constructor parameter, so each is removed
    // before its mirror field is nulled.
    totpTitle.setOnClickListener(null);
    totpTitle = null;
    smsTitle.setOnClickListener(null);
    smsTitle = null;
    fetchSmsCaptcha.setOnClickListener(null);
    fetchSmsCaptcha = null;
    pasteTotpCaptcha.setOnClickListener(null);
    pasteTotpCaptcha = null;
    resetVerify.setOnClickListener(null);
    resetVerify = null;

    // Base bindings are cleared only after this class's own fields and listeners.
    super.unbind();
  }
}

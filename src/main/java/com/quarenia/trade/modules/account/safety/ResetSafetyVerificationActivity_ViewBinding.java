/*
 * Binds the reset-verification screen's layout views into fields of
 * ResetSafetyVerificationActivity and routes their clicks to its handlers, using ButterKnife's
 * helpers on top of BaseActivity_ViewBinding. The constructor resolves every view by id, stores it
 * on the activity, and for clickable views keeps a second reference here so that unbind can detach
 * the listener later. Email, mobile and TOTP each have four clickable views sharing one choice
 * handler, and the confirm button has its own. The constructor must run once per bound view tree,
 * and unbind may be called exactly once after it.
 */
package com.quarenia.trade.modules.account.safety;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetSafetyVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  private ResetSafetyVerificationActivity target;

  /**
   * Each private View below mirrors one clickable view and exists only so unbind can reach it to
   * remove its listener after the activity's own fields are nulled.
   */
  private View choiceEmailIcon;

  private View emailIcon;

  private View choiceEmailText;

  private View choiceMobileIcon;

  private View mobileIcon;

  private View choiceMobileText;

  private View choiceTotpIcon;

  private View totpIcon;

  private View choiceTotpText;

  private View confirmButton;

  private View emailBg;

  private View mobileBg;

  private View totpBg;

  public ResetSafetyVerificationActivity_ViewBinding(ResetSafetyVerificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using this description in the
    // message, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_choice_email, "field 'mIvChoiceEmail' and method 'onChoiceEmailClick'");
    // castView throws if the found view is not an ImageView, so changing the layout widget type
    // requires changing the activity field type too.
    target.mIvChoiceEmail = Utils.castView(view, R.id.iv_choice_email, "field 'mIvChoiceEmail'", ImageView.class);
    choiceEmailIcon = view;
    // The listener calls through the constructor's target parameter, not this.target, so it keeps
    // a reference to the activity until unbind removes it; DebouncingOnClickListener drops
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceEmailClick();
      }
    });
    // Email icon, email choice icon, email text and email background all call onChoiceEmailClick,
    // so tapping anywhere on the email row selects it.
    view = Utils.findRequiredView(source, R.id.iv_email, "field 'mIvEmail' and method 'onChoiceEmailClick'");
    target.mIvEmail = Utils.castView(view, R.id.iv_email, "field 'mIvEmail'", ImageView.class);
    emailIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_email, "field 'mTvChoiceEmail' and method 'onChoiceEmailClick'");
    target.mTvChoiceEmail = Utils.castView(view, R.id.tv_choice_email, "field 'mTvChoiceEmail'", TextView.class);
    choiceEmailText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceEmailClick();
      }
    });
    // The mobile row repeats the email pattern: its icon, choice icon, text and background all
    // call onChoiceMobileClick.
    view = Utils.findRequiredView(source, R.id.iv_choice_mobile, "field 'mIvChoiceMobile' and method 'onChoiceMobileClick'");
    target.mIvChoiceMobile = Utils.castView(view, R.id.iv_choice_mobile, "field 'mIvChoiceMobile'", ImageView.class);
    choiceMobileIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceMobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mobile, "field 'mIvMobile' and method 'onChoiceMobileClick'");
    target.mIvMobile = Utils.castView(view, R.id.iv_mobile, "field 'mIvMobile'", ImageView.class);
    mobileIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceMobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_mobile, "field 'mTvChoiceMobile' and method 'onChoiceMobileClick'");
    target.mTvChoiceMobile = Utils.castView(view, R.id.tv_choice_mobile, "field 'mTvChoiceMobile'", TextView.class);
    choiceMobileText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceMobileClick();
      }
    });
    // The TOTP row follows the same four-view pattern, all routed to onChoiceTOTPClick.
    view = Utils.findRequiredView(source, R.id.iv_choice_totp, "field 'mIvChoiceTOTP' and method 'onChoiceTOTPClick'");
    target.mIvChoiceTOTP = Utils.castView(view, R.id.iv_choice_totp, "field 'mIvChoiceTOTP'", ImageView.class);
    choiceTotpIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceTOTPClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_totp, "field 'mIvTOTP' and method 'onChoiceTOTPClick'");
    target.mIvTOTP = Utils.castView(view, R.id.iv_totp, "field 'mIvTOTP'", ImageView.class);
    totpIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceTOTPClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_totp, "field 'mTvChoiceTOTP' and method 'onChoiceTOTPClick'");
    target.mTvChoiceTOTP = Utils.castView(view, R.id.tv_choice_totp, "field 'mTvChoiceTOTP'", TextView.class);
    choiceTotpText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceTOTPClick();
      }
    });
    // The confirm button is the only view wired to onConfirmClick.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // Background views are stored as plain View with no cast, since the activity fields take any
    // View type.
    view = Utils.findRequiredView(source, R.id.view_email_bg, "field 'mViewEmailBg' and method 'onChoiceEmailClick'");
    target.mViewEmailBg = view;
    emailBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mobile_bg, "field 'mViewMobileBg' and method 'onChoiceMobileClick'");
    target.mViewMobileBg = view;
    mobileBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceMobileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_totp_bg, "field 'mViewTotpBg' and method 'onChoiceTOTPClick'");
    target.mViewTotpBg = view;
    totpBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceTOTPClick();
      }
    });
    // Groups and the two text views get no click listeners, so they need no mirror field and
    // nothing to detach in unbind; findRequiredViewAsType finds and casts in one call.
    target.mGroupEmail = Utils.findRequiredViewAsType(source, R.id.group_email, "field 'mGroupEmail'", Group.class);
    target.mGroupMobile = Utils.findRequiredViewAsType(source, R.id.group_mobile, "field 'mGroupMobile'", Group.class);
    target.mGroupTotp = Utils.findRequiredViewAsType(source, R.id.group_totp, "field 'mGroupTotp'", Group.class);
    target.mTxEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTxEmail'", TextView.class);
    // Only email and mobile have a text field here; there is no TOTP counterpart.
    target.mTxMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTxMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind call throw instead of
    // clearing twice.
    ResetSafetyVerificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity itself
    // stays alive.
    target.mIvChoiceEmail = null;
    target.mIvEmail = null;
    target.mTvChoiceEmail = null;
    target.mIvChoiceMobile = null;
    target.mIvMobile = null;
    target.mTvChoiceMobile = null;
    target.mIvChoiceTOTP = null;
    target.mIvTOTP = null;
    target.mTvChoiceTOTP = null;
    target.mBtnConfirm = null;
    target.mViewEmailBg = null;
    target.mViewMobileBg = null;
    target.mViewTotpBg = null;
    target.mGroupEmail = null;
    target.mGroupMobile = null;
    target.mGroupTotp = null;
    target.mTxEmail = null;
    target.mTxMobile = null;

    // Each listener holds the activity, so removing it breaks that reference; the mirror fields
    // must still be non-null here, which is why they are cleared only afterwards.
    choiceEmailIcon.setOnClickListener(null);
    choiceEmailIcon = null;
    emailIcon.setOnClickListener(null);
    emailIcon = null;
    choiceEmailText.setOnClickListener(null);
    choiceEmailText = null;
    choiceMobileIcon.setOnClickListener(null);
    choiceMobileIcon = null;
    mobileIcon.setOnClickListener(null);
    mobileIcon = null;
    choiceMobileText.setOnClickListener(null);
    choiceMobileText = null;
    choiceTotpIcon.setOnClickListener(null);
    choiceTotpIcon = null;
    totpIcon.setOnClickListener(null);
    totpIcon = null;
    choiceTotpText.setOnClickListener(null);
    choiceTotpText = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    emailBg.setOnClickListener(null);
    emailBg = null;
    mobileBg.setOnClickListener(null);
    mobileBg = null;
    totpBg.setOnClickListener(null);
    totpBg = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}

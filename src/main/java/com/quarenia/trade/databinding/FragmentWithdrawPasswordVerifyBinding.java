/*
 * Binds the withdraw-password verification layout: a ConstraintLayout root holding a captcha input
 * view and three text views. bind looks up those four children, reuses the root as the content
 * layout, and throws naming the first id not found. Both inflate overloads pass their inflated
 * view to bind. The public final fields are set once and then only read.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

public final class FragmentWithdrawPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptchaInputView captchaInputView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emailCaptchaText;

  @NonNull
  public final TextView safetyVerificationText;

  @NonNull
  public final TextView withdrawPasswordForgotText;

  private FragmentWithdrawPasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView emailCaptchaText, @NonNull TextView safetyVerificationText,
      @NonNull TextView withdrawPasswordForgotText) {
    this.rootView = rootView;
    this.captchaInputView = captchaInputView;
    this.contentLayout = contentLayout;
    this.emailCaptchaText = emailCaptchaText;
    this.safetyVerificationText = safetyVerificationText;
    this.withdrawPasswordForgotText = withdrawPasswordForgotText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives layout params and returns the inflated view itself,
    // which bind needs. Attaching is done by hand and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.captcha_input_view;
      CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputView == null) {
        break missingId;
      }

      // The root is cast after the captcha lookup has passed. A wrong root type therefore fails
      // with a ClassCastException only once that view exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_email_captcha;
      TextView emailCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (emailCaptchaText == null) {
        break missingId;
      }

      id = R.id.tv_safety_verification;
      TextView safetyVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (safetyVerificationText == null) {
        break missingId;
      }

      // Last of the required lookups. Only if it succeeds is the binding constructed.
      id = R.id.tv_withdraw_password_forgot;
      TextView withdrawPasswordForgotText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPasswordForgotText == null) {
        break missingId;
      }

      return new FragmentWithdrawPasswordVerifyBinding((ConstraintLayout) rootView, captchaInputView,
          contentLayout, emailCaptchaText, safetyVerificationText, withdrawPasswordForgotText);
    }
    // Example: if tv_email_captcha is absent, the captcha view is found, id is left at
    // tv_email_captcha, and the message names it. The other two text views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the captcha input, the ConstraintLayout root and six text views of the
 * fragment_email_captcha layout to public fields. inflate builds the tree and delegates to bind,
 * which looks up the children by id in a fixed order. bind returns a holder once all of them are
 * found, and otherwise throws NullPointerException naming the first one missing. container and the
 * private root are the same object, so getRoot and container can be used interchangeably.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

public final class FragmentEmailCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptchaInputView captchaInputView;

  /**
   * Not looked up by id; bind fills it by casting the root, so it refers to the same view as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emailCaptchaText;

  @NonNull
  public final TextView fetchCaptchaText;

  @NonNull
  public final TextView receiveCaptchaEmailText;

  @NonNull
  public final TextView resetSafetyVerificationText;

  @NonNull
  public final TextView safetyVerificationText;

  @NonNull
  public final TextView safetyVerificationBodyText;

  private FragmentEmailCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout container,
      @NonNull TextView emailCaptchaText, @NonNull TextView fetchCaptchaText,
      @NonNull TextView receiveCaptchaEmailText, @NonNull TextView resetSafetyVerificationText,
      @NonNull TextView safetyVerificationText, @NonNull TextView safetyVerificationBodyText) {
    this.rootView = rootView;
    this.captchaInputView = captchaInputView;
    this.container = container;
    this.emailCaptchaText = emailCaptchaText;
    this.fetchCaptchaText = fetchCaptchaText;
    this.receiveCaptchaEmailText = receiveCaptchaEmailText;
    this.resetSafetyVerificationText = resetSafetyVerificationText;
    this.safetyVerificationText = safetyVerificationText;
    this.safetyVerificationBodyText = safetyVerificationBodyText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach: the caller gets a detached root
    // and must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the view whose lookup broke out of the
      // block, which is what the error message reports.
      id = R.id.captcha_input_view;
      CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the captcha
      // view was already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_email_captcha;
      TextView emailCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (emailCaptchaText == null) {
        break missingId;
      }

      id = R.id.tv_fetch_captcha;
      TextView fetchCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (fetchCaptchaText == null) {
        break missingId;
      }

      id = R.id.tv_receive_captcha_email;
      TextView receiveCaptchaEmailText = ViewBindings.findChildViewById(rootView, id);
      if (receiveCaptchaEmailText == null) {
        break missingId;
      }

      id = R.id.tv_reset_safety_verification;
      TextView resetSafetyVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (resetSafetyVerificationText == null) {
        break missingId;
      }

      id = R.id.tv_safety_verification;
      TextView safetyVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (safetyVerificationText == null) {
        break missingId;
      }

      // This is the last lookup: a layout missing both tv_safety_verification and
      // tv_safety_verification_body reports only the former, since the search stops at the first
      // gap.
      id = R.id.tv_safety_verification_body;
      TextView safetyVerificationBodyText = ViewBindings.findChildViewById(rootView, id);
      if (safetyVerificationBodyText == null) {
        break missingId;
      }

      return new FragmentEmailCaptchaBinding((ConstraintLayout) rootView, captchaInputView,
          container, emailCaptchaText, fetchCaptchaText, receiveCaptchaEmailText,
          resetSafetyVerificationText, safetyVerificationText, safetyVerificationBodyText);
    }
    // The message carries the resource name, e.g. "com.quarenia.trade.play:id/tv_fetch_captcha".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_mobile_captcha layout, whose root
 * ConstraintLayout is also exposed as containerLayout. inflate builds the tree and calls bind,
 * which finds six children by id in order and throws with the resource name of the first one that
 * is absent. A returned instance therefore has every field non-null.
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

public final class FragmentMobileCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CaptchaInputView, so a view of another class under this id fails its lookup with a
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final CaptchaInputView captchaInputView;

  /**
   * Same object as the root: bind casts the root into this field instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView tvFetchCaptcha;

  @NonNull
  public final TextView tvMobileCaptcha;

  @NonNull
  public final TextView tvReceiveCaptchaMobile;

  @NonNull
  public final TextView tvResetSafetyVerification;

  @NonNull
  public final TextView tvSafetyVerification;

  /**
   * Private; bind calls it only once every child has been found.
   */
  private FragmentMobileCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView tvFetchCaptcha, @NonNull TextView tvMobileCaptcha,
      @NonNull TextView tvReceiveCaptchaMobile, @NonNull TextView tvResetSafetyVerification,
      @NonNull TextView tvSafetyVerification) {
    this.rootView = rootView;
    this.captchaInputView = captchaInputView;
    this.containerLayout = containerLayout;
    this.tvFetchCaptcha = tvFetchCaptcha;
    this.tvMobileCaptcha = tvMobileCaptcha;
    this.tvReceiveCaptchaMobile = tvReceiveCaptchaMobile;
    this.tvResetSafetyVerification = tvResetSafetyVerification;
    this.tvSafetyVerification = tvSafetyVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentMobileCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_mobile_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileCaptchaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw below. Example: if captcha_input_view is absent, the
    // message names it, and the root cast further down never runs.
    missingId: {
      id = R.id.captcha_input_view;
      CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputView == null) {
        break missingId;
      }

      // The root carries this id, so a cast replaces the lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_fetch_captcha;
      TextView tvFetchCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_mobile_captcha;
      TextView tvMobileCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_receive_captcha_mobile;
      TextView tvReceiveCaptchaMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCaptchaMobile == null) {
        break missingId;
      }

      id = R.id.tv_reset_safety_verification;
      TextView tvResetSafetyVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSafetyVerification == null) {
        break missingId;
      }

      id = R.id.tv_safety_verification;
      TextView tvSafetyVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyVerification == null) {
        break missingId;
      }

      return new FragmentMobileCaptchaBinding((ConstraintLayout) rootView, captchaInputView,
          containerLayout, tvFetchCaptcha, tvMobileCaptcha, tvReceiveCaptchaMobile,
          tvResetSafetyVerification, tvSafetyVerification);
    }
    // Turns the id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

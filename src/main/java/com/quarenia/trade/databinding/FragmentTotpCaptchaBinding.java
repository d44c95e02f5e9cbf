/*
 * Binds the fragment_totp_captcha layout: a ConstraintLayout root with a CaptchaInputView and four
 * TextViews. inflate creates the tree and hands the root to bind. bind checks the five children by
 * id and also exposes the root as the container field. The result is fully populated, or bind
 * throws naming the first id it could not find.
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

public final class FragmentTotpCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptchaInputView captchaInputView;

  /**
   * Holds the root itself, so container and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPasteTotpCaptcha;

  @NonNull
  public final TextView tvSafetyVerification;

  @NonNull
  public final TextView tvTotpAuthRemind;

  @NonNull
  public final TextView tvTotpCaptcha;

  private FragmentTotpCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout container,
      @NonNull TextView tvPasteTotpCaptcha, @NonNull TextView tvSafetyVerification,
      @NonNull TextView tvTotpAuthRemind, @NonNull TextView tvTotpCaptcha) {
    this.rootView = rootView;
    this.captchaInputView = captchaInputView;
    this.container = container;
    this.tvPasteTotpCaptcha = tvPasteTotpCaptcha;
    this.tvSafetyVerification = tvSafetyVerification;
    this.tvTotpAuthRemind = tvTotpAuthRemind;
    this.tvTotpCaptcha = tvTotpCaptcha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotpCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotpCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only shaping its layout parameters. Attaching
    // happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_totp_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotpCaptchaBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    // Lookups run captcha_input_view first, then the four text views. The first null decides which
    // id the exception names.
    missingId: {
      id = R.id.captcha_input_view;
      CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputView == null) {
        break missingId;
      }

      // Cast without a lookup or an update to id. A root that is not a ConstraintLayout throws
      // ClassCastException here, after captcha_input_view was found but before the text views are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_paste_totp_captcha;
      TextView tvPasteTotpCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteTotpCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_safety_verification;
      TextView tvSafetyVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyVerification == null) {
        break missingId;
      }

      id = R.id.tv_totp_auth_remind;
      TextView tvTotpAuthRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpAuthRemind == null) {
        break missingId;
      }

      id = R.id.tv_totp_captcha;
      TextView tvTotpCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpCaptcha == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, both the same reference.
      return new FragmentTotpCaptchaBinding((ConstraintLayout) rootView, captchaInputView, container,
          tvPasteTotpCaptcha, tvSafetyVerification, tvTotpAuthRemind, tvTotpCaptcha);
    }
    // Example: with tv_totp_auth_remind absent, captcha_input_view and the first two text views
    // pass. id becomes R.id.tv_totp_auth_remind, its lookup returns null, and the message ends
    // with id/tv_totp_auth_remind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

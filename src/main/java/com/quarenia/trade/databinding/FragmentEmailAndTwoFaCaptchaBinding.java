/*
 * Holds typed references to the views of the email and two-factor captcha fragment layout, so
 * callers reach each child without repeated lookups. Either inflate overload inflates the layout
 * and hands its root to bind, or bind can be called directly on a root inflated elsewhere. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. getRoot returns the ConstraintLayout root that the whole
 * binding was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentEmailAndTwoFaCaptchaBinding implements ViewBinding {

  @NonNull
  public final FillButton btnSubmit;

  @NonNull
  public final CommonEditLayout celEmail;

  @NonNull
  public final CommonEditLayout celTotpMobile;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView tvCaptchaCannotReceive;

  @NonNull
  public final TextView tvEmailCaptchaTitle;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvSafeAuthContent;

  @NonNull
  public final TextView tvSafeAuthTitle;

  @NonNull
  public final TextView tvTotpMobileCaptchaTitle;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentEmailAndTwoFaCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated view is not attached to anything, so the caller
    // must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailAndTwoFaCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. With attach set to true,
    // LayoutInflater returns the parent instead of the layout root, and bind needs the layout root
    // to find its children and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_email_and_two_fa_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailAndTwoFaCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. Reaching the return means every required view was found.
    missingId: {
      id = R.id.btn_submit;
      FillButton btnSubmit = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cel_email;
      CommonEditLayout celEmail = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
      if (celEmail == null) {
        break missingId;
      }

      id = R.id.cel_totp_mobile;
      CommonEditLayout celTotpMobile = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
      if (celTotpMobile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. There is no null
      // check here because rootView is the non-null argument.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_captcha_cannot_receive;
      TextView tvCaptchaCannotReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaCannotReceive == null) {
        break missingId;
      }

      id = R.id.tv_email_captcha_title;
      TextView tvEmailCaptchaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCaptchaTitle == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_safe_auth_content;
      TextView tvSafeAuthContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafeAuthContent == null) {
        break missingId;
      }

      id = R.id.tv_safe_auth_title;
      TextView tvSafeAuthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafeAuthTitle == null) {
        break missingId;
      }

      id = R.id.tv_totp_mobile_captcha_title;
      TextView tvTotpMobileCaptchaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotpMobileCaptchaTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as containerLayout.
      return new FragmentEmailAndTwoFaCaptchaBinding((ConstraintLayout) rootView, btnSubmit,
          celEmail, celTotpMobile, containerLayout, tvCaptchaCannotReceive, tvEmailCaptchaTitle,
          tvExchange, tvSafeAuthContent, tvSafeAuthTitle, tvTotpMobileCaptchaTitle);
    }
    // For example, if tv_exchange is absent, the earlier lookups succeed and id is
    // R.id.tv_exchange. The message then carries its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentEmailAndTwoFaCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnSubmit, @NonNull CommonEditLayout celEmail,
      @NonNull CommonEditLayout celTotpMobile, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView tvCaptchaCannotReceive, @NonNull TextView tvEmailCaptchaTitle,
      @NonNull TextView tvExchange, @NonNull TextView tvSafeAuthContent,
      @NonNull TextView tvSafeAuthTitle, @NonNull TextView tvTotpMobileCaptchaTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.celEmail = celEmail;
    this.celTotpMobile = celTotpMobile;
    this.containerLayout = containerLayout;
    this.tvCaptchaCannotReceive = tvCaptchaCannotReceive;
    this.tvEmailCaptchaTitle = tvEmailCaptchaTitle;
    this.tvExchange = tvExchange;
    this.tvSafeAuthContent = tvSafeAuthContent;
    this.tvSafeAuthTitle = tvSafeAuthTitle;
    this.tvTotpMobileCaptchaTitle = tvTotpMobileCaptchaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

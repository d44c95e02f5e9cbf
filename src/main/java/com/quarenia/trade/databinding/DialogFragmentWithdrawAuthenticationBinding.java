/*
 * Connects the withdraw-authentication dialog layout to typed view references. Either inflate
 * method builds the view tree from the layout resource and passes it to bind. bind looks up eight
 * required child views by ID and creates an instance only when every lookup succeeds. The instance
 * keeps the FrameLayout root and those views in final fields, so callers never repeat the lookups.
 * If any view is absent, binding stops with an exception that names its ID, and no partly filled
 * binding is returned.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentWithdrawAuthenticationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it through getRoot, which returns
   * it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbOpenFingerprintVerify;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final PasswordEditLayout pelPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPaymentTimeTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawPasswordForgot;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * each view only after checking that it is non-null.
   */
  private DialogFragmentWithdrawAuthenticationBinding(@NonNull FrameLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull AppCompatCheckBox cbOpenFingerprintVerify,
      @NonNull ImageView ivCloseTop, @NonNull PasswordEditLayout pelPassword,
      @NonNull TextView tvPassword, @NonNull TextView tvPaymentTimeTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawPasswordForgot) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbOpenFingerprintVerify = cbOpenFingerprintVerify;
    this.ivCloseTop = ivCloseTop;
    this.pelPassword = pelPassword;
    this.tvPassword = tvPassword;
    this.tvPaymentTimeTip = tvPaymentTimeTip;
    this.tvTitle = tvTitle;
    this.tvWithdrawPasswordForgot = tvWithdrawPasswordForgot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWithdrawAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root itself rather than the parent.
    // The parent only supplies layout parameters, and attaching happens below by hand. A caller
    // passing attachToParent as true must supply a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path, and id still holds the
    // ID that was being looked up when the break happened.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_open_fingerprint_verify;
      AppCompatCheckBox cbOpenFingerprintVerify = ViewBindings.findChildViewById(rootView, id);
      if (cbOpenFingerprintVerify == null) {
        break missingId;
      }

      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      id = R.id.pel_password;
      PasswordEditLayout pelPassword = ViewBindings.findChildViewById(rootView, id);
      if (pelPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_payment_time_tip;
      TextView tvPaymentTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_password_forgot;
      TextView tvWithdrawPasswordForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawPasswordForgot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new DialogFragmentWithdrawAuthenticationBinding((FrameLayout) rootView, btnConfirm,
          cbOpenFingerprintVerify, ivCloseTop, pelPassword, tvPassword, tvPaymentTimeTip, tvTitle,
          tvWithdrawPasswordForgot);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing tv_title, for example, is reported by that name
    // instead of by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

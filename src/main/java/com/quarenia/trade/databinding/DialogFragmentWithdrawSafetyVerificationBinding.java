/*
 * Connects the withdraw safety-verification dialog layout to typed view references. Its
 * LinearLayout root holds two buttons, separate SMS and TOTP input containers with their edit
 * fields, a type selector and several text views. inflate builds the tree from the layout resource
 * and passes it to bind. bind checks all eleven IDs in a fixed order before it builds the object.
 * Both the SMS and the TOTP branches are required, so a layout that drops either one cannot be
 * bound and fails with an exception naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class DialogFragmentWithdrawSafetyVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final ClearEditText etSmsVerification;

  @NonNull
  public final ClearEditText etTotpVerification;

  @NonNull
  public final LinearLayout llSmsVerification;

  @NonNull
  public final LinearLayout llTotpVerification;

  @NonNull
  public final SelectorCommonView scvTypeSelect;

  @NonNull
  public final TextView tvSmsNoReceive;

  @NonNull
  public final TextView tvSmsSend;

  @NonNull
  public final TextView tvSmsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which calls it only after all eleven lookups have returned non-null
   * views.
   */
  private DialogFragmentWithdrawSafetyVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnWithdraw,
      @NonNull ClearEditText etSmsVerification, @NonNull ClearEditText etTotpVerification,
      @NonNull LinearLayout llSmsVerification, @NonNull LinearLayout llTotpVerification,
      @NonNull SelectorCommonView scvTypeSelect, @NonNull TextView tvSmsNoReceive,
      @NonNull TextView tvSmsSend, @NonNull TextView tvSmsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWithdraw = btnWithdraw;
    this.etSmsVerification = etSmsVerification;
    this.etTotpVerification = etTotpVerification;
    this.llSmsVerification = llSmsVerification;
    this.llTotpVerification = llTotpVerification;
    this.scvTypeSelect = scvTypeSelect;
    this.tvSmsNoReceive = tvSmsNoReceive;
    this.tvSmsSend = tvSmsSend;
    this.tvSmsTitle = tvSmsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWithdrawSafetyVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, suitable when the caller sets the root as
    // content later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawSafetyVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed here, so the returned View is
    // always the layout root and bind receives the right object. The parent argument only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_safety_verification, parent,
        false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it needs a non-null parent; with the
      // single-argument inflate this line never runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawSafetyVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check below breaks out of this block to the code after it, where id identifies
    // which view was not found.
    missingId: {
      // Example trace: if et_totp_verification is absent, btn_cancel, btn_withdraw and
      // et_sms_verification are found first, then id is set to et_totp_verification, the lookup
      // returns null, and the message reports that name.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.et_sms_verification;
      ClearEditText etSmsVerification = ViewBindings.findChildViewById(rootView, id);
      if (etSmsVerification == null) {
        break missingId;
      }

      id = R.id.et_totp_verification;
      ClearEditText etTotpVerification = ViewBindings.findChildViewById(rootView, id);
      if (etTotpVerification == null) {
        break missingId;
      }

      id = R.id.ll_sms_verification;
      LinearLayout llSmsVerification = ViewBindings.findChildViewById(rootView, id);
      if (llSmsVerification == null) {
        break missingId;
      }

      id = R.id.ll_totp_verification;
      LinearLayout llTotpVerification = ViewBindings.findChildViewById(rootView, id);
      if (llTotpVerification == null) {
        break missingId;
      }

      id = R.id.scv_type_select;
      SelectorCommonView scvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (scvTypeSelect == null) {
        break missingId;
      }

      id = R.id.tv_sms_no_receive;
      TextView tvSmsNoReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsNoReceive == null) {
        break missingId;
      }

      id = R.id.tv_sms_send;
      TextView tvSmsSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSend == null) {
        break missingId;
      }

      id = R.id.tv_sms_title;
      TextView tvSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new DialogFragmentWithdrawSafetyVerificationBinding((LinearLayout) rootView, btnCancel,
          btnWithdraw, etSmsVerification, etTotpVerification, llSmsVerification,
          llTotpVerification, scvTypeSelect, tvSmsNoReceive, tvSmsSend, tvSmsTitle, tvTitle);
    }
    // Runs only after a break. It turns the integer held in id into its resource name, so the
    // exception text identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_fragment_payment_receive_security layout. The ConstraintLayout
 * root holds a close icon, a title, a fingerprint section (a nested ConstraintLayout, a
 * SwitchButton toggle and two texts) and a pay-limit section (a title, an amount view and a plain
 * View). Both inflate overloads end in bind, which resolves the nine child IDs in a fixed order
 * and builds the binding only if none is absent. Otherwise bind throws with the first missing ID's
 * resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogFragmentPaymentReceiveSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout separate from rootView; it is found by ID and is not what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clFingerprintPay;

  @NonNull
  public final ImageView ivClose;

  /**
   * Toggle from the com.kyleduo.switchbutton library. The view at sb_fingerprint must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton sbFingerprint;

  @NonNull
  public final TextView tvFingerprintDesc;

  @NonNull
  public final TextView tvFingerprintTitle;

  @NonNull
  public final TextWithDrawableView tvPayLimitAmount;

  @NonNull
  public final TextView tvPayLimitTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods such as listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View viewPayLimit;

  private DialogFragmentPaymentReceiveSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFingerprintPay, @NonNull ImageView ivClose,
      @NonNull SwitchButton sbFingerprint, @NonNull TextView tvFingerprintDesc,
      @NonNull TextView tvFingerprintTitle, @NonNull TextWithDrawableView tvPayLimitAmount,
      @NonNull TextView tvPayLimitTitle, @NonNull TextView tvTitle, @NonNull View viewPayLimit) {
    this.rootView = rootView;
    this.clFingerprintPay = clFingerprintPay;
    this.ivClose = ivClose;
    this.sbFingerprint = sbFingerprint;
    this.tvFingerprintDesc = tvFingerprintDesc;
    this.tvFingerprintTitle = tvFingerprintTitle;
    this.tvPayLimitAmount = tvPayLimitAmount;
    this.tvPayLimitTitle = tvPayLimitTitle;
    this.tvTitle = tvTitle;
    this.viewPayLimit = viewPayLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPaymentReceiveSecurityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a container attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPaymentReceiveSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false asks only for layout params; addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.dialog_fragment_payment_receive_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPaymentReceiveSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Example: if cl_fingerprint_pay and iv_close exist but sb_fingerprint does not, the block
      // breaks with id set to R.id.sb_fingerprint. The six later IDs are then never checked.
      id = R.id.cl_fingerprint_pay;
      ConstraintLayout clFingerprintPay = ViewBindings.findChildViewById(rootView, id);
      if (clFingerprintPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sb_fingerprint;
      SwitchButton sbFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (sbFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_desc;
      TextView tvFingerprintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintDesc == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_title;
      TextView tvFingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_limit_amount;
      TextWithDrawableView tvPayLimitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLimitAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_limit_title;
      TextView tvPayLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pay_limit;
      View viewPayLimit = ViewBindings.findChildViewById(rootView, id);
      if (viewPayLimit == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast needs a ConstraintLayout root or it throws
      // ClassCastException.
      return new DialogFragmentPaymentReceiveSecurityBinding((ConstraintLayout) rootView,
          clFingerprintPay, ivClose, sbFingerprint, tvFingerprintDesc, tvFingerprintTitle,
          tvPayLimitAmount, tvPayLimitTitle, tvTitle, viewPayLimit);
    }
    // Reached only through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated withdraw-increase-amount dialog layout and gives typed references to its
 * fourteen required child views, arranged as two ConstraintLayout groups with their own images and
 * texts, plus a close image, a title and a warning. The inflate methods inflate the layout and
 * pass the root to bind; bind can also wrap a view inflated elsewhere. bind checks each child in a
 * fixed order, builds the binding only when all fourteen exist, and otherwise throws naming the
 * first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Created only through bind; each field is final and points at a view found beneath the root.
 */
public final class DialogFragmentWithdrawIncreaseAmountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The clCustomerService and clVerified groups are bound as containers, and their inner images
   * and texts are also bound on their own, because the lookup searches the whole subtree under the
   * root.
   */
  @NonNull
  public final ConstraintLayout clCustomerService;

  @NonNull
  public final ConstraintLayout clVerified;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivCustomerArrow;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ImageView ivVerifyArrow;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerified;

  @NonNull
  public final TextView tvVerifiedContent;

  @NonNull
  public final TextView tvVerifiedStatus;

  @NonNull
  public final TextView tvWarning;

  /**
   * Takes the fourteen views in the same order bind finds them; the parameter order must match
   * what bind passes.
   */
  private DialogFragmentWithdrawIncreaseAmountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCustomerService, @NonNull ConstraintLayout clVerified,
      @NonNull ImageView ivClose, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivCustomerArrow, @NonNull ImageView ivVerified,
      @NonNull ImageView ivVerifyArrow, @NonNull TextView tvCustomer,
      @NonNull TextView tvCustomerContent, @NonNull TextView tvTitle, @NonNull TextView tvVerified,
      @NonNull TextView tvVerifiedContent, @NonNull TextView tvVerifiedStatus,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.clCustomerService = clCustomerService;
    this.clVerified = clVerified;
    this.ivClose = ivClose;
    this.ivCustomer = ivCustomer;
    this.ivCustomerArrow = ivCustomerArrow;
    this.ivVerified = ivVerified;
    this.ivVerifyArrow = ivVerifyArrow;
    this.tvCustomer = tvCustomer;
    this.tvCustomerContent = tvCustomerContent;
    this.tvTitle = tvTitle;
    this.tvVerified = tvVerified;
    this.tvVerifiedContent = tvVerifiedContent;
    this.tvVerifiedStatus = tvVerifiedStatus;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add the root to a container itself.
   */
  @NonNull
  public static DialogFragmentWithdrawIncreaseAmountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawIncreaseAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, addView does the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_increase_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the root is already in parent while the children are
    // looked up.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawIncreaseAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.cl_customer_service;
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      id = R.id.cl_verified;
      ConstraintLayout clVerified = ViewBindings.findChildViewById(rootView, id);
      if (clVerified == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_customer_arrow;
      ImageView ivCustomerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerArrow == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      // The id here is iv_verify_arrow, not a verified form like the neighbouring views, so the
      // layout entry must use exactly that name.
      id = R.id.iv_verify_arrow;
      ImageView ivVerifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyArrow == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_content;
      TextView tvCustomerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.tv_verified_content;
      TextView tvVerifiedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedContent == null) {
        break missingId;
      }

      // tvVerifiedStatus is a separate required view from tvVerified and tvVerifiedContent, so the
      // layout must define all three.
      id = R.id.tv_verified_status;
      TextView tvVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogFragmentWithdrawIncreaseAmountBinding((LinearLayout) rootView,
          clCustomerService, clVerified, ivClose, ivCustomer, ivCustomerArrow, ivVerified,
          ivVerifyArrow, tvCustomer, tvCustomerContent, tvTitle, tvVerified, tvVerifiedContent,
          tvVerifiedStatus, tvWarning);
    }
    // For example, if tv_warning were missing, the first thirteen lookups would pass, id would
    // hold R.id.tv_warning, and the message would end with id/tv_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_totp_verification_info layout: the root and seven child views, each in a
 * final field typed by the view it holds. Control runs from either inflate overload into bind,
 * which resolves each id in turn and calls the private constructor only after every lookup
 * succeeds. The root passed to bind becomes the value of getRoot. A layout that lacks any of these
 * ids makes bind throw a NullPointerException naming the first one missing in lookup order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityTotpVerificationInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flTotpOperation;

  @NonNull
  public final FrameLayout flTotpUnbind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextWithDrawableView tvTip;

  @NonNull
  public final ImageView tvTotpOperationContent;

  @NonNull
  public final TextView tvTotpOperationTitle;

  /**
   * The view given to bind, cast to LinearLayout; it is the top of the tree in which the other
   * fields were found.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityTotpVerificationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flTotpOperation,
      @NonNull FrameLayout flTotpUnbind, @NonNull ImageView ivBack,
      @NonNull TextWithDrawableView tvTip, @NonNull ImageView tvTotpOperationContent,
      @NonNull TextView tvTotpOperationTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flTotpOperation = flTotpOperation;
    this.flTotpUnbind = flTotpUnbind;
    this.ivBack = ivBack;
    this.tvTip = tvTip;
    this.tvTotpOperationContent = tvTotpOperationContent;
    this.tvTotpOperationTitle = tvTotpOperationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotpVerificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotpVerificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root; attaching happens separately below,
    // so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_totp_verification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotpVerificationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several ids are absent only the first absent one is
    // reported.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_totp_operation;
      FrameLayout flTotpOperation = ViewBindings.findChildViewById(rootView, id);
      if (flTotpOperation == null) {
        break missingId;
      }

      id = R.id.fl_totp_unbind;
      FrameLayout flTotpUnbind = ViewBindings.findChildViewById(rootView, id);
      if (flTotpUnbind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextWithDrawableView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The element with id tv_totp_operation_content is stored as an ImageView; if the layout
      // gives that id a view that is not an ImageView, this assignment throws ClassCastException
      // before the null check is reached.
      id = R.id.tv_totp_operation_content;
      ImageView tvTotpOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpOperationContent == null) {
        break missingId;
      }

      id = R.id.tv_totp_operation_title;
      TextView tvTotpOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotpOperationTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so every constructor argument is
      // non-null.
      return new ActivityTotpVerificationInfoBinding((LinearLayout) rootView, clStatusAndAction,
          flTotpOperation, flTotpUnbind, ivBack, tvTip, tvTotpOperationContent, tvTotpOperationTitle
          );
    }
    // getResourceName turns the numeric id back into its full resource name for the message; for
    // example, an absent iv_back yields a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

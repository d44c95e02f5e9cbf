/*
 * Wraps the mobile verification info screen's view tree: inflate builds it from
 * R.layout.activity_mobile_verification_info, and bind looks up ten required child views by id
 * before calling the private constructor. Because construction happens only after all lookups
 * succeed, every public field is non-null. The root must be a LinearLayout, and getRoot returns
 * it. A missing id makes bind throw a NullPointerException naming the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityMobileVerificationInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flMobileOperation;

  @NonNull
  public final FrameLayout flMobileUnbind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMobile;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView tvMobileOperationContent;

  @NonNull
  public final TextView tvMobileOperationTitle;

  /**
   * Also typed ImageView, so the layout must supply an ImageView under this id.
   */
  @NonNull
  public final ImageView tvMobileUnbindContent;

  @NonNull
  public final TextView tvMobileUnbindTitle;

  @NonNull
  public final TextView tvTip;

  private ActivityMobileVerificationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flMobileOperation,
      @NonNull FrameLayout flMobileUnbind, @NonNull ImageView ivBack, @NonNull TextView tvMobile,
      @NonNull ImageView tvMobileOperationContent, @NonNull TextView tvMobileOperationTitle,
      @NonNull ImageView tvMobileUnbindContent, @NonNull TextView tvMobileUnbindTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flMobileOperation = flMobileOperation;
    this.flMobileUnbind = flMobileUnbind;
    this.ivBack = ivBack;
    this.tvMobile = tvMobile;
    this.tvMobileOperationContent = tvMobileOperationContent;
    this.tvMobileOperationTitle = tvMobileOperationTitle;
    this.tvMobileUnbindContent = tvMobileUnbindContent;
    this.tvMobileUnbindTitle = tvMobileUnbindTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileVerificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVerificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_mobile_verification_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVerificationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that was not
    // found. With several missing views, only the earliest in this order is reported.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_mobile_operation;
      FrameLayout flMobileOperation = ViewBindings.findChildViewById(rootView, id);
      if (flMobileOperation == null) {
        break missingId;
      }

      id = R.id.fl_mobile_unbind;
      FrameLayout flMobileUnbind = ViewBindings.findChildViewById(rootView, id);
      if (flMobileUnbind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_operation_content;
      // The generic lookup result is assigned to an ImageView, so a view of another type under
      // this id throws ClassCastException here instead of returning null.
      ImageView tvMobileOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileOperationContent == null) {
        break missingId;
      }

      id = R.id.tv_mobile_operation_title;
      TextView tvMobileOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileOperationTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_unbind_content;
      ImageView tvMobileUnbindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileUnbindContent == null) {
        break missingId;
      }

      id = R.id.tv_mobile_unbind_title;
      TextView tvMobileUnbindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileUnbindTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only after all ten views were found. The root cast throws ClassCastException if bind
      // is handed a view that is not a LinearLayout.
      return new ActivityMobileVerificationInfoBinding((LinearLayout) rootView, clStatusAndAction,
          flMobileOperation, flMobileUnbind, ivBack, tvMobile, tvMobileOperationContent,
          tvMobileOperationTitle, tvMobileUnbindContent, tvMobileUnbindTitle, tvTip);
    }
    // Example: if every lookup up to tv_mobile succeeds and tv_mobile_operation_content is
    // missing, id is R.id.tv_mobile_operation_content and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the anti-phishing info screen typed references to the views in its layout, held under a
 * LinearLayout root. inflate builds the tree and passes the root to bind, or bind may be called on
 * an existing tree. Either way, bind must find all eight required children before the private
 * constructor runs, and otherwise throws, naming the first missing id. The binding only holds the
 * views and sets no text or listeners on them.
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

public final class ActivityAntiPhishingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is final and is assigned once from a null-checked lookup in
   * bind, so callers can use it without null checks.
   */
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flOperation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOperationContent;

  @NonNull
  public final TextView tvOperationTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that bind, which checks each view, is the only caller; it stores the arguments as
   * given.
   */
  private ActivityAntiPhishingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flOperation,
      @NonNull ImageView ivBack, @NonNull TextView tvAttention, @NonNull TextView tvCode,
      @NonNull TextView tvOperationContent, @NonNull TextView tvOperationTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flOperation = flOperation;
    this.ivBack = ivBack;
    this.tvAttention = tvAttention;
    this.tvCode = tvCode;
    this.tvOperationContent = tvOperationContent;
    this.tvOperationTitle = tvOperationTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntiPhishingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means layout_ attributes on the root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiPhishingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the inflated LinearLayout root that bind
    // expects; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_anti_phishing_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiPhishingInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // id is reassigned before each lookup and read only after a break, so it identifies the
    // failing view: if tv_code is missing, the four lookups before it succeed, id equals tv_code
    // at the break, and tv_tip is never looked up.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_operation;
      FrameLayout flOperation = ViewBindings.findChildViewById(rootView, id);
      if (flOperation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_operation_content;
      TextView tvOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationContent == null) {
        break missingId;
      }

      id = R.id.tv_operation_title;
      TextView tvOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityAntiPhishingInfoBinding((LinearLayout) rootView, clStatusAndAction,
          flOperation, ivBack, tvAttention, tvCode, tvOperationContent, tvOperationTitle, tvTip);
    }
    // getResourceName gives the id's full package:type/entry name, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seven required children of the activity_kyc_failed layout, rooted at a
 * ConstraintLayout, to public fields. inflate reads the layout and passes its root to bind. bind
 * looks up each child by id and builds the instance only when all seven are found; otherwise it
 * throws with the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView tvInstitutionNotSupport;

  @NonNull
  public final TextView tvReVerify;

  @NonNull
  public final TextView tvRejectReason;

  /**
   * Typed as a plain View, so bind accepts any class at view17 without a cast.
   */
  @NonNull
  public final View view17;

  private ActivityKycFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView textView13, @NonNull TextView textView60,
      @NonNull TextView tvInstitutionNotSupport, @NonNull TextView tvReVerify,
      @NonNull TextView tvRejectReason, @NonNull View view17) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.textView13 = textView13;
    this.textView60 = textView60;
    this.tvInstitutionNotSupport = tvInstitutionNotSupport;
    this.tvReVerify = tvReVerify;
    this.tvRejectReason = tvRejectReason;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycFailedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; attachToParent
    // true then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_kyc_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycFailedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case, and each R.id name must match the layout's id as
      // written, so renaming one side alone breaks the build.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.tv_institution_not_support;
      TextView tvInstitutionNotSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstitutionNotSupport == null) {
        break missingId;
      }

      id = R.id.tv_re_verify;
      TextView tvReVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReVerify == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      TextView tvRejectReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityKycFailedBinding((ConstraintLayout) rootView, ivBack, textView13,
          textView60, tvInstitutionNotSupport, tvReVerify, tvRejectReason, view17);
    }
    // For a missing rejection text the name ends in id/tvRejectReason. When several views are
    // missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_active_coupon_result layout, whose root is a LinearLayout, to seven typed view
 * fields. The inflate overloads build the tree and pass it to bind, which looks up each view by id
 * and calls the private constructor only when all seven are found. If any is absent, bind throws
 * with that view's resource name, so a binding is never returned with an unset field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActiveCouponResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivationResult;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseDeadline;

  private DialogActiveCouponResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivationResult, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvUseDeadline) {
    this.rootView = rootView;
    this.ivActivationResult = ivActivationResult;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUseDeadline = tvUseDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveCouponResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveCouponResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the layout itself rather than the
    // parent; the parent only supplies layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dialog_active_coupon_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogActiveCouponResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to that resource; for example, if
    // tv_confirm and tv_title are both absent, tv_confirm is checked first and is the one
    // reported.
    missingId: {
      id = R.id.iv_activation_result;
      // The cast comes before the null check, so a view with this id but another type throws
      // ClassCastException instead of the missing-view error; this holds for every lookup below.
      ImageView ivActivationResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActivationResult == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_deadline;
      TextView tvUseDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseDeadline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a missing child
      // is reported before a wrong root type is.
      return new DialogActiveCouponResultBinding((LinearLayout) rootView, ivActivationResult,
          ivClose, tvCancel, tvConfirm, tvDescription, tvTitle, tvUseDeadline);
    }
    // Reached only through a break; getResourceName gives the full name for the failing id so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

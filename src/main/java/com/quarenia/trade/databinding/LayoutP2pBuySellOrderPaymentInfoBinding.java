/*
 * Binds the payment info layout, which has a LinearLayout root and three required descendants: a
 * PartBlurFrameLayout, a LinearLayout and a title view. inflate inflates the resource and passes
 * the root to bind. bind looks up the three children by id and throws with the name of the first
 * missing one. llForm is also exposed as form, and both fields refer to one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutP2pBuySellOrderPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartBlurFrameLayout blurLayout;

  @NonNull
  public final LinearLayout llForm;


  /** llForm under the name its callers use. */

  @NonNull

  public final LinearLayout form;

  @NonNull
  public final TextWithDrawableView tvTitle;

  /**
   * Private, so every argument has already passed bind's null checks. llForm is stored under both
   * of its field names.
   */
  private LayoutP2pBuySellOrderPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull PartBlurFrameLayout blurLayout, @NonNull LinearLayout llForm,
      @NonNull TextWithDrawableView tvTitle) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    // form gets the same argument, so a change through either field affects one LinearLayout.
    this.llForm = llForm;
    this.form = llForm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutP2pBuySellOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutP2pBuySellOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false gives the root layout params of the parent's type
    // without attaching it; attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutP2pBuySellOrderPaymentInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw with id set to that child's id. Example: a layout without
    // ll_form reports ll_form even if tv_title is also absent, because lookups stop at the first
    // failure.
    missingId: {
      id = R.id.blur_layout;
      PartBlurFrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three children are found, so
      // a root of another type throws ClassCastException here.
      return new LayoutP2pBuySellOrderPaymentInfoBinding((LinearLayout) rootView, blurLayout, llForm,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

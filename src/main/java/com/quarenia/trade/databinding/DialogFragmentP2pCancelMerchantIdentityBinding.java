/*
 * Gives typed access to the thirteen child views of the merchant-identity cancellation dialog
 * layout, whose root is a ConstraintLayout, so callers use fields instead of repeated id lookups.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up every child by
 * id and either constructs the binding with all of them or throws, naming the first id it could
 * not find. bind can also be called on a view that was inflated elsewhere, and every field is
 * final once set.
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
import com.quarenia.trade.widget.TextWithDrawableView;

public final class DialogFragmentP2pCancelMerchantIdentityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * bound view to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextWithDrawableView connectCustomerServiceText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView riskControlText;

  @NonNull
  public final LinearLayout riskControlLayout;

  @NonNull
  public final TextWithDrawableView tipText;

  @NonNull
  public final FrameLayout tipLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unfinishedComplaintText;

  @NonNull
  public final LinearLayout unfinishedComplaintLayout;

  @NonNull
  public final TextWithDrawableView unfinishedComplaintProcessText;

  @NonNull
  public final TextView unfinishedOrdersText;

  @NonNull
  public final LinearLayout unfinishedOrdersLayout;

  @NonNull
  public final TextWithDrawableView unfinishedOrdersProcessText;

  /**
   * Private so that instances only come from bind, which ensures every argument was actually
   * found. The parameter order differs from the field order, so a new view must be added in the
   * same position in this signature and in the call inside bind.
   */
  private DialogFragmentP2pCancelMerchantIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextWithDrawableView connectCustomerServiceText, @NonNull ImageView closeIcon,
      @NonNull TextView riskControlText, @NonNull LinearLayout riskControlLayout,
      @NonNull TextWithDrawableView tipText, @NonNull FrameLayout tipLayout,
      @NonNull TextView titleText, @NonNull TextView unfinishedComplaintText,
      @NonNull LinearLayout unfinishedComplaintLayout,
      @NonNull TextWithDrawableView unfinishedComplaintProcessText,
      @NonNull TextView unfinishedOrdersText, @NonNull LinearLayout unfinishedOrdersLayout,
      @NonNull TextWithDrawableView unfinishedOrdersProcessText) {
    this.rootView = rootView;
    this.connectCustomerServiceText = connectCustomerServiceText;
    this.closeIcon = closeIcon;
    this.riskControlText = riskControlText;
    this.riskControlLayout = riskControlLayout;
    this.tipText = tipText;
    this.tipLayout = tipLayout;
    this.titleText = titleText;
    this.unfinishedComplaintText = unfinishedComplaintText;
    this.unfinishedComplaintLayout = unfinishedComplaintLayout;
    this.unfinishedComplaintProcessText = unfinishedComplaintProcessText;
    this.unfinishedOrdersText = unfinishedOrdersText;
    this.unfinishedOrdersLayout = unfinishedOrdersLayout;
    this.unfinishedOrdersProcessText = unfinishedOrdersProcessText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already narrowed to ConstraintLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pCancelMerchantIdentityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pCancelMerchantIdentityBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_cancel_merchant_identity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the id names, so when several views are missing, fl_tip
   * is checked first and is the one reported. Every view is required, and a view of a different
   * class than its variable fails with a ClassCastException.
   */
  @NonNull
  public static DialogFragmentP2pCancelMerchantIdentityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_tip;
      FrameLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_risk_control;
      LinearLayout riskControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskControlLayout == null) {
        break missingId;
      }

      id = R.id.ll_unfinished_complaint;
      LinearLayout unfinishedComplaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedComplaintLayout == null) {
        break missingId;
      }

      id = R.id.ll_unfinished_orders;
      LinearLayout unfinishedOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedOrdersLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_customer_service;
      TextWithDrawableView connectCustomerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (connectCustomerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_risk_control;
      TextView riskControlText = ViewBindings.findChildViewById(rootView, id);
      if (riskControlText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextWithDrawableView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_complaint;
      TextView unfinishedComplaintText = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedComplaintText == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_complaint_process;
      TextWithDrawableView unfinishedComplaintProcessText = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedComplaintProcessText == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_orders;
      TextView unfinishedOrdersText = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedOrdersText == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_orders_process;
      TextWithDrawableView unfinishedOrdersProcessText = ViewBindings.findChildViewById(rootView, id);
      if (unfinishedOrdersProcessText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the bound view to be a
      // ConstraintLayout.
      return new DialogFragmentP2pCancelMerchantIdentityBinding((ConstraintLayout) rootView,
          connectCustomerServiceText, closeIcon, riskControlText, riskControlLayout, tipText,
          tipLayout, titleText, unfinishedComplaintText, unfinishedComplaintLayout,
          unfinishedComplaintProcessText, unfinishedOrdersText, unfinishedOrdersLayout,
          unfinishedOrdersProcessText);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:id/name string, so a missing tv_title is reported by name rather than as a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so no field can be null afterward.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

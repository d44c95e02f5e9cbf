/*
 * Binds the views of the dialog_fragment_perpetual_trial_order_confirm layout to typed, final
 * fields, so callers reach each child without searching for it again. Both inflate overloads
 * inflate the layout and hand the resulting root to bind. bind looks up twenty-four children by ID
 * and calls the private constructor only when all of them are found. If any child is absent, bind
 * throws a NullPointerException naming that child's resource, so no binding with a null field can
 * exist.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Holds references only; it sets no text, listeners or visibility, so whatever is shown in these
 * views comes from the caller.
 */
public final class DialogFragmentPerpetualTrialOrderConfirmBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so a layout with a different root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three barriers and two guidelines are ConstraintLayout helpers that position other
   * children; they are bound like ordinary views, so they must exist in the layout too.
   */
  @NonNull
  public final Barrier barrier0;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmountName;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvAutoStopProfitTip;

  @NonNull
  public final TextView tvEstLiqPriceName;

  @NonNull
  public final TextView tvEstLiqPriceValue;

  @NonNull
  public final TextView tvLeverageLabel;

  @NonNull
  public final TextView tvLeverageValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOrderTypeName;

  @NonNull
  public final TextView tvOrderTypeValue;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private DialogFragmentPerpetualTrialOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier0, @NonNull Barrier barrier1, @NonNull Barrier barrier2,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull TextView tvAmountName, @NonNull TextView tvAmountValue,
      @NonNull TextView tvAutoStopProfitTip, @NonNull TextView tvEstLiqPriceName,
      @NonNull TextView tvEstLiqPriceValue, @NonNull TextView tvLeverageLabel,
      @NonNull TextView tvLeverageValue, @NonNull TextView tvMarket,
      @NonNull TextView tvOrderTypeName, @NonNull TextView tvOrderTypeValue,
      @NonNull TextView tvPriceLabel, @NonNull TextView tvPriceValue, @NonNull TextView tvSide,
      @NonNull TextView tvTitle, @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.barrier0 = barrier0;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.tvAmountName = tvAmountName;
    this.tvAmountValue = tvAmountValue;
    this.tvAutoStopProfitTip = tvAutoStopProfitTip;
    this.tvEstLiqPriceName = tvEstLiqPriceName;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvLeverageLabel = tvLeverageLabel;
    this.tvLeverageValue = tvLeverageValue;
    this.tvMarket = tvMarket;
    this.tvOrderTypeName = tvOrderTypeName;
    this.tvOrderTypeValue = tvOrderTypeValue;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
    this.tvSide = tvSide;
    this.tvTitle = tvTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, so a dialog can pass it to setContentView
    // or return it from onCreateView.
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_ attributes on the root element produce no LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static DialogFragmentPerpetualTrialOrderConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualTrialOrderConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes. Attaching is kept false so the call returns the inflated layout itself and not
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_trial_order_confirm, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same check that bind performs on a view inflated elsewhere also runs here, so both entry
    // points reject a layout that lacks a required child.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment's own inflater, as long as it is
   * the root of this layout.
   */
  @NonNull
  public static DialogFragmentPerpetualTrialOrderConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves the block with id still set to the ID that just failed. The code
    // after the block therefore runs only on a failure, and the return inside the block runs only
    // after all twenty-four lookups succeed.
    missingId: {
      id = R.id.barrier0;
      // The result is cast to the variable's type on assignment, so a child with the right ID but
      // the wrong view class fails with ClassCastException rather than being reported as missing.
      Barrier barrier0 = ViewBindings.findChildViewById(rootView, id);
      if (barrier0 == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount_name;
      TextView tvAmountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountName == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_auto_stop_profit_tip;
      TextView tvAutoStopProfitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStopProfitTip == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_price_name;
      TextView tvEstLiqPriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceName == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_price_value;
      TextView tvEstLiqPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_leverage_label;
      TextView tvLeverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage_value;
      TextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_order_type_name;
      TextView tvOrderTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeName == null) {
        break missingId;
      }

      id = R.id.tv_order_type_value;
      TextView tvOrderTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Divider IDs end in _1 and _2 while the fields drop the underscore. The mapping is fixed
      // only by these assignments, so swapping the IDs here would silently swap the fields.
      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast is reached only after every child has been found. It requires the root passed to
      // bind to be a ConstraintLayout; any other root type throws ClassCastException at this
      // point.
      return new DialogFragmentPerpetualTrialOrderConfirmBinding((ConstraintLayout) rootView,
          barrier0, barrier1, barrier2, btnCancel, btnConfirm, guideline, guideline2, ivClose,
          tvAmountName, tvAmountValue, tvAutoStopProfitTip, tvEstLiqPriceName, tvEstLiqPriceValue,
          tvLeverageLabel, tvLeverageValue, tvMarket, tvOrderTypeName, tvOrderTypeValue,
          tvPriceLabel, tvPriceValue, tvSide, tvTitle, viewDivider1, viewDivider2);
    }
    // getResourceName turns the numeric ID into package:type/entry form. If tv_title were the
    // first child missing, the message would end in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown at bind time, so a layout and binding that disagree fail at
    // once rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

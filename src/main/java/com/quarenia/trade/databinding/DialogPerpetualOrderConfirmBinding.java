/*
 * Binds the perpetual order-confirm dialog's ConstraintLayout-rooted layout to typed fields.
 * inflate builds the tree from R.layout.dialog_perpetual_order_confirm and hands its root to bind.
 * bind searches for each required child by ID in the same order the fields are declared, and calls
 * the private constructor only when all are found. The first absent ID ends bind with a
 * NullPointerException naming it. Besides the visible views, the required set includes the Barrier
 * and both Guideline helpers, so removing any of them from the layout makes binding fail.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogPerpetualOrderConfirmBinding implements ViewBinding {
  /**
   * The cast in bind makes ConstraintLayout a requirement for the layout's top element; getRoot is
   * the only way to reach it from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children. They are
   * still required lookups here, so bind fails if any of their IDs is absent.
   */
  @NonNull
  public final Barrier barrierAmount;

  /**
   * AppCompatCheckBox keeps its own checked state; the binding only holds the reference and
   * neither reads nor stores that state.
   */
  @NonNull
  public final AppCompatCheckBox cbNoReminder;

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

  /**
   * Cancel and confirm are plain TextViews here, so any click handling is set on them by the code
   * using this binding.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEstLiqPriceName;

  @NonNull
  public final TextView tvEstLiqPriceValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOrderTypeName;

  @NonNull
  public final TextView tvOrderTypeValue;

  @NonNull
  public final TextView tvPositionTypeName;

  @NonNull
  public final TextView tvPositionTypeValue;

  @NonNull
  public final TextView tvPriceLable;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvStopLossLabel;

  @NonNull
  public final TextView tvStopLossValue;

  @NonNull
  public final TextView tvTakeProfitLabel;

  @NonNull
  public final TextView tvTakeProfitValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTriggerPriceTypeName;

  @NonNull
  public final TextView tvTriggerPriceTypeValue;

  /**
   * Typed as plain View and bound from R.id.view_divider_1, so the field name differs from the ID
   * and any class of view under that ID passes the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Arguments match by position and most share the TextView type, so swapping two here or in bind
   * compiles yet binds each field to the other's view. view comes last in both lists.
   */
  private DialogPerpetualOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAmount, @NonNull AppCompatCheckBox cbNoReminder,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull TextView tvAmountName, @NonNull TextView tvAmountValue, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvEstLiqPriceName,
      @NonNull TextView tvEstLiqPriceValue, @NonNull TextView tvMarket,
      @NonNull TextView tvOrderTypeName, @NonNull TextView tvOrderTypeValue,
      @NonNull TextView tvPositionTypeName, @NonNull TextView tvPositionTypeValue,
      @NonNull TextView tvPriceLable, @NonNull TextView tvPriceValue, @NonNull TextView tvSide,
      @NonNull TextView tvStopLossLabel, @NonNull TextView tvStopLossValue,
      @NonNull TextView tvTakeProfitLabel, @NonNull TextView tvTakeProfitValue,
      @NonNull TextView tvTitle, @NonNull TextView tvTriggerPriceTypeName,
      @NonNull TextView tvTriggerPriceTypeValue, @NonNull View view) {
    this.rootView = rootView;
    this.barrierAmount = barrierAmount;
    this.cbNoReminder = cbNoReminder;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.tvAmountName = tvAmountName;
    this.tvAmountValue = tvAmountValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEstLiqPriceName = tvEstLiqPriceName;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvMarket = tvMarket;
    this.tvOrderTypeName = tvOrderTypeName;
    this.tvOrderTypeValue = tvOrderTypeValue;
    this.tvPositionTypeName = tvPositionTypeName;
    this.tvPositionTypeValue = tvPositionTypeValue;
    this.tvPriceLable = tvPriceLable;
    this.tvPriceValue = tvPriceValue;
    this.tvSide = tvSide;
    this.tvStopLossLabel = tvStopLossLabel;
    this.tvStopLossValue = tvStopLossValue;
    this.tvTakeProfitLabel = tvTakeProfitLabel;
    this.tvTakeProfitValue = tvTakeProfitValue;
    this.tvTitle = tvTitle;
    this.tvTriggerPriceTypeName = tvTriggerPriceTypeName;
    this.tvTriggerPriceTypeValue = tvTriggerPriceTypeValue;
    this.view = view;
  }

  /**
   * Returns the view given to bind, which for the inflate paths is the newly inflated root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot build layout params and the root's layout_
   * attributes from the XML are dropped.
   */
  @NonNull
  public static DialogPerpetualOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpetualOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView does it afterwards when attachToParent is true.
    // That path needs a non-null parent, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_perpetual_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break leaves it holding the first ID not found. Example: if
   * tv_market is absent, the eleven searches before it succeed, id equals R.id.tv_market at the
   * break, and the message ends with that ID's resource name.
   */
  @NonNull
  public static DialogPerpetualOrderConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each result is checked against its local's declared type at the assignment, so a view of
      // another class under an ID throws ClassCastException rather than reaching the null check.
      id = R.id.barrier_amount;
      Barrier barrierAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmount == null) {
        break missingId;
      }

      id = R.id.cb_no_reminder;
      AppCompatCheckBox cbNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNoReminder == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout without either ID makes bind
      // throw.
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tv_position_type_name;
      TextView tvPositionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTypeName == null) {
        break missingId;
      }

      id = R.id.tv_position_type_value;
      TextView tvPositionTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_price_lable;
      TextView tvPriceLable = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLable == null) {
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

      id = R.id.tv_stop_loss_label;
      TextView tvStopLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_value;
      TextView tvStopLossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossValue == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_label;
      TextView tvTakeProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_value;
      TextView tvTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type_name;
      TextView tvTriggerPriceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceTypeName == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type_value;
      TextView tvTriggerPriceTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceTypeValue == null) {
        break missingId;
      }

      // The ID and the field name differ; the link between view and view_divider_1 exists only in
      // this lookup and the constructor call below.
      id = R.id.view_divider_1;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogPerpetualOrderConfirmBinding((ConstraintLayout) rootView, barrierAmount,
          cbNoReminder, guideline, guideline2, ivClose, tvAmountName, tvAmountValue, tvCancel,
          tvConfirm, tvEstLiqPriceName, tvEstLiqPriceValue, tvMarket, tvOrderTypeName,
          tvOrderTypeValue, tvPositionTypeName, tvPositionTypeValue, tvPriceLable, tvPriceValue,
          tvSide, tvStopLossLabel, tvStopLossValue, tvTakeProfitLabel, tvTakeProfitValue, tvTitle,
          tvTriggerPriceTypeName, tvTriggerPriceTypeValue, view);
    }
    // Only reached by a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

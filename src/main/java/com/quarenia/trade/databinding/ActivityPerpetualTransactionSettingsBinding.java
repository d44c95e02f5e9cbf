/*
 * Gives typed access to the views of the activity_perpetual_transaction_settings layout, whose
 * root is a LinearLayout holding containers, switches, labels and plain divider views. Callers get
 * an instance either from inflate, which inflates the layout and passes the root to bind, or by
 * calling bind directly on a root they already hold. bind finds each child by id in declaration
 * order and throws on the first one that is absent, so an instance never holds a missing view. No
 * child here is wrapped in a nested binding; each field is a direct view reference. Two text views
 * also have alias fields that point at the same objects.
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
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityPerpetualTransactionSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after all lookups succeed,
   * so a wrong root type surfaces as ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDormantAuto;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Typed as ConstraintLayout. bind assigns the found view to this type, so the view at
   * fl_auto_settle must be a ConstraintLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flAutoSettle;

  /**
   * Typed as FrameLayout, unlike the ConstraintLayout rows around it. Code that casts these
   * containers must follow the declared type, not the prefix.
   */
  @NonNull
  public final FrameLayout flFeeRateTrade;

  @NonNull
  public final ConstraintLayout flForwardAmountUnit;

  @NonNull
  public final ConstraintLayout flInvestAmountUnit;

  @NonNull
  public final FrameLayout flKlineWindow;

  @NonNull
  public final FrameLayout flOrderConfirm;

  @NonNull
  public final ConstraintLayout flPositionMode;

  @NonNull
  public final FrameLayout flTransactionOrder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPositionModeArrow;

  /**
   * The four SwitchButton fields come from the com.kyleduo.switchbutton library. Each is looked up
   * separately, so a layout missing any one of them fails bind.
   */
  @NonNull
  public final SwitchButton swAutoSettle;

  @NonNull
  public final SwitchButton swDormantAuto;

  @NonNull
  public final SwitchButton swKlineFloatingWindow;

  @NonNull
  public final SwitchButton swOrderConfirm;

  @NonNull
  public final TextView tvAutoSettleLabel;

  /**
   * TextWithDrawableView is a project widget. bind returns it typed as such, so the view at this
   * id must be of that class.
   */
  @NonNull
  public final TextWithDrawableView tvDormantAuto;

  @NonNull
  public final TextView tvDormantAutoDays;

  /**
   * The alias forwardAmountUnitText is assigned this same object in the constructor.
   */
  @NonNull
  public final TextWithDrawableView tvForwardAmountUnit;


  /** tvForwardAmountUnit under the name its callers use. */

  @NonNull

  public final TextWithDrawableView forwardAmountUnitText;

  /**
   * Shares its object with investAmountUnitText, so state set through either name is visible
   * through the other.
   */
  @NonNull
  public final TextWithDrawableView tvInvestAmountUnit;


  /** tvInvestAmountUnit under the name its callers use. */

  @NonNull

  public final TextWithDrawableView investAmountUnitText;

  /**
   * Typed as TextWithDrawableView, while tvAutoSettleLabel is a plain TextView. The two labels are
   * not interchangeable in code that relies on the subclass.
   */
  @NonNull
  public final TextWithDrawableView tvOrderConfirmLabel;

  @NonNull
  public final TextView tvPositionModeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * The divider and red-dot fields are plain View, so any view type at these ids passes bind. They
   * fail only when absent.
   */
  @NonNull
  public final View viewDormantAutoDivider;

  @NonNull
  public final View viewKlineWindowDivider;

  @NonNull
  public final View viewPositionModeRedDot;

  /**
   * Private, so instances only come from bind after every argument was found non-null. Alias
   * fields reuse their twin's argument rather than taking one of their own.
   */
  private ActivityPerpetualTransactionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDormantAuto, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ConstraintLayout flAutoSettle, @NonNull FrameLayout flFeeRateTrade,
      @NonNull ConstraintLayout flForwardAmountUnit, @NonNull ConstraintLayout flInvestAmountUnit,
      @NonNull FrameLayout flKlineWindow, @NonNull FrameLayout flOrderConfirm,
      @NonNull ConstraintLayout flPositionMode, @NonNull FrameLayout flTransactionOrder,
      @NonNull ImageView ivBack, @NonNull ImageView ivPositionModeArrow,
      @NonNull SwitchButton swAutoSettle, @NonNull SwitchButton swDormantAuto,
      @NonNull SwitchButton swKlineFloatingWindow, @NonNull SwitchButton swOrderConfirm,
      @NonNull TextView tvAutoSettleLabel, @NonNull TextWithDrawableView tvDormantAuto,
      @NonNull TextView tvDormantAutoDays, @NonNull TextWithDrawableView tvForwardAmountUnit,
      @NonNull TextWithDrawableView tvInvestAmountUnit,
      @NonNull TextWithDrawableView tvOrderConfirmLabel, @NonNull TextView tvPositionModeValue,
      @NonNull TextView tvTitle, @NonNull View viewDormantAutoDivider,
      @NonNull View viewKlineWindowDivider, @NonNull View viewPositionModeRedDot) {
    this.rootView = rootView;
    this.clDormantAuto = clDormantAuto;
    this.clStatusAndAction = clStatusAndAction;
    this.flAutoSettle = flAutoSettle;
    this.flFeeRateTrade = flFeeRateTrade;
    this.flForwardAmountUnit = flForwardAmountUnit;
    this.flInvestAmountUnit = flInvestAmountUnit;
    this.flKlineWindow = flKlineWindow;
    this.flOrderConfirm = flOrderConfirm;
    this.flPositionMode = flPositionMode;
    this.flTransactionOrder = flTransactionOrder;
    this.ivBack = ivBack;
    this.ivPositionModeArrow = ivPositionModeArrow;
    this.swAutoSettle = swAutoSettle;
    this.swDormantAuto = swDormantAuto;
    this.swKlineFloatingWindow = swKlineFloatingWindow;
    this.swOrderConfirm = swOrderConfirm;
    this.tvAutoSettleLabel = tvAutoSettleLabel;
    this.tvDormantAuto = tvDormantAuto;
    this.tvDormantAutoDays = tvDormantAutoDays;
    this.tvForwardAmountUnit = tvForwardAmountUnit;
    this.forwardAmountUnitText = tvForwardAmountUnit;
    this.tvInvestAmountUnit = tvInvestAmountUnit;
    this.investAmountUnitText = tvInvestAmountUnit;
    this.tvOrderConfirmLabel = tvOrderConfirmLabel;
    this.tvPositionModeValue = tvPositionModeValue;
    this.tvTitle = tvTitle;
    this.viewDormantAutoDivider = viewDormantAutoDivider;
    this.viewKlineWindowDivider = viewKlineWindowDivider;
    this.viewPositionModeRedDot = viewPositionModeRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualTransactionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualTransactionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching regardless of attachToParent. The parent, if any, only supplies
    // layout params, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_perpetual_transaction_settings, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, because addView is
    // called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure can leave the inflated root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualTransactionSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor. id keeps the value
    // it had at the failing lookup.
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in the order is
      // reported.
      id = R.id.cl_dormant_auto;
      ConstraintLayout clDormantAuto = ViewBindings.findChildViewById(rootView, id);
      if (clDormantAuto == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_auto_settle;
      ConstraintLayout flAutoSettle = ViewBindings.findChildViewById(rootView, id);
      if (flAutoSettle == null) {
        break missingId;
      }

      id = R.id.fl_fee_rate_trade;
      FrameLayout flFeeRateTrade = ViewBindings.findChildViewById(rootView, id);
      if (flFeeRateTrade == null) {
        break missingId;
      }

      id = R.id.fl_forward_amount_unit;
      ConstraintLayout flForwardAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (flForwardAmountUnit == null) {
        break missingId;
      }

      id = R.id.fl_invest_amount_unit;
      ConstraintLayout flInvestAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (flInvestAmountUnit == null) {
        break missingId;
      }

      id = R.id.fl_kline_window;
      FrameLayout flKlineWindow = ViewBindings.findChildViewById(rootView, id);
      if (flKlineWindow == null) {
        break missingId;
      }

      id = R.id.fl_order_confirm;
      FrameLayout flOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flOrderConfirm == null) {
        break missingId;
      }

      id = R.id.fl_position_mode;
      ConstraintLayout flPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (flPositionMode == null) {
        break missingId;
      }

      id = R.id.fl_transaction_order;
      FrameLayout flTransactionOrder = ViewBindings.findChildViewById(rootView, id);
      if (flTransactionOrder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_position_mode_arrow;
      ImageView ivPositionModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionModeArrow == null) {
        break missingId;
      }

      id = R.id.sw_auto_settle;
      SwitchButton swAutoSettle = ViewBindings.findChildViewById(rootView, id);
      if (swAutoSettle == null) {
        break missingId;
      }

      id = R.id.sw_dormant_auto;
      SwitchButton swDormantAuto = ViewBindings.findChildViewById(rootView, id);
      if (swDormantAuto == null) {
        break missingId;
      }

      id = R.id.sw_kline_floating_window;
      SwitchButton swKlineFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (swKlineFloatingWindow == null) {
        break missingId;
      }

      id = R.id.sw_order_confirm;
      SwitchButton swOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (swOrderConfirm == null) {
        break missingId;
      }

      id = R.id.tv_auto_settle_label;
      TextView tvAutoSettleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSettleLabel == null) {
        break missingId;
      }

      id = R.id.tv_dormant_auto;
      TextWithDrawableView tvDormantAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvDormantAuto == null) {
        break missingId;
      }

      id = R.id.tv_dormant_auto_days;
      TextView tvDormantAutoDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDormantAutoDays == null) {
        break missingId;
      }

      // After this lookup, the constructor stores the found view in both tvForwardAmountUnit and
      // forwardAmountUnitText.
      id = R.id.tv_forward_amount_unit;
      TextWithDrawableView tvForwardAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_invest_amount_unit;
      TextWithDrawableView tvInvestAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_label;
      TextWithDrawableView tvOrderConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_mode_value;
      TextView tvPositionModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionModeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dormant_auto_divider;
      View viewDormantAutoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDormantAutoDivider == null) {
        break missingId;
      }

      id = R.id.view_kline_window_divider;
      View viewKlineWindowDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewKlineWindowDivider == null) {
        break missingId;
      }

      id = R.id.view_position_mode_red_dot;
      View viewPositionModeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewPositionModeRedDot == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The root cast comes last, so it runs only when
      // every child was found.
      return new ActivityPerpetualTransactionSettingsBinding((LinearLayout) rootView, clDormantAuto,
          clStatusAndAction, flAutoSettle, flFeeRateTrade, flForwardAmountUnit, flInvestAmountUnit,
          flKlineWindow, flOrderConfirm, flPositionMode, flTransactionOrder, ivBack,
          ivPositionModeArrow, swAutoSettle, swDormantAuto, swKlineFloatingWindow, swOrderConfirm,
          tvAutoSettleLabel, tvDormantAuto, tvDormantAutoDays, tvForwardAmountUnit,
          tvInvestAmountUnit, tvOrderConfirmLabel, tvPositionModeValue, tvTitle,
          viewDormantAutoDivider, viewKlineWindowDivider, viewPositionModeRedDot);
    }
    // Example: if sw_order_confirm is absent but all lookups before it succeed, id equals
    // R.id.sw_order_confirm. The message then names that resource, and tv_auto_settle_label and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

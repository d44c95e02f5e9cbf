/*
 * Binds the perpetual order settings layout: a LinearLayout root with a back button and title,
 * three rows for limit, plan and profit/loss orders, and for each row a container, a label, a tips
 * text and switch buttons. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up every required child in a fixed order and builds the binding only when all
 * nineteen are present; otherwise it throws with the name of the first missing ID. The public
 * fields are final and never reassigned, so a binding keeps the same views for as long as it
 * lives.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityPerpetualOrderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before any other view, so it is the ID reported when the layout is missing several
   * views at once.
   */
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * These three switches are looked up by their own IDs, separate from the sw_perpetual_* switches
   * below, so the layout must contain both sets of switches for bind to succeed.
   */
  @NonNull
  public final SwitchButton profitLossSwitch;

  @NonNull
  public final SwitchButton planOrderSwitch;

  @NonNull
  public final SwitchButton limitOrderSwitch;

  /**
   * Container rows, one per order type; each one groups the matching label, tips text and
   * sw_perpetual_* switch.
   */
  @NonNull
  public final ConstraintLayout flPerpetualLimitOrder;

  @NonNull
  public final ConstraintLayout flPerpetualPlanOrder;

  @NonNull
  public final ConstraintLayout flPerpetualProfitLoss;

  @NonNull
  public final ImageView ivBack;

  /**
   * One switch per order type, paired by name with the container and texts of the same suffix.
   */
  @NonNull
  public final SwitchButton swPerpetualLimitOrder;

  @NonNull
  public final SwitchButton swPerpetualPlanOrder;

  @NonNull
  public final SwitchButton swPerpetualProfitLoss;

  /**
   * Each order type has a label and a separate tips text, and each is a required lookup in bind.
   */
  @NonNull
  public final TextView tvPerpetualLimitOrder;

  @NonNull
  public final TextView tvPerpetualLimitOrderTips;

  @NonNull
  public final TextView tvPerpetualPlanOrder;

  @NonNull
  public final TextView tvPerpetualPlanOrderTips;

  @NonNull
  public final TextView tvPerpetualProfitLoss;

  @NonNull
  public final TextView tvPerpetualProfitLossTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order: the three *Switch views come last, after tvTitle,
   * and bind passes them in that same trailing position.
   */
  private ActivityPerpetualOrderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ConstraintLayout flPerpetualLimitOrder,
      @NonNull ConstraintLayout flPerpetualPlanOrder,
      @NonNull ConstraintLayout flPerpetualProfitLoss, @NonNull ImageView ivBack,
      @NonNull SwitchButton swPerpetualLimitOrder, @NonNull SwitchButton swPerpetualPlanOrder,
      @NonNull SwitchButton swPerpetualProfitLoss, @NonNull TextView tvPerpetualLimitOrder,
      @NonNull TextView tvPerpetualLimitOrderTips, @NonNull TextView tvPerpetualPlanOrder,
      @NonNull TextView tvPerpetualPlanOrderTips, @NonNull TextView tvPerpetualProfitLoss,
      @NonNull TextView tvPerpetualProfitLossTips, @NonNull TextView tvTitle, @NonNull SwitchButton limitOrderSwitch, @NonNull SwitchButton planOrderSwitch, @NonNull SwitchButton profitLossSwitch) {
    this.profitLossSwitch = profitLossSwitch;
    this.planOrderSwitch = planOrderSwitch;
    this.limitOrderSwitch = limitOrderSwitch;
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flPerpetualLimitOrder = flPerpetualLimitOrder;
    this.flPerpetualPlanOrder = flPerpetualPlanOrder;
    this.flPerpetualProfitLoss = flPerpetualProfitLoss;
    this.ivBack = ivBack;
    this.swPerpetualLimitOrder = swPerpetualLimitOrder;
    this.swPerpetualPlanOrder = swPerpetualPlanOrder;
    this.swPerpetualProfitLoss = swPerpetualProfitLoss;
    this.tvPerpetualLimitOrder = tvPerpetualLimitOrder;
    this.tvPerpetualLimitOrderTips = tvPerpetualLimitOrderTips;
    this.tvPerpetualPlanOrder = tvPerpetualPlanOrder;
    this.tvPerpetualPlanOrderTips = tvPerpetualPlanOrderTips;
    this.tvPerpetualProfitLoss = tvPerpetualProfitLoss;
    this.tvPerpetualProfitLossTips = tvPerpetualProfitLossTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualOrderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualOrderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; a true
    // attachToParent is handled by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_perpetual_order_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualOrderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the ID just searched,
    // which the lines after the block turn into the error message.
    missingId: {
      // Lookup order decides which ID is reported: if both cl_status_and_action and tv_title are
      // missing, only cl_status_and_action appears in the exception.
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_perpetual_limit_order;
      ConstraintLayout flPerpetualLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (flPerpetualLimitOrder == null) {
        break missingId;
      }

      id = R.id.fl_perpetual_plan_order;
      ConstraintLayout flPerpetualPlanOrder = ViewBindings.findChildViewById(rootView, id);
      if (flPerpetualPlanOrder == null) {
        break missingId;
      }

      id = R.id.fl_perpetual_profit_loss;
      ConstraintLayout flPerpetualProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (flPerpetualProfitLoss == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The three sw_perpetual_* switches are checked in the order limit, plan, profit/loss,
      // matching the container and text lookups around them.
      id = R.id.sw_perpetual_limit_order;
      SwitchButton swPerpetualLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (swPerpetualLimitOrder == null) {
        break missingId;
      }

      id = R.id.sw_perpetual_plan_order;
      SwitchButton swPerpetualPlanOrder = ViewBindings.findChildViewById(rootView, id);
      if (swPerpetualPlanOrder == null) {
        break missingId;
      }

      id = R.id.sw_perpetual_profit_loss;
      SwitchButton swPerpetualProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (swPerpetualProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_limit_order;
      TextView tvPerpetualLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualLimitOrder == null) {
        break missingId;
      }

      // Tips texts are required just like the labels; a layout variant without them fails here and
      // not later, when a caller first touches the field.
      id = R.id.tv_perpetual_limit_order_tips;
      TextView tvPerpetualLimitOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualLimitOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_plan_order;
      TextView tvPerpetualPlanOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualPlanOrder == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_plan_order_tips;
      TextView tvPerpetualPlanOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualPlanOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_profit_loss;
      TextView tvPerpetualProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_profit_loss_tips;
      TextView tvPerpetualProfitLossTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualProfitLossTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The *Switch views are checked last, so a layout that lacks only these three fails with
      // limit_order_switch named first.
      id = R.id.limit_order_switch;
      SwitchButton limitOrderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitOrderSwitch == null) {
        break missingId;
      }

      id = R.id.plan_order_switch;

      SwitchButton planOrderSwitch = ViewBindings.findChildViewById(rootView, id);

      if (planOrderSwitch == null) {

        break missingId;

      }


      id = R.id.profit_loss_switch;


      SwitchButton profitLossSwitch = ViewBindings.findChildViewById(rootView, id);


      if (profitLossSwitch == null) {


        break missingId;


      }



      // Reached only when all nineteen lookups succeeded; the cast assumes the layout root is a
      // LinearLayout, and the argument order must match the constructor, with the three *Switch
      // views last.
      return new ActivityPerpetualOrderSettingsBinding((LinearLayout) rootView,
          clStatusAndAction, flPerpetualLimitOrder, flPerpetualPlanOrder, flPerpetualProfitLoss,
          ivBack, swPerpetualLimitOrder, swPerpetualPlanOrder, swPerpetualProfitLoss,
          tvPerpetualLimitOrder, tvPerpetualLimitOrderTips, tvPerpetualPlanOrder,
          tvPerpetualPlanOrderTips, tvPerpetualProfitLoss, tvPerpetualProfitLossTips, tvTitle, limitOrderSwitch, planOrderSwitch, profitLossSwitch);
    }
    // Converts the integer ID left over from the failed lookup into its resource name, so the
    // message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the children of the dialog_fragment_profit_loss_advanced_setting_v2
 * layout, whose root is a NestedScrollView. The inflate overloads create the view tree and pass
 * its root to bind, and bind can also be called on a root that already exists. bind looks up each
 * required view by ID in a fixed order and wraps the include_stop_loss and include_take_profit
 * views in nested bindings. It throws on the first ID that has no matching view. The resulting
 * object holds only final references set once by its private constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Binding for {@code dialog_fragment_profit_loss_advanced_setting_v2.xml}. Reuses
 * {@link LayoutProfitLossAdvancedSettingsBinding} for both the stop-loss and
 * take-profit includes.
 */
public final class DialogFragmentProfitLossAdvancedSettingV2Binding implements ViewBinding {
  /**
   * Returned through getRoot. This is the View given to bind, cast to NestedScrollView, so all the
   * fields below are descendants of this scroll container.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding over the include_stop_loss view. It has the same type as includeTakeProfit, so
   * code that fills both sections can share one helper that takes a
   * LayoutProfitLossAdvancedSettingsBinding.
   */
  @NonNull
  public final LayoutProfitLossAdvancedSettingsBinding includeStopLoss;

  @NonNull
  public final LayoutProfitLossAdvancedSettingsBinding includeTakeProfit;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by ID, whose own children are not bound here. Callers must look up
   * anything inside it themselves.
   */
  @NonNull
  public final LinearLayout llPositionChip;

  /**
   * Typed as the custom BuySellRadioGroup. A view with the rg_direction ID that is not that class
   * fails with ClassCastException at bind's assignment.
   */
  @NonNull
  public final BuySellRadioGroup rgDirection;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationAmountValue;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvDelegationPriceValue;

  @NonNull
  public final TextView tvDirectionBadge;

  @NonNull
  public final TextView tvEstLiqPriceLabel;

  @NonNull
  public final TextView tvEstLiqPriceValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPositionLeverage;

  @NonNull
  public final TextView tvPositionMode;

  /**
   * A TextWithDrawableView, not a plain TextView, so its custom methods are available without a
   * cast.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  @NonNull
  public final TextView tvTriggerPriceValue;

  /**
   * Only bind calls this, and only once every lookup has returned non-null. Because of that, every
   * field holds a view for the lifetime of the instance.
   */
  private DialogFragmentProfitLossAdvancedSettingV2Binding(
      @NonNull NestedScrollView rootView, @NonNull Barrier barrierTop,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull Guideline guideline,
      @NonNull LayoutProfitLossAdvancedSettingsBinding includeStopLoss,
      @NonNull LayoutProfitLossAdvancedSettingsBinding includeTakeProfit,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPositionChip,
      @NonNull BuySellRadioGroup rgDirection,
      @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationAmountValue,
      @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvDelegationPriceValue,
      @NonNull TextView tvDirectionBadge, @NonNull TextView tvEstLiqPriceLabel,
      @NonNull TextView tvEstLiqPriceValue, @NonNull TextView tvMarket,
      @NonNull TextView tvPositionLeverage, @NonNull TextView tvPositionMode,
      @NonNull TextWithDrawableView tvTitle, @NonNull TextView tvTriggerPriceLabel,
      @NonNull TextView tvTriggerPriceValue) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.includeStopLoss = includeStopLoss;
    this.includeTakeProfit = includeTakeProfit;
    this.ivClose = ivClose;
    this.llPositionChip = llPositionChip;
    this.rgDirection = rgDirection;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationAmountValue = tvDelegationAmountValue;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvDelegationPriceValue = tvDelegationPriceValue;
    this.tvDirectionBadge = tvDirectionBadge;
    this.tvEstLiqPriceLabel = tvEstLiqPriceLabel;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvMarket = tvMarket;
    this.tvPositionLeverage = tvPositionLeverage;
    this.tvPositionMode = tvPositionMode;
    this.tvTitle = tvTitle;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    this.tvTriggerPriceValue = tvTriggerPriceValue;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach. The caller gets a detached root without parent-derived
   * layout params and must place it in a hierarchy.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach. When attachToParent is true, the root is added with
   * parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attach is false, so the inflater can give the root layout
    // params of the parent's type.
    View root = inflater.inflate(R.layout.dialog_fragment_profit_loss_advanced_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root may already have been added to parent. A failure in bind
    // leaves that root attached.
    return bind(root);
  }

  /**
   * The View passed in must be the NestedScrollView root of this layout. The final cast throws
   * ClassCastException otherwise, but only after all the lookups have succeeded. Example: if
   * rg_direction is missing, barrier_top through ll_position_chip are found, id becomes
   * R.id.rg_direction, the break skips the return, and the thrown message carries the resource
   * name of rg_direction.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every missing view, and id still holds the ID of
    // the failed lookup after the break.
    missingId: {
      id = R.id.barrier_top;
      // findChildViewById searches below rootView and returns null if no descendant has this ID.
      // The null check after it is what sends control to the error path.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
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

      id = R.id.include_stop_loss;
      // Taken as a plain View, because LayoutProfitLossAdvancedSettingsBinding.bind checks the
      // children inside the include.
      View includeStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (includeStopLoss == null) {
        break missingId;
      }
      // If a child inside the include is missing, the nested bind throws its own exception. That
      // exception is not caught, so this bind stops there.
      LayoutProfitLossAdvancedSettingsBinding binding_includeStopLoss = LayoutProfitLossAdvancedSettingsBinding.bind(includeStopLoss);

      id = R.id.include_take_profit;
      View includeTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (includeTakeProfit == null) {
        break missingId;
      }
      // A second, independent nested binding for the take-profit include.
      LayoutProfitLossAdvancedSettingsBinding binding_includeTakeProfit = LayoutProfitLossAdvancedSettingsBinding.bind(includeTakeProfit);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_position_chip;
      // Declared as LinearLayout, so the view with this ID must be a LinearLayout or a subclass of
      // it.
      LinearLayout llPositionChip = ViewBindings.findChildViewById(rootView, id);
      if (llPositionChip == null) {
        break missingId;
      }

      id = R.id.rg_direction;
      // Assigned as BuySellRadioGroup. The type check happens here, at the assignment, not inside
      // findChildViewById.
      BuySellRadioGroup rgDirection = ViewBindings.findChildViewById(rootView, id);
      if (rgDirection == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_value;
      TextView tvDelegationAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_value;
      TextView tvDelegationPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_direction_badge;
      TextView tvDirectionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionBadge == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_price_label;
      TextView tvEstLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceLabel == null) {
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

      id = R.id.tv_position_leverage;
      TextView tvPositionLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLeverage == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_value;
      TextView tvTriggerPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceValue == null) {
        break missingId;
      }

      // Reached only after every required view was found. The argument order must match the
      // constructor's parameters, and same-type arguments that are swapped would compile
      // unnoticed.
      return new DialogFragmentProfitLossAdvancedSettingV2Binding((NestedScrollView) rootView,
          barrierTop, btnCancel, btnConfirm, guideline, binding_includeStopLoss,
          binding_includeTakeProfit, ivClose, llPositionChip, rgDirection,
          tvDelegationAmountLabel, tvDelegationAmountValue, tvDelegationPriceLabel,
          tvDelegationPriceValue, tvDirectionBadge, tvEstLiqPriceLabel, tvEstLiqPriceValue,
          tvMarket, tvPositionLeverage, tvPositionMode, tvTitle, tvTriggerPriceLabel,
          tvTriggerPriceValue);
    }
    // Runs only when a lookup broke out of the block. The numeric id becomes a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing NullPointerException with the resource name, never by
    // returning null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

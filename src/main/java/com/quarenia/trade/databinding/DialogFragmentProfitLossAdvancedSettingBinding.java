/*
 * Gives typed access to the children of the dialog_fragment_profit_loss_advanced_setting layout,
 * so callers can use them without repeated ID lookups. Callers get an instance from one of the two
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind on a
 * root they already have. bind finds each required child by ID in a fixed order and wraps the two
 * include views in LayoutProfitLossAdvancedSettingsBinding. It throws on the first ID that has no
 * view. A finished instance holds only final references and keeps no other state.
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentProfitLossAdvancedSettingBinding implements ViewBinding {
  /**
   * Private and returned through getRoot. This is the View that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding built by LayoutProfitLossAdvancedSettingsBinding.bind from the view with ID
   * include_stop_loss. Its inner fields have the same names as those of includeTakeProfit, so only
   * this outer field tells the two sections apart.
   */
  @NonNull
  public final LayoutProfitLossAdvancedSettingsBinding includeStopLoss;

  /**
   * A second, separate instance of the same binding type, built from the view with ID
   * include_take_profit.
   */
  @NonNull
  public final LayoutProfitLossAdvancedSettingsBinding includeTakeProfit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCrossMargin;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationAmountValue;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvDelegationPriceValue;

  @NonNull
  public final TextView tvEstLiqPriceLabel;

  @NonNull
  public final TextView tvEstLiqPriceValue;

  @NonNull
  public final TextView tvMarket;

  /**
   * Declared as TextWithDrawableView rather than TextView. bind assigns the lookup result to that
   * type, so a tv_title view of another class fails at that assignment.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  @NonNull
  public final TextView tvTriggerPriceValue;

  /**
   * Private, so an instance can only come from bind. bind calls this only after every lookup
   * returned a view, which means no field is ever null.
   */
  private DialogFragmentProfitLossAdvancedSettingBinding(
      @NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull Guideline guideline,
      @NonNull LayoutProfitLossAdvancedSettingsBinding includeStopLoss,
      @NonNull LayoutProfitLossAdvancedSettingsBinding includeTakeProfit,
      @NonNull ImageView ivClose, @NonNull TextView tvCrossMargin,
      @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationAmountValue,
      @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvDelegationPriceValue,
      @NonNull TextView tvEstLiqPriceLabel, @NonNull TextView tvEstLiqPriceValue,
      @NonNull TextView tvMarket, @NonNull TextWithDrawableView tvTitle,
      @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPriceLabel,
      @NonNull TextView tvTriggerPriceValue) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.includeStopLoss = includeStopLoss;
    this.includeTakeProfit = includeTakeProfit;
    this.ivClose = ivClose;
    this.tvCrossMargin = tvCrossMargin;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationAmountValue = tvDelegationAmountValue;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvDelegationPriceValue = tvDelegationPriceValue;
    this.tvEstLiqPriceLabel = tvEstLiqPriceLabel;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvMarket = tvMarket;
    this.tvTitle = tvTitle;
    this.tvTradeType = tvTradeType;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    this.tvTriggerPriceValue = tvTriggerPriceValue;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no parent-derived layout params and is
   * not attached anywhere, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then adds the root by hand. When attachToParent is true,
   * parent must be non-null because parent.addView is called on it directly.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater create layout params that
    // match the parent's type from the layout's root attributes.
    View root = inflater.inflate(R.layout.dialog_fragment_profit_loss_advanced_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If bind then throws, the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout, which must be a ConstraintLayout: the cast at the return
   * throws ClassCastException otherwise, but only after every lookup has succeeded. Example: if
   * tv_market is absent, the lookups through tv_est_liq_price_value succeed, id is set to
   * R.id.tv_market, the null check breaks out of the block, and the exception message ends with
   * that ID's resource name.
   */
  @NonNull
  public static DialogFragmentProfitLossAdvancedSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block. A break skips the constructor call and leaves id holding the ID that failed,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.barrier_top;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. The result is cast to the variable's declared type at the assignment.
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
      // Fetched as a plain View because its own binding checks the children inside the include.
      View includeStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (includeStopLoss == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a missing child inside the
      // include. It is not caught here, so it reaches the caller of this bind.
      LayoutProfitLossAdvancedSettingsBinding binding_includeStopLoss = LayoutProfitLossAdvancedSettingsBinding.bind(includeStopLoss);

      id = R.id.include_take_profit;
      View includeTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (includeTakeProfit == null) {
        break missingId;
      }
      // Binds the take-profit include the same way into a distinct
      // LayoutProfitLossAdvancedSettingsBinding, so the two sections never share view references.
      LayoutProfitLossAdvancedSettingsBinding binding_includeTakeProfit = LayoutProfitLossAdvancedSettingsBinding.bind(includeTakeProfit);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cross_margin;
      TextView tvCrossMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossMargin == null) {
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

      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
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

      // Reached only when every one of the lookups above found a view. The arguments follow the
      // constructor's parameter order, and two arguments of the same type that are swapped would
      // still compile.
      return new DialogFragmentProfitLossAdvancedSettingBinding((ConstraintLayout) rootView,
          barrierTop, btnCancel, btnConfirm, guideline, binding_includeStopLoss,
          binding_includeTakeProfit, ivClose, tvCrossMargin, tvDelegationAmountLabel,
          tvDelegationAmountValue, tvDelegationPriceLabel, tvDelegationPriceValue,
          tvEstLiqPriceLabel, tvEstLiqPriceValue, tvMarket, tvTitle, tvTradeType,
          tvTriggerPriceLabel, tvTriggerPriceValue);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null return. Callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

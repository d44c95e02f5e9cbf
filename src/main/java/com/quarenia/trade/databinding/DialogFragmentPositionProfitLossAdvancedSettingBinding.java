/*
 * Binds the layout dialog_fragment_position_profit_loss_advanced_setting, whose root is a
 * NestedScrollView, to typed fields. inflate builds the tree and passes its root to bind, which
 * checks twenty ids in a fixed order and hands the views to the private constructor. Two of those
 * ids, the stop-loss and take-profit includes, are wrapped in their own
 * LayoutProfitLossAdvancedSettingsBinding instances rather than stored as plain views. The first
 * id not found aborts bind with a NullPointerException naming it, so a binding is returned only
 * when every lookup here succeeded.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentPositionProfitLossAdvancedSettingBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views with no content of their own; bind
   * still requires both ids to be present.
   */
  @NonNull public final Barrier barrier;

  @NonNull public final OutlineButton btnCancel;

  @NonNull public final FillButton btnConfirm;

  @NonNull public final Guideline guideline;

  /**
   * Nested binding built from the view with id include_stop_loss; the field name differs from the
   * id, so search for include_stop_loss when changing the layout.
   */
  @NonNull public final LayoutProfitLossAdvancedSettingsBinding stopLossSettings;

  /**
   * Built from the view with id include_take_profit; because both sections use one binding type,
   * they expose identical field names but distinct view objects.
   */
  @NonNull public final LayoutProfitLossAdvancedSettingsBinding takeProfitSettings;

  @NonNull public final ImageView ivClose;

  @NonNull public final TextView tvAveragePrice;

  @NonNull public final TextView tvAveragePriceLabel;

  @NonNull public final TextView tvBreakEvenPrice;

  @NonNull public final TextView tvBreakEvenPriceLabel;

  @NonNull public final TextView tvLeverage;

  @NonNull public final TextView tvLiqPrice;

  @NonNull public final TextView tvLiqPriceLabel;

  @NonNull public final TextView tvMarket;

  @NonNull public final TextView tvPositionAmount;

  @NonNull public final TextView tvPositionAmountLabel;

  @NonNull public final TextView tvSide;

  /**
   * Typed as TextWithDrawableView, like tvTitle, not as a plain TextView.
   */
  @NonNull public final TextWithDrawableView tvSizeLimit;

  @NonNull public final TextWithDrawableView tvTitle;

  /**
   * Receives the two nested bindings already built, so this object only stores references; all
   * checking happened in bind.
   */
  private DialogFragmentPositionProfitLossAdvancedSettingBinding(
      @NonNull NestedScrollView rootView, @NonNull Barrier barrier, @NonNull OutlineButton btnCancel,
      @NonNull FillButton btnConfirm, @NonNull Guideline guideline,
      @NonNull LayoutProfitLossAdvancedSettingsBinding stopLossSettings,
      @NonNull LayoutProfitLossAdvancedSettingsBinding takeProfitSettings,
      @NonNull ImageView ivClose, @NonNull TextView tvAveragePrice,
      @NonNull TextView tvAveragePriceLabel, @NonNull TextView tvBreakEvenPrice,
      @NonNull TextView tvBreakEvenPriceLabel, @NonNull TextView tvLeverage,
      @NonNull TextView tvLiqPrice, @NonNull TextView tvLiqPriceLabel, @NonNull TextView tvMarket,
      @NonNull TextView tvPositionAmount, @NonNull TextView tvPositionAmountLabel,
      @NonNull TextView tvSide, @NonNull TextWithDrawableView tvSizeLimit,
      @NonNull TextWithDrawableView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideline = guideline;
    this.stopLossSettings = stopLossSettings;
    this.takeProfitSettings = takeProfitSettings;
    this.ivClose = ivClose;
    this.tvAveragePrice = tvAveragePrice;
    this.tvAveragePriceLabel = tvAveragePriceLabel;
    this.tvBreakEvenPrice = tvBreakEvenPrice;
    this.tvBreakEvenPriceLabel = tvBreakEvenPriceLabel;
    this.tvLeverage = tvLeverage;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvMarket = tvMarket;
    this.tvPositionAmount = tvPositionAmount;
    this.tvPositionAmountLabel = tvPositionAmountLabel;
    this.tvSide = tvSide;
    this.tvSizeLimit = tvSizeLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPositionProfitLossAdvancedSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPositionProfitLossAdvancedSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs; the parent
    // then only supplies layout params.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.dialog_fragment_position_profit_loss_advanced_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPositionProfitLossAdvancedSettingBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to the id it was searching for, which the
    // code after the block reports.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported: with btn_cancel present and
      // btn_confirm missing, the message names btn_confirm even if later views are missing too.
      id = com.quarenia.trade.play.R.id.btn_cancel;
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.include_stop_loss;
      // Looked up as a plain View because only its presence is checked here; the include's inner
      // views are resolved by the nested binding's bind on the next line, and anything that call
      // throws propagates out of this method.
      View includeStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (includeStopLoss == null) {
        break missingId;
      }
      LayoutProfitLossAdvancedSettingsBinding stopLossSettings = LayoutProfitLossAdvancedSettingsBinding.bind(includeStopLoss);

      id = com.quarenia.trade.play.R.id.include_take_profit;
      // Bound after the stop-loss section, so a failure inside the first nested bind ends this
      // method before take profit is checked.
      View includeTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (includeTakeProfit == null) {
        break missingId;
      }
      LayoutProfitLossAdvancedSettingsBinding takeProfitSettings = LayoutProfitLossAdvancedSettingsBinding.bind(includeTakeProfit);

      id = com.quarenia.trade.play.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_average_price;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_average_price_label;
      TextView tvAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceLabel == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_break_even_price;
      TextView tvBreakEvenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakEvenPrice == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_break_even_price_label;
      TextView tvBreakEvenPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakEvenPriceLabel == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_liq_price_label;
      TextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_position_amount;
      TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmount == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_position_amount_label;
      TextView tvPositionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmountLabel == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_size_limit;
      // The lookup is generic: a view with this id that is not a TextWithDrawableView throws
      // ClassCastException at this assignment instead of breaking out as missing.
      TextWithDrawableView tvSizeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLimit == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups and both nested binds completed; the cast requires
      // the layout's root to be a NestedScrollView.
      return new DialogFragmentPositionProfitLossAdvancedSettingBinding((NestedScrollView) rootView,
          barrier, btnCancel, btnConfirm, guideline, stopLossSettings, takeProfitSettings, ivClose,
          tvAveragePrice, tvAveragePriceLabel, tvBreakEvenPrice, tvBreakEvenPriceLabel, tvLeverage,
          tvLiqPrice, tvLiqPriceLabel, tvMarket, tvPositionAmount, tvPositionAmountLabel, tvSide,
          tvSizeLimit, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the id
    // by name, for example one ending in id/tv_side.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_demo_trading_aseet layout, a ConstraintLayout showing one asset row, to typed
 * fields. The row has an icon, a name text, and label and value pairs for account balance,
 * available margin, equity, frozen margin, total profit and loss and unrealized PnL, along with
 * five barriers and a guideline. inflate creates the tree and passes it to bind, which requires
 * every one of those children and throws on the first that is absent. The constructor stores each
 * view in a public final field. The icon is stored twice, so ivAsset and assetIcon point at the
 * same ImageView, and contentLayout is the root itself rather than a separate child.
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
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemDemoTradingAseetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label fields are UnderLineTextView while their value fields are plain TextView; bind assigns
   * each lookup to that exact type, so a layout using a different class under one of these IDs
   * fails with ClassCastException.
   */
  @NonNull
  public final UnderLineTextView accountBalanceLabel;

  @NonNull
  public final TextView accountBalanceValue;

  @NonNull
  public final TextView assetText;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children rather than
   * draw content; they are still required, so bind fails if any of them is absent from the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final UnderLineTextView availableMarginLabel;

  @NonNull
  public final TextView availableMarginValue;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UnderLineTextView equityLabel;

  @NonNull
  public final TextView equityValue;

  @NonNull
  public final UnderLineTextView frozenMarginLabel;

  @NonNull
  public final TextView frozenMarginValue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final UnderLineTextView totalProfitAndLossLabel;

  @NonNull
  public final TextView totalProfitAndLossValue;

  @NonNull
  public final UnderLineTextView unrealizedPnlLabel;

  @NonNull
  public final TextView unrealizedPnlValue;

  private ItemDemoTradingAseetBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnderLineTextView accountBalanceLabel, @NonNull TextView accountBalanceValue,
      @NonNull TextView assetText, @NonNull Barrier barrier, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull UnderLineTextView availableMarginLabel, @NonNull TextView availableMarginValue,
      @NonNull ConstraintLayout contentLayout, @NonNull UnderLineTextView equityLabel,
      @NonNull TextView equityValue, @NonNull UnderLineTextView frozenMarginLabel,
      @NonNull TextView frozenMarginValue, @NonNull Guideline guideline, @NonNull ImageView ivAsset,
      @NonNull UnderLineTextView totalProfitAndLossLabel, @NonNull TextView totalProfitAndLossValue,
      @NonNull UnderLineTextView unrealizedPnlLabel, @NonNull TextView unrealizedPnlValue) {
    this.rootView = rootView;
    this.accountBalanceLabel = accountBalanceLabel;
    this.accountBalanceValue = accountBalanceValue;
    this.assetText = assetText;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.availableMarginLabel = availableMarginLabel;
    this.availableMarginValue = availableMarginValue;
    this.contentLayout = contentLayout;
    this.equityLabel = equityLabel;
    this.equityValue = equityValue;
    this.frozenMarginLabel = frozenMarginLabel;
    this.frozenMarginValue = frozenMarginValue;
    this.guideline = guideline;
    this.ivAsset = ivAsset;
    // Same reference as ivAsset, so setting an image through either field changes the one icon;
    // bind never looks up a second view for it.
    this.assetIcon = ivAsset;
    this.totalProfitAndLossLabel = totalProfitAndLossLabel;
    this.totalProfitAndLossValue = totalProfitAndLossValue;
    this.unrealizedPnlLabel = unrealizedPnlLabel;
    this.unrealizedPnlValue = unrealizedPnlValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoTradingAseetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoTradingAseetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the root is attached by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_demo_trading_aseet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoTradingAseetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This ID comes from another package's R class, while every other ID here comes from the
      // app's own R.
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      // No lookup is needed here because contentLayout is the root cast to ConstraintLayout; a
      // root of any other type throws ClassCastException at this point, before any later child is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Order matters for the error message: checks run barrier, barrier1 to barrier4, guideline,
      // iv_asset, then the tv_ IDs, so if both iv_asset and tv_equity_value are absent the
      // exception names iv_asset.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      // From here each label is checked right before its value, so a layout with tv_equity_label
      // but no tv_equity_value reports tv_equity_value once all earlier lookups have passed.
      id = R.id.tv_account_balance_label;
      UnderLineTextView accountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_balance_value;
      TextView accountBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.tv_available_margin_label;
      UnderLineTextView availableMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_margin_value;
      TextView availableMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (availableMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_equity_label;
      UnderLineTextView equityLabel = ViewBindings.findChildViewById(rootView, id);
      if (equityLabel == null) {
        break missingId;
      }

      id = R.id.tv_equity_value;
      TextView equityValue = ViewBindings.findChildViewById(rootView, id);
      if (equityValue == null) {
        break missingId;
      }

      id = R.id.tv_frozen_margin_label;
      UnderLineTextView frozenMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (frozenMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_frozen_margin_value;
      TextView frozenMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (frozenMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_loss_label;
      UnderLineTextView totalProfitAndLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalProfitAndLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_loss_value;
      TextView totalProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
      if (totalProfitAndLossValue == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_label;
      UnderLineTextView unrealizedPnlLabel = ViewBindings.findChildViewById(rootView, id);
      if (unrealizedPnlLabel == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_value;
      TextView unrealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (unrealizedPnlValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; the first
      // argument and contentLayout are the same root object, and ivAsset is passed once but fills
      // two fields.
      return new ItemDemoTradingAseetBinding((ConstraintLayout) rootView, accountBalanceLabel,
          accountBalanceValue, assetText, barrier, barrier1, barrier2, barrier3, barrier4,
          availableMarginLabel, availableMarginValue, contentLayout, equityLabel, equityValue,
          frozenMarginLabel, frozenMarginValue, guideline, ivAsset, totalProfitAndLossLabel,
          totalProfitAndLossValue, unrealizedPnlLabel, unrealizedPnlValue);
    }
    // Runs only after a break, with id holding the last ID tried, which is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

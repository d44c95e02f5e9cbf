/*
 * Binds the views of the margin position detail layout to typed fields. inflate builds
 * R.layout.activity_exchange_margin_position_detail and passes the root to bind. bind resolves
 * twenty-eight required children in id-name order: a header container, a divider, a back image and
 * twenty-five text views. The text views form two parallel buy and sell groups of eleven each,
 * plus three standalone ones. Any missing child stops bind with an exception naming it, so a
 * constructed binding has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityExchangeMarginPositionDetailBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, not a LinearLayout, and getRoot returns that type, so
   * callers get ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Typed as plain View, so the layout may use any view class under the divider id without
   * breaking the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  /**
   * Buy-side fields come in value and label pairs. Each tv_buy_asset_* id has a matching *_label
   * id, and both members of a pair are required separately.
   */
  @NonNull
  public final TextView tvBuyAssetAvailableUse;

  @NonNull
  public final TextView tvBuyAssetAvailableUseLabel;

  @NonNull
  public final TextView tvBuyAssetFrozen;

  @NonNull
  public final TextView tvBuyAssetFrozenLabel;

  @NonNull
  public final TextView tvBuyAssetInterest;

  @NonNull
  public final TextView tvBuyAssetInterestLabel;

  @NonNull
  public final TextView tvBuyAssetLoaned;

  @NonNull
  public final TextView tvBuyAssetLoanedLabel;

  @NonNull
  public final TextView tvBuyAssetPending;

  @NonNull
  public final TextView tvBuyAssetPendingLabel;

  /**
   * Standalone buy-side text view with no label partner, unlike the five pairs above it.
   */
  @NonNull
  public final TextView tvBuyAssetType;

  /**
   * Three text views outside both groups, looked up between the buy and sell blocks because of
   * their id names.
   */
  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvRiskRate;

  /**
   * Sell-side fields mirror the buy side one for one: five value and label pairs plus a type view.
   * A change to one side's ids needs the same change on the other to keep the groups parallel.
   */
  @NonNull
  public final TextView tvSellAssetAvailableUse;

  @NonNull
  public final TextView tvSellAssetAvailableUseLabel;

  @NonNull
  public final TextView tvSellAssetFrozen;

  @NonNull
  public final TextView tvSellAssetFrozenLabel;

  @NonNull
  public final TextView tvSellAssetInterest;

  @NonNull
  public final TextView tvSellAssetInterestLabel;

  @NonNull
  public final TextView tvSellAssetLoaned;

  @NonNull
  public final TextView tvSellAssetLoanedLabel;

  @NonNull
  public final TextView tvSellAssetPending;

  @NonNull
  public final TextView tvSellAssetPendingLabel;

  @NonNull
  public final TextView tvSellAssetType;

  /**
   * Private, so only bind can create an instance, and only once every lookup has succeeded. Each
   * of the twenty-nine arguments goes into the final field of the same name.
   */
  private ActivityExchangeMarginPositionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull View divider, @NonNull ImageView ivBack,
      @NonNull TextView tvBuyAssetAvailableUse, @NonNull TextView tvBuyAssetAvailableUseLabel,
      @NonNull TextView tvBuyAssetFrozen, @NonNull TextView tvBuyAssetFrozenLabel,
      @NonNull TextView tvBuyAssetInterest, @NonNull TextView tvBuyAssetInterestLabel,
      @NonNull TextView tvBuyAssetLoaned, @NonNull TextView tvBuyAssetLoanedLabel,
      @NonNull TextView tvBuyAssetPending, @NonNull TextView tvBuyAssetPendingLabel,
      @NonNull TextView tvBuyAssetType, @NonNull TextView tvMargin, @NonNull TextView tvMarket,
      @NonNull TextView tvRiskRate, @NonNull TextView tvSellAssetAvailableUse,
      @NonNull TextView tvSellAssetAvailableUseLabel, @NonNull TextView tvSellAssetFrozen,
      @NonNull TextView tvSellAssetFrozenLabel, @NonNull TextView tvSellAssetInterest,
      @NonNull TextView tvSellAssetInterestLabel, @NonNull TextView tvSellAssetLoaned,
      @NonNull TextView tvSellAssetLoanedLabel, @NonNull TextView tvSellAssetPending,
      @NonNull TextView tvSellAssetPendingLabel, @NonNull TextView tvSellAssetType) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.divider = divider;
    this.ivBack = ivBack;
    this.tvBuyAssetAvailableUse = tvBuyAssetAvailableUse;
    this.tvBuyAssetAvailableUseLabel = tvBuyAssetAvailableUseLabel;
    this.tvBuyAssetFrozen = tvBuyAssetFrozen;
    this.tvBuyAssetFrozenLabel = tvBuyAssetFrozenLabel;
    this.tvBuyAssetInterest = tvBuyAssetInterest;
    this.tvBuyAssetInterestLabel = tvBuyAssetInterestLabel;
    this.tvBuyAssetLoaned = tvBuyAssetLoaned;
    this.tvBuyAssetLoanedLabel = tvBuyAssetLoanedLabel;
    this.tvBuyAssetPending = tvBuyAssetPending;
    this.tvBuyAssetPendingLabel = tvBuyAssetPendingLabel;
    this.tvBuyAssetType = tvBuyAssetType;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvRiskRate = tvRiskRate;
    this.tvSellAssetAvailableUse = tvSellAssetAvailableUse;
    this.tvSellAssetAvailableUseLabel = tvSellAssetAvailableUseLabel;
    this.tvSellAssetFrozen = tvSellAssetFrozen;
    this.tvSellAssetFrozenLabel = tvSellAssetFrozenLabel;
    this.tvSellAssetInterest = tvSellAssetInterest;
    this.tvSellAssetInterestLabel = tvSellAssetInterestLabel;
    this.tvSellAssetLoaned = tvSellAssetLoaned;
    this.tvSellAssetLoanedLabel = tvSellAssetLoanedLabel;
    this.tvSellAssetPending = tvSellAssetPending;
    this.tvSellAssetPendingLabel = tvSellAssetPendingLabel;
    this.tvSellAssetType = tvSellAssetType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityExchangeMarginPositionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. Passing a parent still lets the inflater build fitting layout params.
   * A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityExchangeMarginPositionDetailBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_margin_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then searches beneath rootView. The first null
   * breaks out of the labeled block with id still naming that child, and no later child is
   * checked. A view of the wrong class under a right id fails at the typed assignment instead.
   */
  @NonNull
  public static ActivityExchangeMarginPositionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      // The divider is fetched as View, so this lookup checks only that the id exists, not the
      // widget class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Start of the buy-side block. Value and label alternate in id-name order, so with both
      // tv_buy_asset_frozen and its label missing, the value id is the one reported.
      id = R.id.tv_buy_asset_available_use;
      TextView tvBuyAssetAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_available_use_label;
      TextView tvBuyAssetAvailableUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetAvailableUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_frozen;
      TextView tvBuyAssetFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetFrozen == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_frozen_label;
      TextView tvBuyAssetFrozenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetFrozenLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_interest;
      TextView tvBuyAssetInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetInterest == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_interest_label;
      TextView tvBuyAssetInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetInterestLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_loaned;
      TextView tvBuyAssetLoaned = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetLoaned == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_loaned_label;
      TextView tvBuyAssetLoanedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetLoanedLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_pending;
      TextView tvBuyAssetPending = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetPending == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_pending_label;
      TextView tvBuyAssetPendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetPendingLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_type;
      TextView tvBuyAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetType == null) {
        break missingId;
      }

      // The three standalone views sit between the buy and sell blocks only because their names
      // sort there.
      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate;
      TextView tvRiskRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskRate == null) {
        break missingId;
      }

      // Start of the sell-side block, checked only after every buy-side and standalone view has
      // been found.
      id = R.id.tv_sell_asset_available_use;
      TextView tvSellAssetAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_available_use_label;
      TextView tvSellAssetAvailableUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetAvailableUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_frozen;
      TextView tvSellAssetFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetFrozen == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_frozen_label;
      TextView tvSellAssetFrozenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetFrozenLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_interest;
      TextView tvSellAssetInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetInterest == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_interest_label;
      TextView tvSellAssetInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetInterestLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_loaned;
      TextView tvSellAssetLoaned = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetLoaned == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_loaned_label;
      TextView tvSellAssetLoanedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetLoanedLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_pending;
      TextView tvSellAssetPending = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetPending == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_pending_label;
      TextView tvSellAssetPendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetPendingLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_type;
      TextView tvSellAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetType == null) {
        break missingId;
      }

      // Reached only with all twenty-eight children found. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityExchangeMarginPositionDetailBinding((ConstraintLayout) rootView,
          clStatusAndAction, divider, ivBack, tvBuyAssetAvailableUse, tvBuyAssetAvailableUseLabel,
          tvBuyAssetFrozen, tvBuyAssetFrozenLabel, tvBuyAssetInterest, tvBuyAssetInterestLabel,
          tvBuyAssetLoaned, tvBuyAssetLoanedLabel, tvBuyAssetPending, tvBuyAssetPendingLabel,
          tvBuyAssetType, tvMargin, tvMarket, tvRiskRate, tvSellAssetAvailableUse,
          tvSellAssetAvailableUseLabel, tvSellAssetFrozen, tvSellAssetFrozenLabel,
          tvSellAssetInterest, tvSellAssetInterestLabel, tvSellAssetLoaned, tvSellAssetLoanedLabel,
          tvSellAssetPending, tvSellAssetPendingLabel, tvSellAssetType);
    }
    // For example, if tv_risk_rate is absent, id holds R.id.tv_risk_rate here, and the message
    // reads that entry's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

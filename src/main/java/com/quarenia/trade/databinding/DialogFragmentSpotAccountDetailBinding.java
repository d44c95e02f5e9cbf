/*
 * Holds typed references to the views of the dialog_fragment_spot_account_detail layout, so
 * callers can reach them without repeated lookups. Either inflate method inflates that layout and
 * passes the new root to bind. bind finds each required child by id in a fixed order and builds
 * the instance through the private constructor, or throws if any id is absent. Every field is
 * final and set once, so a binding never changes after it is created. Callers show getRoot and
 * read or change the children through the public fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * Implements ViewBinding, so generic code can get the root view through getRoot without knowing
 * the concrete class. Instances can only come from bind, directly or through inflate, which means
 * each one has passed the full set of lookups.
 */
public final class DialogFragmentSpotAccountDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout. The public fields refer to views found beneath
   * it, and it is kept private so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is declared as the class its lookup asked for. A view with the right id but
   * an incompatible class fails with a ClassCastException inside bind, not with the missing-view
   * error.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFundingRecords;

  @NonNull
  public final ImageView ivPaymentOne;

  @NonNull
  public final ImageView ivPaymentTwo;

  @NonNull
  public final ImageView ivTradeEmpty;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSupportPurchase;

  @NonNull
  public final LinearLayout llTrade;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvEarnCoin;

  @NonNull
  public final RecyclerView rvExchange;

  @NonNull
  public final TextView tvAvailableUse;

  @NonNull
  public final TextView tvAvailableUseValue;

  @NonNull
  public final TextView tvBuyCrypto;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinCurrency;

  @NonNull
  public final TextView tvConvert;

  /**
   * Declared as the custom TextWithDrawableView, not TextView, so the view with this id must be
   * that class or one of its subclasses.
   */
  @NonNull
  public final TextWithDrawableView tvCostPriceLabel;

  @NonNull
  public final TextWithDrawableView tvCostPriceValue;

  @NonNull
  public final TextView tvDelegatedFrozen;

  @NonNull
  public final TextView tvDelegatedFrozenValue;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextWithDrawableView tvFundTrend;

  @NonNull
  public final TextView tvGoTrade;

  @NonNull
  public final TextWithDrawableView tvOtherFrozen;

  @NonNull
  public final TextView tvOtherFrozenValue;

  @NonNull
  public final TextView tvP2pFrozen;

  @NonNull
  public final TextView tvP2pFrozenValue;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextWithDrawableView tvSupportPurchase;

  @NonNull
  public final TextView tvToEarnCoin;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Declared as plain View, so any view class carrying this id is accepted and only its presence
   * is checked.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only caller. Every argument reaching it has already passed a null
   * check there, which is why the non-null annotations on the fields hold.
   */
  private DialogFragmentSpotAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFundingRecords,
      @NonNull ImageView ivPaymentOne, @NonNull ImageView ivPaymentTwo,
      @NonNull ImageView ivTradeEmpty, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llSupportPurchase, @NonNull LinearLayout llTrade,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvEarnCoin,
      @NonNull RecyclerView rvExchange, @NonNull TextView tvAvailableUse,
      @NonNull TextView tvAvailableUseValue, @NonNull TextView tvBuyCrypto,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCoinCurrency, @NonNull TextView tvConvert,
      @NonNull TextWithDrawableView tvCostPriceLabel, @NonNull TextWithDrawableView tvCostPriceValue,
      @NonNull TextView tvDelegatedFrozen, @NonNull TextView tvDelegatedFrozenValue,
      @NonNull TextView tvDeposit, @NonNull TextView tvFullName,
      @NonNull TextWithDrawableView tvFundTrend, @NonNull TextView tvGoTrade,
      @NonNull TextWithDrawableView tvOtherFrozen, @NonNull TextView tvOtherFrozenValue,
      @NonNull TextView tvP2pFrozen, @NonNull TextView tvP2pFrozenValue,
      @NonNull TextView tvShortName, @NonNull TextWithDrawableView tvSupportPurchase,
      @NonNull TextView tvToEarnCoin, @NonNull TextView tvTransfer, @NonNull TextView tvWithdraw,
      @NonNull View viewDivider) {
    // The constructor only stores the references it receives. It does no inflation, lookup or
    // validation of its own.
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivFundingRecords = ivFundingRecords;
    this.ivPaymentOne = ivPaymentOne;
    this.ivPaymentTwo = ivPaymentTwo;
    this.ivTradeEmpty = ivTradeEmpty;
    this.llBottom = llBottom;
    this.llSupportPurchase = llSupportPurchase;
    this.llTrade = llTrade;
    this.nestedScrollView = nestedScrollView;
    this.rvEarnCoin = rvEarnCoin;
    this.rvExchange = rvExchange;
    this.tvAvailableUse = tvAvailableUse;
    this.tvAvailableUseValue = tvAvailableUseValue;
    this.tvBuyCrypto = tvBuyCrypto;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinCurrency = tvCoinCurrency;
    this.tvConvert = tvConvert;
    this.tvCostPriceLabel = tvCostPriceLabel;
    this.tvCostPriceValue = tvCostPriceValue;
    this.tvDelegatedFrozen = tvDelegatedFrozen;
    this.tvDelegatedFrozenValue = tvDelegatedFrozenValue;
    this.tvDeposit = tvDeposit;
    this.tvFullName = tvFullName;
    this.tvFundTrend = tvFundTrend;
    this.tvGoTrade = tvGoTrade;
    this.tvOtherFrozen = tvOtherFrozen;
    this.tvOtherFrozenValue = tvOtherFrozenValue;
    this.tvP2pFrozen = tvP2pFrozen;
    this.tvP2pFrozenValue = tvP2pFrozenValue;
    this.tvShortName = tvShortName;
    this.tvSupportPurchase = tvSupportPurchase;
    this.tvToEarnCoin = tvToEarnCoin;
    this.tvTransfer = tvTransfer;
    this.tvWithdraw = tvWithdraw;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, namely the one bind received.
    return rootView;
  }

  @NonNull
  public static DialogFragmentSpotAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not
    // attached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSpotAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always deferred. That way the view is added at most once, below, and bind gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_spot_account_detail, parent, false);
    // A true flag with a null parent fails here, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation cannot skip the checks: the fresh root goes through the same lookups as a view
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSpotAccountDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // Labeled block: a break jumps past the return to the error code after the block, and the only
    // normal exit is the return at its end.
    missingId: {
      // Lookups run in a fixed order and stop at the first absence. For example, if both iv_coin
      // and tv_deposit were missing, the error would name iv_coin, because it is checked first.
      id = R.id.guideline;
      // findChildViewById searches the views beneath rootView, not rootView itself. It returns the
      // first match or null, and its generic return type is narrowed to the local's declared type
      // at this assignment.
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

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_funding_records;
      ImageView ivFundingRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivFundingRecords == null) {
        break missingId;
      }

      id = R.id.iv_payment_one;
      ImageView ivPaymentOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentOne == null) {
        break missingId;
      }

      id = R.id.iv_payment_two;
      ImageView ivPaymentTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentTwo == null) {
        break missingId;
      }

      id = R.id.iv_trade_empty;
      ImageView ivTradeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeEmpty == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_support_purchase;
      LinearLayout llSupportPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llSupportPurchase == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      LinearLayout llTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_earn_coin;
      RecyclerView rvEarnCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvEarnCoin == null) {
        break missingId;
      }

      id = R.id.rv_exchange;
      RecyclerView rvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rvExchange == null) {
        break missingId;
      }

      id = R.id.tv_available_use;
      TextView tvAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_available_use_value;
      TextView tvAvailableUseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_crypto;
      TextView tvBuyCrypto = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCrypto == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_currency;
      TextView tvCoinCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCurrency == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_cost_price_label;
      TextWithDrawableView tvCostPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_cost_price_value;
      TextWithDrawableView tvCostPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_delegated_frozen;
      TextView tvDelegatedFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegatedFrozen == null) {
        break missingId;
      }

      id = R.id.tv_delegated_frozen_value;
      TextView tvDelegatedFrozenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegatedFrozenValue == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_fund_trend;
      TextWithDrawableView tvFundTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTrend == null) {
        break missingId;
      }

      id = R.id.tv_go_trade;
      TextView tvGoTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTrade == null) {
        break missingId;
      }

      id = R.id.tv_other_frozen;
      TextWithDrawableView tvOtherFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFrozen == null) {
        break missingId;
      }

      id = R.id.tv_other_frozen_value;
      TextView tvOtherFrozenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherFrozenValue == null) {
        break missingId;
      }

      id = R.id.tv_p2p_frozen;
      TextView tvP2pFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pFrozen == null) {
        break missingId;
      }

      id = R.id.tv_p2p_frozen_value;
      TextView tvP2pFrozenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pFrozenValue == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_support_purchase;
      TextWithDrawableView tvSupportPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportPurchase == null) {
        break missingId;
      }

      id = R.id.tv_to_earn_coin;
      TextView tvToEarnCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvToEarnCoin == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all of the required views were
      // found.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The unchecked cast throws a ClassCastException if the view passed to bind is not a
      // LinearLayout, even when every child id was found.
      return new DialogFragmentSpotAccountDetailBinding((LinearLayout) rootView, guideline,
          guideline2, ivClose, ivCoin, ivFundingRecords, ivPaymentOne, ivPaymentTwo, ivTradeEmpty,
          llBottom, llSupportPurchase, llTrade, nestedScrollView, rvEarnCoin, rvExchange,
          tvAvailableUse, tvAvailableUseValue, tvBuyCrypto, tvCoinAmount, tvCoinCurrency, tvConvert,
          tvCostPriceLabel, tvCostPriceValue, tvDelegatedFrozen, tvDelegatedFrozenValue, tvDeposit,
          tvFullName, tvFundTrend, tvGoTrade, tvOtherFrozen, tvOtherFrozenValue, tvP2pFrozen,
          tvP2pFrozenValue, tvShortName, tvSupportPurchase, tvToEarnCoin, tvTransfer, tvWithdraw,
          viewDivider);
    }
    // Reached only through a break. The numeric id is turned into a readable resource name in the
    // usual package:type/entry form, such as package:id/iv_close. An id unknown to the resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException carrying that name,
    // rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

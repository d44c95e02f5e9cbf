/*
 * Holds typed references to twenty views of the on-chain asset detail dialog layout so callers
 * skip repeated lookups. A caller gets an instance in one of two ways: it calls one of the two
 * inflate overloads, which both end in bind, or it passes an already inflated root straight to
 * bind. bind looks up the views by ID in a fixed order and returns a binding only when each one is
 * found; otherwise it throws, naming the first absent ID. The result never changes: the private
 * constructor sets every field once, and getRoot returns the same root that bind received.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentOnChainAssetsDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline only position their siblings and draw nothing. bind still requires both,
   * so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivAssetHistory;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPerpetualAddressCopy;

  @NonNull
  public final ImageView ivSell;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCurrencyAmount;

  @NonNull
  public final TextView tvPerpetualAddress;

  @NonNull
  public final TextView tvPerpetualAddressLabel;

  @NonNull
  public final TextView tvPositionDetail;

  @NonNull
  public final TextView tvQuotationChangeRate;

  @NonNull
  public final TextView tvQuotationChangeRateLabel;

  @NonNull
  public final TextView tvSell;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. bind checks each
   * argument for null before it calls this constructor.
   */
  private DialogFragmentOnChainAssetsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clPanel, @NonNull Guideline glCenter,
      @NonNull ImageView ivAssetHistory, @NonNull ImageView ivBuy, @NonNull ImageView ivChain,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull ImageView ivPerpetualAddressCopy, @NonNull ImageView ivSell, @NonNull TextView tvBuy,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvCoinName,
      @NonNull TextView tvCurrencyAmount, @NonNull TextView tvPerpetualAddress,
      @NonNull TextView tvPerpetualAddressLabel, @NonNull TextView tvPositionDetail,
      @NonNull TextView tvQuotationChangeRate, @NonNull TextView tvQuotationChangeRateLabel,
      @NonNull TextView tvSell) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clPanel = clPanel;
    this.glCenter = glCenter;
    this.ivAssetHistory = ivAssetHistory;
    this.ivBuy = ivBuy;
    this.ivChain = ivChain;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivPerpetualAddressCopy = ivPerpetualAddressCopy;
    this.ivSell = ivSell;
    this.tvBuy = tvBuy;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinName = tvCoinName;
    this.tvCurrencyAmount = tvCurrencyAmount;
    this.tvPerpetualAddress = tvPerpetualAddress;
    this.tvPerpetualAddressLabel = tvPerpetualAddressLabel;
    this.tvPositionDetail = tvPositionDetail;
    this.tvQuotationChangeRate = tvQuotationChangeRate;
    this.tvQuotationChangeRateLabel = tvQuotationChangeRateLabel;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogFragmentOnChainAssetsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that it can build layout params. Passing false there
   * keeps the returned view as the layout's own root, which is what bind needs; attaching is done
   * separately with addView. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static DialogFragmentOnChainAssetsDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_on_chain_assets_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOnChainAssetsDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null. The block ends in a return,
    // so control reaches the code after it only when some view was missing.
    missingId: {
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_panel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.iv_asset_history;
      ImageView ivAssetHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetHistory == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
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

      id = R.id.iv_perpetual_address_copy;
      ImageView ivPerpetualAddressCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivPerpetualAddressCopy == null) {
        break missingId;
      }

      id = R.id.iv_sell;
      ImageView ivSell = ViewBindings.findChildViewById(rootView, id);
      if (ivSell == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_currency_amount;
      TextView tvCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyAmount == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address;
      TextView tvPerpetualAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualAddress == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_label;
      TextView tvPerpetualAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_detail;
      TextView tvPositionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDetail == null) {
        break missingId;
      }

      id = R.id.tv_quotation_change_rate;
      TextView tvQuotationChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_quotation_change_rate_label;
      TextView tvQuotationChangeRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationChangeRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. Arguments must follow the constructor's
      // parameter order: many parameters share a type, such as the seven ImageViews and ten
      // TextViews, so a swap would still compile.
      return new DialogFragmentOnChainAssetsDetailBinding((ConstraintLayout) rootView, barrier,
          clPanel, glCenter, ivAssetHistory, ivBuy, ivChain, ivClose, ivCoin,
          ivPerpetualAddressCopy, ivSell, tvBuy, tvCoinAmount, tvCoinName, tvCurrencyAmount,
          tvPerpetualAddress, tvPerpetualAddressLabel, tvPositionDetail, tvQuotationChangeRate,
          tvQuotationChangeRateLabel, tvSell);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. For example, if
    // tv_coin_name is absent, the lookups stop there with id equal to R.id.tv_coin_name, and the
    // message ends with id/tv_coin_name. Lookups after the failing one never run, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the include_auto_invest_detail_basic_info layout, whose root
 * is a ConstraintLayout. The inflate methods build the view tree and pass its root to bind, which
 * can also be used on an existing view of this layout. bind takes container straight from the
 * root, then searches twelve children by id and throws on the first absent one. The private
 * constructor stores each view, nine of them also under an alias. rootView and container end up as
 * one and the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeAutoInvestDetailBasicInfoBinding implements ViewBinding {
  /**
   * Same object as container; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind sets it to the root view itself, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Guideline only positions other views through constraints and draws nothing. It is still a
   * required lookup, so bind throws if the layout lacks it.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * assetIcon holds this same ImageView.
   */
  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final TextView tvBuyNext;


  /** tvBuyNext under the name its callers use. */

  @NonNull

  public final TextView buyNextText;

  @NonNull
  public final TextView tvBuying;


  /** tvBuying under the name its callers use. */

  @NonNull

  public final TextView buyingText;

  @NonNull
  public final TextView tvInvestVolumeLabel;

  @NonNull
  public final TextView tvInvestVolumeValue;


  /** tvInvestVolumeValue under the name its callers use. */

  @NonNull

  public final TextView investVolumeValue;

  @NonNull
  public final TextView tvMarket;


  /** tvMarket under the name its callers use. */

  @NonNull

  public final TextView marketText;

  @NonNull
  public final TextView tvProfitLabel;


  /** tvProfitLabel under the name its callers use. */

  @NonNull

  public final TextView profitLabel;

  @NonNull
  public final TextView tvProfitValue;


  /** tvProfitValue under the name its callers use. */

  @NonNull

  public final TextView profitValue;

  @NonNull
  public final TextView tvStatus;


  /** tvStatus under the name its callers use. */

  @NonNull

  public final TextView statusText;

  @NonNull
  public final TextView tvTime;


  /** tvTime under the name its callers use. */

  @NonNull

  public final TextView timeText;

  @NonNull
  public final TextView tvType;

  /**
   * Receives the root twice, as rootView and as container. Both come from casting the same view
   * that was given to bind.
   */
  private IncludeAutoInvestDetailBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineHorizontal,
      @NonNull ImageView ivAsset, @NonNull TextView tvBuyNext, @NonNull TextView tvBuying,
      @NonNull TextView tvInvestVolumeLabel, @NonNull TextView tvInvestVolumeValue,
      @NonNull TextView tvMarket, @NonNull TextView tvProfitLabel, @NonNull TextView tvProfitValue,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivAsset = ivAsset;
    // Each alias assignment copies the reference, not the view, so assetIcon and ivAsset, like
    // every pair below, name one widget.
    this.assetIcon = ivAsset;
    this.tvBuyNext = tvBuyNext;
    this.buyNextText = tvBuyNext;
    this.tvBuying = tvBuying;
    this.buyingText = tvBuying;
    this.tvInvestVolumeLabel = tvInvestVolumeLabel;
    this.tvInvestVolumeValue = tvInvestVolumeValue;
    this.investVolumeValue = tvInvestVolumeValue;
    this.tvMarket = tvMarket;
    this.marketText = tvMarket;
    this.tvProfitLabel = tvProfitLabel;
    this.profitLabel = tvProfitLabel;
    this.tvProfitValue = tvProfitValue;
    this.profitValue = tvProfitValue;
    this.tvStatus = tvStatus;
    this.statusText = tvStatus;
    this.tvTime = tvTime;
    this.timeText = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and its layout attributes have nothing to
   * be resolved against.
   */
  @NonNull
  public static IncludeAutoInvestDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutoInvestDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent, because
    // that root is the view bind must search. The parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.include_auto_invest_detail_basic_info, parent, false);
    // With attachToParent true a non-null parent is required, because the root is attached through
    // addView here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutoInvestDetailBasicInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break exits this block with id naming the view that was not found. The constructor is
    // reached only after all twelve lookups succeed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.tv_buy_next;
      TextView tvBuyNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNext == null) {
        break missingId;
      }

      id = R.id.tv_buying;
      TextView tvBuying = ViewBindings.findChildViewById(rootView, id);
      if (tvBuying == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_label;
      TextView tvInvestVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_value;
      TextView tvInvestVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_label;
      TextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new IncludeAutoInvestDetailBasicInfoBinding((ConstraintLayout) rootView, container,
          guidelineHorizontal, ivAsset, tvBuyNext, tvBuying, tvInvestVolumeLabel,
          tvInvestVolumeValue, tvMarket, tvProfitLabel, tvProfitValue, tvStatus, tvTime, tvType);
    }
    // Example: if tv_market is the only absent view, six lookups succeed first and id is
    // R.id.tv_market at the break. The thrown message then carries its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

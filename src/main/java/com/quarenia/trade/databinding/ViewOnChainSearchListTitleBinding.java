/*
 * Binds the column-title row of an on-chain search list, whose children are two Guidelines and six
 * TextView headers. inflate inflates the layout into a required parent, attaching it, and then
 * binds against parent itself, so the binding's root is that parent. bind checks each child in
 * order and throws naming the first absent one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewOnChainSearchListTitleBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts any root type, such as the parent passed
   * to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final TextView changeRateText;

  @NonNull
  public final TextView holdersCountText;

  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView turnoverText;

  private ViewOnChainSearchListTitleBinding(@NonNull View rootView,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull TextView assetText, @NonNull TextView changeRateText,
      @NonNull TextView holdersCountText, @NonNull TextView marketValueText,
      @NonNull TextView priceText, @NonNull TextView turnoverText) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.assetText = assetText;
    this.changeRateText = changeRateText;
    this.holdersCountText = holdersCountText;
    this.marketValueText = marketValueText;
    this.priceText = priceText;
    this.turnoverText = turnoverText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnChainSearchListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a message naming it, rather than failing
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views land in parent. That is
    // why parent, not the returned view, is what bind searches.
    inflater.inflate(R.layout.view_on_chain_search_list_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOnChainSearchListTitleBinding bind(@NonNull View rootView) {
    // id trails the lookup in progress. For example, if both guidelines and tv_asset are found but
    // tv_change_rate is not, the thrown message ends in id/tv_change_rate.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView changeRateText = ViewBindings.findChildViewById(rootView, id);
      if (changeRateText == null) {
        break missingId;
      }

      id = R.id.tv_holders_count;
      TextView holdersCountText = ViewBindings.findChildViewById(rootView, id);
      if (holdersCountText == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so no ClassCastException can arise here whatever the
      // root's type.
      return new ViewOnChainSearchListTitleBinding(rootView, guidelineStart, guidelineEnd,
          assetText, changeRateText, holdersCountText, marketValueText, priceText, turnoverText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

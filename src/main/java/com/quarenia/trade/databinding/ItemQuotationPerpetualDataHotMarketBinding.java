/*
 * Binds the six child views of a hot-market row layout to typed fields, so callers can reach them
 * without repeated lookups. A caller either calls inflate, which builds
 * R.layout.item_quotation_perpetual_data_hot_market and passes the new root to bind, or calls bind
 * directly on a view tree inflated elsewhere. bind looks up the views in a fixed order. It either
 * returns an instance holding all of them or throws, so every public field of a returned object is
 * non-null. Fields are assigned once in the private constructor and never change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationPerpetualDataHotMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView dealValueText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView priceText;

  private ItemQuotationPerpetualDataHotMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView changeText, @NonNull TextView dealValueText, @NonNull TextView marketText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.changeText = changeText;
    this.dealValueText = dealValueText;
    this.marketText = marketText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationPerpetualDataHotMarketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationPerpetualDataHotMarketBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False is passed here and the root is added afterwards with addView. Passing parent still
    // lets the inflater build the root's layout params from it. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_quotation_perpetual_data_hot_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationPerpetualDataHotMarketBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves id holding the ID
    // that was not found. Example: if guideline1 and guideline2 are found but tv_change is not, id
    // stays R.id.tv_change, the exception names that entry, and tv_deal_value, tv_market and
    // tv_price are never searched.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_deal_value;
      TextView dealValueText = ViewBindings.findChildViewById(rootView, id);
      if (dealValueText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new ItemQuotationPerpetualDataHotMarketBinding((ConstraintLayout) rootView, guideline1,
          guideline2, changeText, dealValueText, marketText, priceText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

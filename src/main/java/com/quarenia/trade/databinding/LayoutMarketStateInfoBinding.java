/*
 * Binds the market state info layout, whose root is a ConstraintLayout, to typed fields for two
 * guidelines, a tag row and the price, change, high, low, turnover and volume text views. The
 * inflate overloads inflate R.layout.layout_market_state_info and pass the root to bind. bind
 * looks up the fourteen children in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with its resource name. Only when every lookup succeeds does it
 * cast the root and build the binding, so all public fields of a returned instance are set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutMarketStateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other children and draw nothing, yet bind still requires both, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView exchangePrice;

  @NonNull
  public final TextView highestPriceTitle;

  @NonNull
  public final TextView highestPriceValue;

  @NonNull
  public final TextView lowestPriceTitle;

  @NonNull
  public final TextView lowestPriceValue;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView turnoverTitle;

  @NonNull
  public final TextView turnoverValue;

  @NonNull
  public final TextView volumeTitle;

  @NonNull
  public final TextView volumeValue;

  private LayoutMarketStateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull LinearLayout tagLayout, @NonNull TextView change, @NonNull TextView exchangePrice,
      @NonNull TextView highestPriceTitle, @NonNull TextView highestPriceValue,
      @NonNull TextView lowestPriceTitle, @NonNull TextView lowestPriceValue,
      @NonNull TextView price, @NonNull TextView turnoverTitle, @NonNull TextView turnoverValue,
      @NonNull TextView volumeTitle, @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.tagLayout = tagLayout;
    this.change = change;
    this.exchangePrice = exchangePrice;
    this.highestPriceTitle = highestPriceTitle;
    this.highestPriceValue = highestPriceValue;
    this.lowestPriceTitle = lowestPriceTitle;
    this.lowestPriceValue = lowestPriceValue;
    this.price = price;
    this.turnoverTitle = turnoverTitle;
    this.turnoverValue = turnoverValue;
    this.volumeTitle = volumeTitle;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, because attaching is left to the explicit
    // addView. Passing true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_market_state_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketStateInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies the view that was
    // missing.
    int id;
    missingId: {
      // The first null result breaks out of the block, so later ids are not checked. A view found
      // with the wrong type throws ClassCastException at the assignment instead.
      id = R.id.guideline1;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.tv_exchange_price;
      TextView exchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (exchangePrice == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_title;
      TextView highestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_value;
      TextView highestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_title;
      TextView lowestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_value;
      TextView lowestPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_turnover_title;
      TextView turnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_turnover_value;
      TextView turnoverValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverValue == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView volumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (volumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore fails with ClassCastException only when every child was found.
      return new LayoutMarketStateInfoBinding((ConstraintLayout) rootView, firstGuideline,
          secondGuideline, tagLayout, change, exchangePrice, highestPriceTitle, highestPriceValue,
          lowestPriceTitle, lowestPriceValue, price, turnoverTitle, turnoverValue, volumeTitle,
          volumeValue);
    }
    // Resolves the id to its resource name for the message. For example, a layout lacking the
    // volume value reports the name of R.id.tv_volume_value rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_perpetual_funding_fee layout: one plain view and
 * eight text views. inflate creates the layout and hands its root to bind, and bind may also be
 * given a root inflated elsewhere. bind finds each child by id in a fixed order and builds the
 * object only when all nine are found; otherwise it throws, naming the first id that is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual funding fee that the code reads.
 */
public final class ItemPerpetualFundingFeeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; any other root type fails with a
   * ClassCastException during bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup for divider accepts a view of any class; every other field
   * must be a TextView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fundingText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final TextView profitLabel;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, after all nine lookups have passed; its argument order must follow this
   * parameter order.
   */
  private ItemPerpetualFundingFeeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView fundingText, @NonNull TextView marketText, @NonNull TextView positionValue, @NonNull TextView profitLabel, @NonNull TextView rateText, @NonNull TextView sideText, @NonNull TextView timeText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.divider = divider;
    this.fundingText = fundingText;
    this.marketText = marketText;
    this.positionValue = positionValue;
    this.profitLabel = profitLabel;
    this.rateText = rateText;
    this.sideText = sideText;
    this.timeText = timeText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualFundingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualFundingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and the addView
    // call below attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_funding_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if profit_label is absent, divider, funding_text, market_text and position_value
   * are found, the break leaves id at R.id.profit_label, and the message names it; the four later
   * ids are never searched for.
   */
  @NonNull
  public static ItemPerpetualFundingFeeBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this block to the code that reports the id still held in id.
    missingId: {
      // Checked first, so a layout with no divider is reported on that id even if text views are
      // missing as well.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.funding_text;
      TextView fundingText = ViewBindings.findChildViewById(rootView, id);
      if (fundingText == null) {
        break missingId;
      }

      id = R.id.market_text;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.position_value;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.profit_label;
      TextView profitLabel = ViewBindings.findChildViewById(rootView, id);
      if (profitLabel == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemPerpetualFundingFeeBinding((ConstraintLayout) rootView, divider, fundingText, marketText, positionValue, profitLabel, rateText, sideText, timeText, valueText);
    }
    // Converts the id to its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_quotation_coin_plate layout, whose root must be a ConstraintLayout, and exposes
 * four of its text views as fields. Either inflate overload creates the tree and passes it to
 * bind. bind checks five children in a fixed order, beginning with ll_top_gain_coin. A missing
 * child stops binding with a NullPointerException naming its ID. The public field names drop the
 * tv_ prefix of their IDs, so changeRate comes from tv_change_rate and name from tv_name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

public final class ItemQuotationCoinPlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.tv_change_rate. Search by ID, not by field name, when tracing a field back to
   * the layout.
   */
  @NonNull
  public final DigitalFontTextView changeRate;

  @NonNull
  public final TextView name;

  /**
   * Bound from R.id.tv_top_gain_coin, and must be an AppCompatTextView or a subclass, or the
   * inferred cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView topGainCoin;

  @NonNull
  public final DigitalFontTextView totalMarketValue;

  /**
   * Private, so instances come only from bind after all five lookups have returned non-null views.
   */
  private ItemQuotationCoinPlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTopGainCoin, @NonNull DigitalFontTextView changeRate,
      @NonNull TextView name, @NonNull AppCompatTextView topGainCoin,
      @NonNull DigitalFontTextView totalMarketValue) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.name = name;
    this.topGainCoin = topGainCoin;
    this.totalMarketValue = totalMarketValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationCoinPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for LayoutParams during inflation and attaches the root afterwards when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemQuotationCoinPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quotation_coin_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationCoinPlateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block. The statements after it run only with id set to
    // the missing child's ID.
    missingId: {
      id = R.id.ll_top_gain_coin;
      LinearLayout llTopGainCoin = ViewBindings.findChildViewById(rootView, id);
      if (llTopGainCoin == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      DigitalFontTextView changeRate = ViewBindings.findChildViewById(rootView, id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_top_gain_coin;
      AppCompatTextView topGainCoin = ViewBindings.findChildViewById(rootView, id);
      if (topGainCoin == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value;
      DigitalFontTextView totalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all five lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ItemQuotationCoinPlateBinding((ConstraintLayout) rootView, llTopGainCoin,
          changeRate, name, topGainCoin, totalMarketValue);
    }
    // For example, a missing tv_name leaves id at R.id.tv_name, so the message ends in id/tv_name
    // and tv_top_gain_coin is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

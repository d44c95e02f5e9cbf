/*
 * Holds typed references to the twelve child views of the item_total_market_making_profit_record
 * layout under a ConstraintLayout root: a plain View, four UnderLineTextView labels and seven
 * TextViews. The inflate overloads create the tree and pass it to bind, which looks each child up
 * by ID in a fixed order, stops at the first one missing and throws with its resource name, or
 * otherwise builds the instance through the private constructor. All fields are final and set
 * once, so an instance keeps referring to the views it was bound to.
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
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemTotalMarketMakingProfitRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class for divider_line without a cast.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Declared as UnderLineTextView, so the layout must use that class for this ID or bind throws
   * ClassCastException; the other three UnderLineTextView fields follow the same rule.
   */
  @NonNull
  public final UnderLineTextView tvAttendedMarketCountLabel;

  @NonNull
  public final TextView tvAttendedMarketCountValue;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final UnderLineTextView tvMyDaysApyLabel;

  @NonNull
  public final TextView tvMyDaysApyValue;

  @NonNull
  public final UnderLineTextView tvMyLiquidityLabel;

  @NonNull
  public final TextView tvMyLiquidityValue;

  @NonNull
  public final UnderLineTextView tvMyTxFeeDividendLabel;

  @NonNull
  public final TextView tvMyTxFeeDividendValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  private ItemTotalMarketMakingProfitRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull UnderLineTextView tvAttendedMarketCountLabel,
      @NonNull TextView tvAttendedMarketCountValue, @NonNull TextView tvMonth,
      @NonNull UnderLineTextView tvMyDaysApyLabel, @NonNull TextView tvMyDaysApyValue,
      @NonNull UnderLineTextView tvMyLiquidityLabel, @NonNull TextView tvMyLiquidityValue,
      @NonNull UnderLineTextView tvMyTxFeeDividendLabel,
      @NonNull TextView tvMyTxFeeDividendValue, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvAttendedMarketCountLabel = tvAttendedMarketCountLabel;
    this.tvAttendedMarketCountValue = tvAttendedMarketCountValue;
    this.tvMonth = tvMonth;
    this.tvMyDaysApyLabel = tvMyDaysApyLabel;
    this.tvMyDaysApyValue = tvMyDaysApyValue;
    this.tvMyLiquidityLabel = tvMyLiquidityLabel;
    this.tvMyLiquidityValue = tvMyLiquidityValue;
    this.tvMyTxFeeDividendLabel = tvMyTxFeeDividendLabel;
    this.tvMyTxFeeDividendValue = tvMyTxFeeDividendValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalMarketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalMarketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; with attach set to false the inflater returns the
    // item's root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_total_market_making_profit_record, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalMarketMakingProfitRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // A break from any lookup leaves this block with id set to the failing ID, skipping the
    // return.
    missingId: {
      id = R.id.divider_line;
      // No cast here, since the field is a plain View.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_attended_market_count_label;
      // Casting to UnderLineTextView throws ClassCastException, rather than reporting a missing
      // ID, if the layout holds another view type under this ID.
      UnderLineTextView tvAttendedMarketCountLabel = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttendedMarketCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_attended_market_count_value;
      TextView tvAttendedMarketCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttendedMarketCountValue == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_my_days_apy_label;
      UnderLineTextView tvMyDaysApyLabel = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyDaysApyLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_days_apy_value;
      TextView tvMyDaysApyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyDaysApyValue == null) {
        break missingId;
      }

      id = R.id.tv_my_liquidity_label;
      UnderLineTextView tvMyLiquidityLabel = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyLiquidityLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_liquidity_value;
      TextView tvMyLiquidityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyLiquidityValue == null) {
        break missingId;
      }

      id = R.id.tv_my_tx_fee_dividend_label;
      UnderLineTextView tvMyTxFeeDividendLabel = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyTxFeeDividendLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_tx_fee_dividend_value;
      TextView tvMyTxFeeDividendValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyTxFeeDividendValue == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemTotalMarketMakingProfitRecordBinding((ConstraintLayout) rootView, dividerLine,
          tvAttendedMarketCountLabel, tvAttendedMarketCountValue, tvMonth, tvMyDaysApyLabel,
          tvMyDaysApyValue, tvMyLiquidityLabel, tvMyLiquidityValue, tvMyTxFeeDividendLabel,
          tvMyTxFeeDividendValue, tvTimeLabel, tvTimeValue);
    }
    // The message uses the resource name of the first missing view; with tv_month and
    // tv_time_value both absent, only tv_month is named, since the search stops at the first
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of one layout by ID and holds them in final fields, so callers reach them
 * without their own findViewById calls. Callers get an instance in one of two ways: from inflate,
 * which builds the tree from R.layout.activity_perpetual_history_position_overview and hands its
 * root to bind, or from bind on a tree they already hold. bind checks all 34 IDs in a fixed order
 * and stops at the first one that is absent, throwing with that ID's resource name. A returned
 * binding therefore never holds a null view. The class has no static state, and each inflate or
 * bind call creates a new object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity perpetual history position overview that the code reads.
 */
public final class ActivityPerpetualHistoryPositionOverviewBinding implements ViewBinding {
  /**
   * This is the layout's root, cast from the View given to bind. It is kept private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the private constructor. The declared class
   * must match the view's class in the layout, because bind assigns each lookup result to a
   * variable of this type and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout flPositionDetail;

  /**
   * Field names follow the layout IDs with underscores dropped and words camel-cased, so iv_back
   * is held as ivBack.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProfitRate;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvDetail;

  /**
   * tvEnterPrice and tvEnterPriceLabel are separate lookups of tv_enter_price and
   * tv_enter_price_label, and bind succeeds only if both are present.
   */
  @NonNull
  public final TextView tvEnterPrice;

  @NonNull
  public final TextView tvEnterPriceLabel;

  @NonNull
  public final TextView tvExitPrice;

  @NonNull
  public final TextView tvExitPriceLabel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFlatTime;

  @NonNull
  public final TextView tvMarginAmount;

  @NonNull
  public final TextView tvMarginAmountLabel;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMaxPosition;

  @NonNull
  public final TextView tvMaxPositionLabel;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMaxValueLabel;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenPriceLabel;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvPositionMarket;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvProfitRateLabel;

  @NonNull
  public final TextView tvProfitReal;

  @NonNull
  public final TextView tvProfitRealLabel;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvTotalFundFee;

  /**
   * This field ends in Title where the other captions end in Label; bind looks it up as
   * tv_total_fund_fee_title.
   */
  @NonNull
  public final TextView tvTotalFundFeeTitle;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvTotalProfitLabel;

  /**
   * The constructor is private, so bind is the only code that creates an instance, and its null
   * checks cannot be skipped. Parameter order must match the argument order in bind's final
   * return. Because 31 parameters are TextViews, swapping two would still compile and would wire
   * each field to the wrong view.
   */
  private ActivityPerpetualHistoryPositionOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPositionDetail, @NonNull ImageView ivBack, @NonNull ImageView ivProfitRate, @NonNull TextView tvCloseTime, @NonNull TextView tvDetail, @NonNull TextView tvEnterPrice, @NonNull TextView tvEnterPriceLabel, @NonNull TextView tvExitPrice, @NonNull TextView tvExitPriceLabel, @NonNull TextView tvFee, @NonNull TextView tvFlatTime, @NonNull TextView tvMarginAmount, @NonNull TextView tvMarginAmountLabel, @NonNull TextView tvMarket, @NonNull TextView tvMaxPosition, @NonNull TextView tvMaxPositionLabel, @NonNull TextView tvMaxValue, @NonNull TextView tvMaxValueLabel, @NonNull TextView tvOpenPrice, @NonNull TextView tvOpenPriceLabel, @NonNull TextView tvOpenTime, @NonNull TextView tvPosition, @NonNull TextView tvPositionLabel, @NonNull TextView tvPositionMarket, @NonNull TextView tvProfitRate, @NonNull TextView tvProfitRateLabel, @NonNull TextView tvProfitReal, @NonNull TextView tvProfitRealLabel, @NonNull TextView tvSide, @NonNull TextView tvTotalFee, @NonNull TextView tvTotalFundFee, @NonNull TextView tvTotalFundFeeTitle, @NonNull TextView tvTotalProfit, @NonNull TextView tvTotalProfitLabel) {
    this.rootView = rootView;
    this.flPositionDetail = flPositionDetail;
    this.ivBack = ivBack;
    this.ivProfitRate = ivProfitRate;
    this.tvCloseTime = tvCloseTime;
    this.tvDetail = tvDetail;
    this.tvEnterPrice = tvEnterPrice;
    this.tvEnterPriceLabel = tvEnterPriceLabel;
    this.tvExitPrice = tvExitPrice;
    this.tvExitPriceLabel = tvExitPriceLabel;
    this.tvFee = tvFee;
    this.tvFlatTime = tvFlatTime;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginAmountLabel = tvMarginAmountLabel;
    this.tvMarket = tvMarket;
    this.tvMaxPosition = tvMaxPosition;
    this.tvMaxPositionLabel = tvMaxPositionLabel;
    this.tvMaxValue = tvMaxValue;
    this.tvMaxValueLabel = tvMaxValueLabel;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceLabel = tvOpenPriceLabel;
    this.tvOpenTime = tvOpenTime;
    this.tvPosition = tvPosition;
    this.tvPositionLabel = tvPositionLabel;
    this.tvPositionMarket = tvPositionMarket;
    this.tvProfitRate = tvProfitRate;
    this.tvProfitRateLabel = tvProfitRateLabel;
    this.tvProfitReal = tvProfitReal;
    this.tvProfitRealLabel = tvProfitRealLabel;
    this.tvSide = tvSide;
    this.tvTotalFee = tvTotalFee;
    this.tvTotalFundFee = tvTotalFundFee;
    this.tvTotalFundFeeTitle = tvTotalFundFeeTitle;
    this.tvTotalProfit = tvTotalProfit;
    this.tvTotalProfitLabel = tvTotalProfitLabel;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrowing the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into layout params at
   * inflation time.
   */
  @NonNull
  public static ActivityPerpetualHistoryPositionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. If attachToParent is true, parent must be
   * non-null, because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityPerpetualHistoryPositionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent is, so inflate returns the new layout root
    // rather than parent, which is what bind needs. parent only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_perpetual_history_position_overview, parent, false);
    // Attaching is done by hand after inflation, so root, not parent, is still the value handed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the layout lacks any of the required IDs.
    return bind(root);
  }

  /**
   * Binds an existing tree whose root is rootView, searching for every ID under rootView. The root
   * itself must be a ConstraintLayout, or the cast in the final return throws ClassCastException
   * after all 34 lookups have succeeded.
   */
  @NonNull
  public static ActivityPerpetualHistoryPositionOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step writes it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // In this labeled block, a break jumps past the return to the error path. The label and the
    // later String local are both named missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.fl_position_detail;
      // findChildViewById searches below rootView and returns null when nothing there has the ID.
      // An absent view therefore shows up as null here rather than as an exception.
      FrameLayout flPositionDetail = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search and later IDs are not checked. A layout missing several
      // views reports only the earliest one in this order.
      if (flPositionDetail == null) {
        break missingId;
      }

      // For example, if iv_back is absent, id holds R.id.iv_back at the break, and the exception
      // message is the fixed prefix followed by a resource name ending in id/iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_profit_rate;
      ImageView ivProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_enter_price;
      TextView tvEnterPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPrice == null) {
        break missingId;
      }

      id = R.id.tv_enter_price_label;
      TextView tvEnterPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_exit_price;
      TextView tvExitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPrice == null) {
        break missingId;
      }

      id = R.id.tv_exit_price_label;
      TextView tvExitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_flat_time;
      TextView tvFlatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatTime == null) {
        break missingId;
      }

      id = R.id.tv_margin_amount;
      TextView tvMarginAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAmount == null) {
        break missingId;
      }

      id = R.id.tv_margin_amount_label;
      TextView tvMarginAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_max_position;
      TextView tvMaxPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPosition == null) {
        break missingId;
      }

      id = R.id.tv_max_position_label;
      TextView tvMaxPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_max_value_label;
      TextView tvMaxValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_price_label;
      TextView tvOpenPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_label;
      TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_market;
      TextView tvPositionMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_label;
      TextView tvProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_real;
      TextView tvProfitReal = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitReal == null) {
        break missingId;
      }

      id = R.id.tv_profit_real_label;
      TextView tvProfitRealLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRealLabel == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fund_fee;
      TextView tvTotalFundFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFundFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fund_fee_title;
      TextView tvTotalFundFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFundFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_label;
      TextView tvTotalProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitLabel == null) {
        break missingId;
      }

      // All 34 views were found at this point. The root is cast only here, so a root of another
      // class fails at this step.
      return new ActivityPerpetualHistoryPositionOverviewBinding((ConstraintLayout) rootView, flPositionDetail, ivBack, ivProfitRate, tvCloseTime, tvDetail, tvEnterPrice, tvEnterPriceLabel, tvExitPrice, tvExitPriceLabel, tvFee, tvFlatTime, tvMarginAmount, tvMarginAmountLabel, tvMarket, tvMaxPosition, tvMaxPositionLabel, tvMaxValue, tvMaxValueLabel, tvOpenPrice, tvOpenPriceLabel, tvOpenTime, tvPosition, tvPositionLabel, tvPositionMarket, tvProfitRate, tvProfitRateLabel, tvProfitReal, tvProfitRealLabel, tvSide, tvTotalFee, tvTotalFundFee, tvTotalFundFeeTitle, tvTotalProfit, tvTotalProfitLabel);
    }
    // getResourceName turns the integer ID into a package:type/entry string, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup is thrown rather than returned as null, which keeps the @NonNull promise on
    // bind. The message is the fixed prefix joined to the resource name by String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

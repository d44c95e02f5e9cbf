/*
 * Holds references to the child views of the fragment_profit_and_loss_data layout in public final
 * fields, so callers can reach each view without searching by id again. Instances are created
 * along one path: an inflate overload builds the tree, optionally attaches it, and hands the root
 * to bind, which calls the private constructor. bind looks up each id in turn and either returns a
 * binding with every field filled or throws, naming the first id it could not find, so no instance
 * ever holds a null view. The root must be a FrameLayout, and getRoot returns it for the caller to
 * place or return.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Final, with only a private constructor, so bind is the one way to obtain an instance; the
 * ViewBinding contract is met by returning the FrameLayout root.
 */
public final class FragmentProfitAndLossDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind obtains it by casting the view it was given, so
   * the layout's outermost element has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Line chart from the MPAndroidChart library; like every public field here it is final, set once
   * in the constructor, and never null, because bind throws before construction if its id is
   * absent.
   */
  @NonNull
  public final LineChart assetSizeChart;

  /**
   * A ConstraintLayout Flow helper; it is looked up like any other view, so its id must exist
   * under the root or binding fails.
   */
  @NonNull
  public final Flow flowLabel;

  @NonNull
  public final LinearLayout llMarketPercentLegend;

  /**
   * The only PieChart here; the two LineChart fields share a type, so only their distinct ids keep
   * them apart.
   */
  @NonNull
  public final PieChart marketPercentChart;

  /**
   * Found as a descendant of the root, not as the root itself, because
   * ViewBindings.findChildViewById searches beneath the view it is given.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final LineChart profitLossChart;

  @NonNull
  public final TextView tvAssetSize;

  /**
   * Typed as TextWithDrawableView so callers get that class's members without a cast; a view with
   * this id but of a different class fails at the assignment in bind.
   */
  @NonNull
  public final TextWithDrawableView tvAssetSizeTimeRange;

  @NonNull
  public final TextView tvAssetSizeTitle;

  @NonNull
  public final TextWithDrawableView tvFollowerLabel;

  @NonNull
  public final TextView tvFollowerProfitLabel;

  @NonNull
  public final TextView tvFollowerProfitValue;

  @NonNull
  public final TextView tvMarginAmountLabel;

  @NonNull
  public final TextView tvMarketPercentEmpty;

  @NonNull
  public final TextView tvMarketPercentPercent;

  @NonNull
  public final TextWithDrawableView tvMarketPercentTimeRange;

  @NonNull
  public final TextView tvMarketPercentTitle;

  @NonNull
  public final TextView tvMarketPercentType;

  @NonNull
  public final TextView tvMddLabel;

  @NonNull
  public final TextView tvMddValue;

  @NonNull
  public final TextView tvProfitLabel;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvProfitLossRateLabel;

  @NonNull
  public final TextView tvProfitLossRateValue;

  @NonNull
  public final TextWithDrawableView tvProfitLossTimeRange;

  @NonNull
  public final TextView tvProfitLossTitle;

  @NonNull
  public final TextView tvProfitValue;

  @NonNull
  public final TextWithDrawableView tvTotalLabel;

  @NonNull
  public final TextView tvTotalProfitLabel;

  @NonNull
  public final TextView tvTotalProfitValue;

  @NonNull
  public final TextView tvTradeCountLabel;

  @NonNull
  public final TextView tvTradeCountValue;

  @NonNull
  public final TextView tvTradeDaysLabel;

  @NonNull
  public final TextView tvTradeDaysValue;

  @NonNull
  public final TextWithDrawableView tvTraderLabel;

  /**
   * Field name follows the id tv_tv_margin_amount_value as it stands; the matching label field is
   * tvMarginAmountLabel, bound from tv_margin_amount_label.
   */
  @NonNull
  public final TextView tvTvMarginAmountValue;

  /**
   * Plain View, so only View members are reachable through the divider fields.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerAssetSize;

  @NonNull
  public final View viewDividerProfit;

  private FragmentProfitAndLossDataBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart assetSizeChart, @NonNull Flow flowLabel,
      @NonNull LinearLayout llMarketPercentLegend, @NonNull PieChart marketPercentChart,
      @NonNull NestedScrollView nsvContent, @NonNull LineChart profitLossChart,
      @NonNull TextView tvAssetSize, @NonNull TextWithDrawableView tvAssetSizeTimeRange,
      @NonNull TextView tvAssetSizeTitle, @NonNull TextWithDrawableView tvFollowerLabel,
      @NonNull TextView tvFollowerProfitLabel, @NonNull TextView tvFollowerProfitValue,
      @NonNull TextView tvMarginAmountLabel, @NonNull TextView tvMarketPercentEmpty,
      @NonNull TextView tvMarketPercentPercent,
      @NonNull TextWithDrawableView tvMarketPercentTimeRange,
      @NonNull TextView tvMarketPercentTitle, @NonNull TextView tvMarketPercentType,
      @NonNull TextView tvMddLabel, @NonNull TextView tvMddValue, @NonNull TextView tvProfitLabel,
      @NonNull TextView tvProfitLoss, @NonNull TextView tvProfitLossRateLabel,
      @NonNull TextView tvProfitLossRateValue,
      @NonNull TextWithDrawableView tvProfitLossTimeRange, @NonNull TextView tvProfitLossTitle,
      @NonNull TextView tvProfitValue, @NonNull TextWithDrawableView tvTotalLabel,
      @NonNull TextView tvTotalProfitLabel, @NonNull TextView tvTotalProfitValue,
      @NonNull TextView tvTradeCountLabel, @NonNull TextView tvTradeCountValue,
      @NonNull TextView tvTradeDaysLabel, @NonNull TextView tvTradeDaysValue,
      @NonNull TextWithDrawableView tvTraderLabel, @NonNull TextView tvTvMarginAmountValue,
      @NonNull View viewDivider, @NonNull View viewDividerAssetSize,
      @NonNull View viewDividerProfit) {
    // Straight copies with no checks; non-null values are guaranteed by bind, not by this
    // constructor.
    this.rootView = rootView;
    this.assetSizeChart = assetSizeChart;
    this.flowLabel = flowLabel;
    this.llMarketPercentLegend = llMarketPercentLegend;
    this.marketPercentChart = marketPercentChart;
    this.nsvContent = nsvContent;
    this.profitLossChart = profitLossChart;
    this.tvAssetSize = tvAssetSize;
    this.tvAssetSizeTimeRange = tvAssetSizeTimeRange;
    this.tvAssetSizeTitle = tvAssetSizeTitle;
    this.tvFollowerLabel = tvFollowerLabel;
    this.tvFollowerProfitLabel = tvFollowerProfitLabel;
    this.tvFollowerProfitValue = tvFollowerProfitValue;
    this.tvMarginAmountLabel = tvMarginAmountLabel;
    this.tvMarketPercentEmpty = tvMarketPercentEmpty;
    this.tvMarketPercentPercent = tvMarketPercentPercent;
    this.tvMarketPercentTimeRange = tvMarketPercentTimeRange;
    this.tvMarketPercentTitle = tvMarketPercentTitle;
    this.tvMarketPercentType = tvMarketPercentType;
    this.tvMddLabel = tvMddLabel;
    this.tvMddValue = tvMddValue;
    this.tvProfitLabel = tvProfitLabel;
    this.tvProfitLoss = tvProfitLoss;
    this.tvProfitLossRateLabel = tvProfitLossRateLabel;
    this.tvProfitLossRateValue = tvProfitLossRateValue;
    this.tvProfitLossTimeRange = tvProfitLossTimeRange;
    this.tvProfitLossTitle = tvProfitLossTitle;
    this.tvProfitValue = tvProfitValue;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalProfitLabel = tvTotalProfitLabel;
    this.tvTotalProfitValue = tvTotalProfitValue;
    this.tvTradeCountLabel = tvTradeCountLabel;
    this.tvTradeCountValue = tvTradeCountValue;
    this.tvTradeDaysLabel = tvTradeDaysLabel;
    this.tvTradeDaysValue = tvTradeDaysValue;
    this.tvTraderLabel = tvTraderLabel;
    this.tvTvMarginAmountValue = tvTvMarginAmountValue;
    this.viewDivider = viewDivider;
    this.viewDividerAssetSize = viewDividerAssetSize;
    this.viewDividerProfit = viewDividerProfit;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers can use FrameLayout
   * members without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no ViewGroup to build LayoutParams from, and the
   * root's layout_ attributes are not applied until the caller adds the view to a parent with
   * suitable params.
   */
  @NonNull
  public static FragmentProfitAndLossDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand afterwards, so the returned view is
   * the layout root rather than the parent, which is what bind needs.
   */
  @NonNull
  public static FragmentProfitAndLossDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed even when attachToParent is false, so LayoutInflater can create
    // LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_profit_and_loss_data, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; the given view is searched for each id
   * and finally cast, so it must be that layout's FrameLayout root.
   */
  @NonNull
  public static FragmentProfitAndLossDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block gives a single exit: any failed lookup breaks out and skips the return,
    // and control falls through to the error path with id still holding the failing resource.
    missingId: {
      id = R.id.asset_size_chart;
      // Yields null when no descendant has the id; a view with the id but of another class is not
      // caught by the null check and surfaces as a ClassCastException at this assignment.
      LineChart assetSizeChart = ViewBindings.findChildViewById(rootView, id);
      if (assetSizeChart == null) {
        break missingId;
      }

      // Example: if both flow_label and tv_mdd_label were absent, the break here leaves id as
      // R.id.flow_label and tv_mdd_label is never searched, so each call reports only the first
      // absence in this sequence.
      id = R.id.flow_label;
      Flow flowLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLabel == null) {
        break missingId;
      }

      id = R.id.ll_market_percent_legend;
      LinearLayout llMarketPercentLegend = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPercentLegend == null) {
        break missingId;
      }

      id = R.id.market_percent_chart;
      PieChart marketPercentChart = ViewBindings.findChildViewById(rootView, id);
      if (marketPercentChart == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.profit_loss_chart;
      LineChart profitLossChart = ViewBindings.findChildViewById(rootView, id);
      if (profitLossChart == null) {
        break missingId;
      }

      id = R.id.tv_asset_size;
      TextView tvAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSize == null) {
        break missingId;
      }

      id = R.id.tv_asset_size_time_range;
      TextWithDrawableView tvAssetSizeTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSizeTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_asset_size_title;
      TextView tvAssetSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_follower_label;
      TextWithDrawableView tvFollowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerLabel == null) {
        break missingId;
      }

      id = R.id.tv_follower_profit_label;
      TextView tvFollowerProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_follower_profit_value;
      TextView tvFollowerProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_margin_amount_label;
      TextView tvMarginAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_percent_empty;
      TextView tvMarketPercentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPercentEmpty == null) {
        break missingId;
      }

      id = R.id.tv_market_percent_percent;
      TextView tvMarketPercentPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPercentPercent == null) {
        break missingId;
      }

      // The order of these lookups only decides which missing id is reported first; it does not
      // need to follow the layout's order.
      id = R.id.tv_market_percent_time_range;
      TextWithDrawableView tvMarketPercentTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPercentTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_market_percent_title;
      TextView tvMarketPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_percent_type;
      TextView tvMarketPercentType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPercentType == null) {
        break missingId;
      }

      id = R.id.tv_mdd_label;
      TextView tvMddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMddLabel == null) {
        break missingId;
      }

      id = R.id.tv_mdd_value;
      TextView tvMddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMddValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_label;
      TextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_rate_label;
      TextView tvProfitLossRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_rate_value;
      TextView tvProfitLossRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossRateValue == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_time_range;
      TextWithDrawableView tvProfitLossTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_title;
      TextView tvProfitLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossTitle == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextWithDrawableView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_label;
      TextView tvTotalProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_value;
      TextView tvTotalProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_count_label;
      TextView tvTradeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_count_value;
      TextView tvTradeCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCountValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_days_label;
      TextView tvTradeDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_days_value;
      TextView tvTradeDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDaysValue == null) {
        break missingId;
      }

      id = R.id.tv_trader_label;
      TextWithDrawableView tvTraderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderLabel == null) {
        break missingId;
      }

      id = R.id.tv_tv_margin_amount_value;
      TextView tvTvMarginAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTvMarginAmountValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_asset_size;
      View viewDividerAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerAssetSize == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means every id was found.
      id = R.id.view_divider_profit;
      View viewDividerProfit = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerProfit == null) {
        break missingId;
      }

      // Most arguments share the type TextView, so their order must match the constructor's
      // parameter order exactly; a swap would compile and bind the wrong views. The cast throws
      // ClassCastException if the root is not a FrameLayout, and that check runs only after every
      // lookup has passed.
      return new FragmentProfitAndLossDataBinding((FrameLayout) rootView, assetSizeChart, flowLabel,
          llMarketPercentLegend, marketPercentChart, nsvContent, profitLossChart, tvAssetSize,
          tvAssetSizeTimeRange, tvAssetSizeTitle, tvFollowerLabel, tvFollowerProfitLabel,
          tvFollowerProfitValue, tvMarginAmountLabel, tvMarketPercentEmpty, tvMarketPercentPercent,
          tvMarketPercentTimeRange, tvMarketPercentTitle, tvMarketPercentType, tvMddLabel,
          tvMddValue, tvProfitLabel, tvProfitLoss, tvProfitLossRateLabel, tvProfitLossRateValue,
          tvProfitLossTimeRange, tvProfitLossTitle, tvProfitValue, tvTotalLabel,
          tvTotalProfitLabel, tvTotalProfitValue, tvTradeCountLabel, tvTradeCountValue,
          tvTradeDaysLabel, tvTradeDaysValue, tvTraderLabel, tvTvMarginAmountValue, viewDivider,
          viewDividerAssetSize, viewDividerProfit);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing flow_label yields a message ending in id/flow_label. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps its @NonNull contract: callers get
    // either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

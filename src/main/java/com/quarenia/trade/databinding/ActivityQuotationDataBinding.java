/*
 * Wires the quotation-data screen's inflated layout to typed view references so callers can reach
 * its charts, distribution widgets, period selectors and labels without looking up ids themselves.
 * Callers get an instance from one of the inflate methods or from bind on an existing view, then
 * read the public fields and use getRoot as the content view. Bind checks the ids one after
 * another in a fixed order and stops at the first that has no matching view, so it either returns
 * an object whose every field is non-null or throws. Instances hold no other state and have no
 * methods beyond getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.QuotationBuySellDistributionPie;
import com.quarenia.trade.widget.QuotationUpDownDistributionBar;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder of view references for the quotation-data layout; the constructor is private,
 * so the static inflate and bind methods are the only way to create one.
 */
public final class ActivityQuotationDataBinding implements ViewBinding {
  /**
   * Chart found under R.id.bar_chart_up_down_distribution; like every public field here it is
   * final and non-null once bind has returned.
   */
  public final BarChart barChartUpDownDistribution;

  /**
   * Custom pie widget under R.id.buy_sell_distribution_pie; bind's cast throws ClassCastException
   * if the view with that id is of another type.
   */
  public final QuotationBuySellDistributionPie buySellDistributionPie;

  /**
   * Scroll container under R.id.ns_content, held here so callers can scroll or inspect the content
   * area directly.
   */
  public final NestedScrollView contentScrollView;

  /**
   * Image under R.id.iv_back; the binding only exposes it, and any click handling must be attached
   * by the caller.
   */
  public final ImageView ivBack;

  /**
   * Full-screen icons for the turnover and market-value charts; their matching shadow images are
   * checked by bind but not kept as fields.
   */
  public final ImageView ivHistoryTurnoverFullScreen;

  public final ImageView ivHistoryMarketValueFullScreen;

  /**
   * Line chart for historical market value, found under R.id.linechart_history_market_value.
   */
  public final LineChart lineChartHistoryMarketValue;

  public final LineChart lineChartHistoryTurnover;

  /**
   * Private so the root is only reachable through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  private final LinearLayout rootLayout;

  /**
   * Custom bar widget under R.id.quotation_up_down_distribution_bar, separate from the BarChart
   * field above.
   */
  public final QuotationUpDownDistributionBar upDownDistributionBar;

  /**
   * The four radio groups are exposed, while their individual radio buttons are not, so callers
   * react to a selection through the group rather than through a button.
   */
  public final RadioGroup buySellDistributionGroup;

  public final RadioGroup historyMarketValueGroup;

  public final RadioGroup historyTurnoverGroup;

  public final RadioGroup upDownDistributionGroup;

  /**
   * Refresh container under R.id.swipe_refresh_layout; callers drive its refreshing state.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The four distribution value labels use DigitalFontTextView, while their title labels are plain
   * TextViews that are only checked for presence.
   */
  public final DigitalFontTextView tvBuyDistribution;

  public final DigitalFontTextView tvDownDistribution;

  /**
   * Filter labels for the two history charts; the FrameLayouts and ImageViews around them are
   * checked by bind but not stored.
   */
  public final TextView tvHistoryMarketValueFilter;

  public final TextView tvHistoryTurnoverFilter;

  public final DigitalFontTextView tvSellDistribution;

  public final DigitalFontTextView tvUpDistribution;

  /**
   * Receives every view bind looked up, in bind's order; only the views assigned below, plus the
   * root, are kept as fields, and the remaining parameters are accepted but not stored.
   */
  private ActivityQuotationDataBinding(LinearLayout rootLayout,
      BarChart barChartUpDownDistribution,
      QuotationBuySellDistributionPie buySellDistributionPie,
      ConstraintLayout buySellDistributionLayout,
      ConstraintLayout historyMarketValueLayout,
      ConstraintLayout historyTurnoverLayout,
      ConstraintLayout statusAndActionLayout,
      ConstraintLayout upDownDistributionLayout, View buySellDistributionDivider,
      View historyMarketValueDivider, View historyTurnoverDivider,
      View upDownDistributionDivider,
      FrameLayout historyMarketValueFilterLayout,
      FrameLayout historyTurnoverFilterLayout, ImageView ivBack,
      ImageView ivHistoryMarketValueFilter,
      ImageView ivHistoryMarketValueFullScreen,
      ImageView ivHistoryMarketValueFullScreenShadow,
      ImageView ivHistoryTurnoverFilter,
      ImageView ivHistoryTurnoverFullScreen,
      ImageView ivHistoryTurnoverFullScreenShadow,
      LineChart lineChartHistoryMarketValue, LineChart lineChartHistoryTurnover,
      NestedScrollView contentScrollView,
      QuotationUpDownDistributionBar upDownDistributionBar,
      RadioButton rbBuySellDistribution12h,
      RadioButton rbBuySellDistribution24h, RadioButton rbBuySellDistribution6h,
      RadioButton rbHistoryMarketValue1m, RadioButton rbHistoryMarketValue1y,
      RadioButton rbHistoryMarketValue3m, RadioButton rbHistoryMarketValue6m,
      RadioButton rbHistoryMarketValue7d, RadioButton rbHistoryTurnover1m,
      RadioButton rbHistoryTurnover1y, RadioButton rbHistoryTurnover3m,
      RadioButton rbHistoryTurnover6m, RadioButton rbHistoryTurnover7d,
      RadioButton rbUpDownDistribution24h,
      RadioButton rbUpDownDistribution30d, RadioButton rbUpDownDistribution7d,
      RadioGroup buySellDistributionGroup,
      RadioGroup historyMarketValueGroup, RadioGroup historyTurnoverGroup,
      RadioGroup upDownDistributionGroup,
      SwipeRefreshLayout swipeRefreshLayout,
      DigitalFontTextView tvBuyDistribution,
      TextView tvBuySellDistributionTitle, TextView tvBuyTitle,
      DigitalFontTextView tvDownDistribution, TextView tvDownTitle,
      TextView tvHistoryMarketValueFilter, TextView tvHistoryMarketValueTitle,
      TextView tvHistoryTurnoverFilter, TextView tvHistoryTurnoverTitle,
      DigitalFontTextView tvSellDistribution, TextView tvSellTitle,
      TextView tvTitle, DigitalFontTextView tvUpDistribution,
      TextView tvUpDownDistributionTitle, TextView tvUpTitle) {
    // The root passed in is rootView itself, cast in bind, so getRoot returns the same view that
    // was inflated or bound.
    this.rootLayout = rootLayout;
    this.barChartUpDownDistribution = barChartUpDownDistribution;
    this.buySellDistributionPie = buySellDistributionPie;
    this.ivBack = ivBack;
    this.ivHistoryMarketValueFullScreen = ivHistoryMarketValueFullScreen;
    this.ivHistoryTurnoverFullScreen = ivHistoryTurnoverFullScreen;
    this.lineChartHistoryMarketValue = lineChartHistoryMarketValue;
    this.lineChartHistoryTurnover = lineChartHistoryTurnover;
    this.contentScrollView = contentScrollView;
    this.upDownDistributionBar = upDownDistributionBar;
    this.buySellDistributionGroup = buySellDistributionGroup;
    this.historyMarketValueGroup = historyMarketValueGroup;
    this.historyTurnoverGroup = historyTurnoverGroup;
    this.upDownDistributionGroup = upDownDistributionGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBuyDistribution = tvBuyDistribution;
    this.tvDownDistribution = tvDownDistribution;
    this.tvHistoryMarketValueFilter = tvHistoryMarketValueFilter;
    this.tvHistoryTurnoverFilter = tvHistoryTurnoverFilter;
    this.tvSellDistribution = tvSellDistribution;
    this.tvUpDistribution = tvUpDistribution;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers need no cast to use the
   * root as a LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the layout is then inflated without
   * parent layout params.
   */
  public static ActivityQuotationDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false, because otherwise addView is called on it and a null parent throws
   * NullPointerException.
   */
  public static ActivityQuotationDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_quotation_data, parent, false);
    // Attaching manually after inflation keeps the return value of inflate equal to the new root,
    // which bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by id; the first missing id aborts the whole bind
   * with a NullPointerException naming that id, and a view of the wrong type fails its cast with
   * ClassCastException.
   */
  public static ActivityQuotationDataBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error path, and only the return
    // at its end leaves it on success.
    missingId: {
      // Ids are set before each lookup; the checking order decides which id is reported when
      // several views are missing, for example the bar chart is reported before the pie if both
      // are absent.
      id = R.id.bar_chart_up_down_distribution;
      // ViewBindings.findChildViewById returns null rather than throwing when no view under
      // rootView carries the id, which is what the null check relies on.
      BarChart barChartUpDownDistribution = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (barChartUpDownDistribution == null) {
        break missingId;
      }

      id = R.id.buy_sell_distribution_pie;
      QuotationBuySellDistributionPie buySellDistributionPie = (QuotationBuySellDistributionPie) ViewBindings.findChildViewById(rootView, id);
      if (buySellDistributionPie == null) {
        break missingId;
      }

      id = R.id.cl_buy_sell_distribution;
      ConstraintLayout buySellDistributionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buySellDistributionLayout == null) {
        break missingId;
      }

      id = R.id.cl_history_market_value;
      ConstraintLayout historyMarketValueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyMarketValueLayout == null) {
        break missingId;
      }

      id = R.id.cl_history_turnover;
      ConstraintLayout historyTurnoverLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyTurnoverLayout == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.cl_up_down_distribution;
      ConstraintLayout upDownDistributionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upDownDistributionLayout == null) {
        break missingId;
      }

      // Dividers are looked up as plain View with no cast, so any view type under these ids
      // satisfies the check.
      id = R.id.divider_buy_sell_distribution;
      View buySellDistributionDivider = ViewBindings.findChildViewById(rootView, id);
      if (buySellDistributionDivider == null) {
        break missingId;
      }

      id = R.id.divider_history_market_value;
      View historyMarketValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyMarketValueDivider == null) {
        break missingId;
      }

      id = R.id.divider_history_turnover;
      View historyTurnoverDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyTurnoverDivider == null) {
        break missingId;
      }

      id = R.id.divider_up_down_distribution;
      View upDownDistributionDivider = ViewBindings.findChildViewById(rootView, id);
      if (upDownDistributionDivider == null) {
        break missingId;
      }

      id = R.id.fl_history_market_value_filter;
      FrameLayout historyMarketValueFilterLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyMarketValueFilterLayout == null) {
        break missingId;
      }

      id = R.id.fl_history_turnover_filter;
      FrameLayout historyTurnoverFilterLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyTurnoverFilterLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Views such as this filter icon are required here even though the binding does not keep
      // them, so removing one from the layout makes bind throw.
      id = R.id.iv_history_market_value_filter;
      ImageView ivHistoryMarketValueFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryMarketValueFilter == null) {
        break missingId;
      }

      id = R.id.iv_history_market_value_full_screen;
      ImageView ivHistoryMarketValueFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryMarketValueFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_history_market_value_full_screen_shadow;
      ImageView ivHistoryMarketValueFullScreenShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryMarketValueFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_history_turnover_filter;
      ImageView ivHistoryTurnoverFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTurnoverFilter == null) {
        break missingId;
      }

      id = R.id.iv_history_turnover_full_screen;
      ImageView ivHistoryTurnoverFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTurnoverFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_history_turnover_full_screen_shadow;
      ImageView ivHistoryTurnoverFullScreenShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTurnoverFullScreenShadow == null) {
        break missingId;
      }

      // The two line charts are cast to the charting library's LineChart; a layout swapping in
      // another chart type would fail at this cast.
      id = R.id.linechart_history_market_value;
      LineChart lineChartHistoryMarketValue = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChartHistoryMarketValue == null) {
        break missingId;
      }

      id = R.id.linechart_history_turnover;
      LineChart lineChartHistoryTurnover = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChartHistoryTurnover == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.quotation_up_down_distribution_bar;
      QuotationUpDownDistributionBar upDownDistributionBar = (QuotationUpDownDistributionBar) ViewBindings.findChildViewById(rootView, id);
      if (upDownDistributionBar == null) {
        break missingId;
      }

      // Each radio button must be present for bind to succeed, although only their groups are
      // stored afterwards.
      id = R.id.rb_buy_sell_distribution_12h;
      RadioButton rbBuySellDistribution12h = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBuySellDistribution12h == null) {
        break missingId;
      }

      id = R.id.rb_buy_sell_distribution_24h;
      RadioButton rbBuySellDistribution24h = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBuySellDistribution24h == null) {
        break missingId;
      }

      id = R.id.rb_buy_sell_distribution_6h;
      RadioButton rbBuySellDistribution6h = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBuySellDistribution6h == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_1m;
      RadioButton rbHistoryMarketValue1m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryMarketValue1m == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_1y;
      RadioButton rbHistoryMarketValue1y = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryMarketValue1y == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_3m;
      RadioButton rbHistoryMarketValue3m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryMarketValue3m == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_6m;
      RadioButton rbHistoryMarketValue6m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryMarketValue6m == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_7d;
      RadioButton rbHistoryMarketValue7d = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryMarketValue7d == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_1m;
      RadioButton rbHistoryTurnover1m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryTurnover1m == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_1y;
      RadioButton rbHistoryTurnover1y = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryTurnover1y == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_3m;
      RadioButton rbHistoryTurnover3m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryTurnover3m == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_6m;
      RadioButton rbHistoryTurnover6m = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryTurnover6m == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_7d;
      RadioButton rbHistoryTurnover7d = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryTurnover7d == null) {
        break missingId;
      }

      id = R.id.rb_up_down_distribution_24h;
      RadioButton rbUpDownDistribution24h = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUpDownDistribution24h == null) {
        break missingId;
      }

      id = R.id.rb_up_down_distribution_30d;
      RadioButton rbUpDownDistribution30d = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUpDownDistribution30d == null) {
        break missingId;
      }

      id = R.id.rb_up_down_distribution_7d;
      RadioButton rbUpDownDistribution7d = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUpDownDistribution7d == null) {
        break missingId;
      }

      // Radio groups are checked after their buttons, so a missing button is reported ahead of a
      // missing group.
      id = R.id.rg_buy_sell_distribution;
      RadioGroup buySellDistributionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (buySellDistributionGroup == null) {
        break missingId;
      }

      id = R.id.rg_history_market_value;
      RadioGroup historyMarketValueGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (historyMarketValueGroup == null) {
        break missingId;
      }

      id = R.id.rg_history_turnover;
      RadioGroup historyTurnoverGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (historyTurnoverGroup == null) {
        break missingId;
      }

      id = R.id.rg_up_down_distribution;
      RadioGroup upDownDistributionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (upDownDistributionGroup == null) {
        break missingId;
      }

      // SwipeRefreshLayout is looked up by id under rootView rather than assumed to be the root,
      // since the root is cast to LinearLayout below.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Value labels must be DigitalFontTextView; a plain TextView under these ids would fail the
      // cast.
      id = R.id.tv_buy_distribution;
      DigitalFontTextView tvBuyDistribution = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDistribution == null) {
        break missingId;
      }

      // Title labels are required only for presence and are passed to the constructor without
      // being stored.
      id = R.id.tv_buy_sell_distribution_title;
      TextView tvBuySellDistributionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellDistributionTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_down_distribution;
      DigitalFontTextView tvDownDistribution = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownDistribution == null) {
        break missingId;
      }

      id = R.id.tv_down_title;
      TextView tvDownTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_market_value_filter;
      TextView tvHistoryMarketValueFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMarketValueFilter == null) {
        break missingId;
      }

      id = R.id.tv_history_market_value_title;
      TextView tvHistoryMarketValueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMarketValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_history_turnover_filter;
      TextView tvHistoryTurnoverFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTurnoverFilter == null) {
        break missingId;
      }

      id = R.id.tv_history_turnover_title;
      TextView tvHistoryTurnoverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_distribution;
      DigitalFontTextView tvSellDistribution = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellDistribution == null) {
        break missingId;
      }

      id = R.id.tv_sell_title;
      TextView tvSellTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_distribution;
      DigitalFontTextView tvUpDistribution = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpDistribution == null) {
        break missingId;
      }

      id = R.id.tv_up_down_distribution_title;
      TextView tvUpDownDistributionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownDistributionTitle == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all of them succeeded.
      id = R.id.tv_up_title;
      TextView tvUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a LinearLayout and throws
      // ClassCastException otherwise, after all child checks have passed.
      return new ActivityQuotationDataBinding((LinearLayout) rootView, barChartUpDownDistribution,
          buySellDistributionPie, buySellDistributionLayout, historyMarketValueLayout,
          historyTurnoverLayout, statusAndActionLayout, upDownDistributionLayout,
          buySellDistributionDivider, historyMarketValueDivider, historyTurnoverDivider,
          upDownDistributionDivider, historyMarketValueFilterLayout, historyTurnoverFilterLayout,
          ivBack, ivHistoryMarketValueFilter, ivHistoryMarketValueFullScreen,
          ivHistoryMarketValueFullScreenShadow, ivHistoryTurnoverFilter,
          ivHistoryTurnoverFullScreen, ivHistoryTurnoverFullScreenShadow,
          lineChartHistoryMarketValue, lineChartHistoryTurnover, contentScrollView,
          upDownDistributionBar, rbBuySellDistribution12h, rbBuySellDistribution24h,
          rbBuySellDistribution6h, rbHistoryMarketValue1m, rbHistoryMarketValue1y,
          rbHistoryMarketValue3m, rbHistoryMarketValue6m, rbHistoryMarketValue7d,
          rbHistoryTurnover1m, rbHistoryTurnover1y, rbHistoryTurnover3m, rbHistoryTurnover6m,
          rbHistoryTurnover7d, rbUpDownDistribution24h, rbUpDownDistribution30d,
          rbUpDownDistribution7d, buySellDistributionGroup, historyMarketValueGroup,
          historyTurnoverGroup, upDownDistributionGroup, swipeRefreshLayout, tvBuyDistribution,
          tvBuySellDistributionTitle, tvBuyTitle, tvDownDistribution, tvDownTitle,
          tvHistoryMarketValueFilter, tvHistoryMarketValueTitle, tvHistoryTurnoverFilter,
          tvHistoryTurnoverTitle, tvSellDistribution, tvSellTitle, tvTitle, tvUpDistribution,
          tvUpDownDistributionTitle, tvUpTitle);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name, in
    // the form package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same type a caller would see from
    // dereferencing the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

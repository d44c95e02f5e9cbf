/*
 * Binds the coin quotation overview layout to typed fields. inflate builds the view tree from
 * R.layout.layout_coin_quotation_overview, may add it to a parent, and hands the root to bind.
 * bind looks up each required child by id under the root. It stops at the first one not found and
 * throws with that id's resource name; otherwise it passes every view to the private constructor.
 * Most text and chart views are stored under two field names that hold the same reference, so
 * either name reaches the same view. The root itself is exposed both through getRoot and as
 * clLRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class LayoutCoinQuotationOverviewBinding implements ViewBinding {
  /**
   * Same object as clLRoot; it is kept private and returned by getRoot, so callers that know only
   * the ViewBinding interface can still reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl, cv and ll container fields carry a single name; the alias fields below exist only for
   * text and chart views.
   */
  @NonNull
  public final ConstraintLayout clL24hTurnover;

  @NonNull
  public final ConstraintLayout clLCoinAmount;

  @NonNull
  public final ConstraintLayout clLMarketValue;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clLRoot;

  @NonNull
  public final CardView cvL24hTurnover;

  @NonNull
  public final CardView cvLMarketValue;

  @NonNull
  public final LineChart linechartL24hTurnoverChange;

  /** linechartL24hTurnoverChange under the name its callers use. */
  @NonNull
  public final LineChart turnover24hChangeChart;

  @NonNull
  public final LineChart linechartLMarketValueChange;

  /** linechartLMarketValueChange under the name its callers use. */
  @NonNull
  public final LineChart marketValueChangeChart;

  @NonNull
  public final LinearLayout llL24hTurnover;

  @NonNull
  public final LinearLayout llLCoinAmount;

  @NonNull
  public final LinearLayout llLMarketValue;

  @NonNull
  public final TextView tvL24hTurnover;

  /** tvL24hTurnover under the name its callers use. */
  @NonNull
  public final TextView turnover24hText;

  @NonNull
  public final TextView tvL24hTurnoverChange;

  /** tvL24hTurnoverChange under the name its callers use. */
  @NonNull
  public final TextView turnover24hChangeText;

  @NonNull
  public final TextView tvL24hTurnoverTitle;

  /** tvL24hTurnoverTitle under the name its callers use. */
  @NonNull
  public final TextView turnover24hTitle;

  @NonNull
  public final TextView tvL24hTurnoverUnit;

  /** tvL24hTurnoverUnit under the name its callers use. */
  @NonNull
  public final TextView turnover24hUnit;

  /**
   * This view and the count title, down and up views have no alias; of the coin count views only
   * tvLCoinCount also appears as coinCount.
   */
  @NonNull
  public final TextView tvLCoinChangeZeroCount;

  @NonNull
  public final TextView tvLCoinCount;

  /** tvLCoinCount under the name its callers use. */
  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView tvLCoinCountTitle;

  @NonNull
  public final TextView tvLCoinDownCount;

  @NonNull
  public final TextView tvLCoinUpCount;

  @NonNull
  public final TextView tvLMarketValue;

  /** tvLMarketValue under the name its callers use. */
  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView tvLMarketValueChange;

  /** tvLMarketValueChange under the name its callers use. */
  @NonNull
  public final TextView marketValueChangeText;

  @NonNull
  public final TextView tvLMarketValueTitle;

  /** tvLMarketValueTitle under the name its callers use. */
  @NonNull
  public final TextView marketValueTitle;

  @NonNull
  public final TextView tvLMarketValueUnit;

  /** tvLMarketValueUnit under the name its callers use. */
  @NonNull
  public final TextView marketValueUnit;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor stores them without further checks.
   */
  private LayoutCoinQuotationOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clL24hTurnover, @NonNull ConstraintLayout clLCoinAmount,
      @NonNull ConstraintLayout clLMarketValue, @NonNull ConstraintLayout clLRoot,
      @NonNull CardView cvL24hTurnover, @NonNull CardView cvLMarketValue,
      @NonNull LineChart linechartL24hTurnoverChange,
      @NonNull LineChart linechartLMarketValueChange, @NonNull LinearLayout llL24hTurnover,
      @NonNull LinearLayout llLCoinAmount, @NonNull LinearLayout llLMarketValue,
      @NonNull TextView tvL24hTurnover, @NonNull TextView tvL24hTurnoverChange,
      @NonNull TextView tvL24hTurnoverTitle, @NonNull TextView tvL24hTurnoverUnit,
      @NonNull TextView tvLCoinChangeZeroCount, @NonNull TextView tvLCoinCount,
      @NonNull TextView tvLCoinCountTitle, @NonNull TextView tvLCoinDownCount,
      @NonNull TextView tvLCoinUpCount, @NonNull TextView tvLMarketValue,
      @NonNull TextView tvLMarketValueChange, @NonNull TextView tvLMarketValueTitle,
      @NonNull TextView tvLMarketValueUnit) {
    this.rootView = rootView;
    this.clL24hTurnover = clL24hTurnover;
    this.clLCoinAmount = clLCoinAmount;
    this.clLMarketValue = clLMarketValue;
    this.clLRoot = clLRoot;
    this.cvL24hTurnover = cvL24hTurnover;
    this.cvLMarketValue = cvLMarketValue;
    this.linechartL24hTurnoverChange = linechartL24hTurnoverChange;
    // Alias assignments like this one reuse the parameter just stored, and both fields are final,
    // so the two names can never refer to different views.
    this.turnover24hChangeChart = linechartL24hTurnoverChange;
    this.linechartLMarketValueChange = linechartLMarketValueChange;
    this.marketValueChangeChart = linechartLMarketValueChange;
    this.llL24hTurnover = llL24hTurnover;
    this.llLCoinAmount = llLCoinAmount;
    this.llLMarketValue = llLMarketValue;
    this.tvL24hTurnover = tvL24hTurnover;
    this.turnover24hText = tvL24hTurnover;
    this.tvL24hTurnoverChange = tvL24hTurnoverChange;
    this.turnover24hChangeText = tvL24hTurnoverChange;
    this.tvL24hTurnoverTitle = tvL24hTurnoverTitle;
    this.turnover24hTitle = tvL24hTurnoverTitle;
    this.tvL24hTurnoverUnit = tvL24hTurnoverUnit;
    this.turnover24hUnit = tvL24hTurnoverUnit;
    this.tvLCoinChangeZeroCount = tvLCoinChangeZeroCount;
    this.tvLCoinCount = tvLCoinCount;
    this.coinCount = tvLCoinCount;
    this.tvLCoinCountTitle = tvLCoinCountTitle;
    this.tvLCoinDownCount = tvLCoinDownCount;
    this.tvLCoinUpCount = tvLCoinUpCount;
    this.tvLMarketValue = tvLMarketValue;
    this.marketValueText = tvLMarketValue;
    this.tvLMarketValueChange = tvLMarketValueChange;
    this.marketValueChangeText = tvLMarketValueChange;
    this.tvLMarketValueTitle = tvLMarketValueTitle;
    this.marketValueTitle = tvLMarketValueTitle;
    this.tvLMarketValueUnit = tvLMarketValueUnit;
    this.marketValueUnit = tvLMarketValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static LayoutCoinQuotationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinQuotationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; passing parent still lets the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_coin_quotation_overview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs in both cases, so attached and detached roots are bound the same way.
    return bind(root);
  }

  /**
   * Works on any already inflated instance of this layout. The root must be a ConstraintLayout for
   * the casts below. Each child's class must match its field type, or the implicit cast on
   * assignment fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutCoinQuotationOverviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    // The label shares the name missingId with the String declared after the block; Java keeps
    // labels and variables in separate namespaces, so the two do not clash.
    missingId: {
      // Each step sets id before its lookup so that, after a break, id still names the view that
      // was missing. Lookups run in this order, so only the first absent view is reported.
      id = R.id.cl_24h_turnover;
      ConstraintLayout clL24hTurnover = ViewBindings.findChildViewById(rootView, id);
      if (clL24hTurnover == null) {
        break missingId;
      }

      id = R.id.cl_coin_amount;
      ConstraintLayout clLCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (clLCoinAmount == null) {
        break missingId;
      }

      id = R.id.cl_market_value;
      ConstraintLayout clLMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (clLMarketValue == null) {
        break missingId;
      }

      // No lookup here, so id keeps cl_market_value; a root of another class fails at this cast
      // with ClassCastException rather than through the break.
      ConstraintLayout clLRoot = (ConstraintLayout) rootView;

      id = R.id.cv_24h_turnover;
      CardView cvL24hTurnover = ViewBindings.findChildViewById(rootView, id);
      if (cvL24hTurnover == null) {
        break missingId;
      }

      id = R.id.cv_market_value;
      CardView cvLMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (cvLMarketValue == null) {
        break missingId;
      }

      // The chart views are found the same way as the plain views; the generic return type is cast
      // to LineChart on assignment.
      id = R.id.linechart_24h_turnover_change;
      LineChart linechartL24hTurnoverChange = ViewBindings.findChildViewById(rootView, id);
      if (linechartL24hTurnoverChange == null) {
        break missingId;
      }

      id = R.id.linechart_market_value_change;
      LineChart linechartLMarketValueChange = ViewBindings.findChildViewById(rootView, id);
      if (linechartLMarketValueChange == null) {
        break missingId;
      }

      id = R.id.ll_24h_turnover;
      LinearLayout llL24hTurnover = ViewBindings.findChildViewById(rootView, id);
      if (llL24hTurnover == null) {
        break missingId;
      }

      id = R.id.ll_coin_amount;
      LinearLayout llLCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (llLCoinAmount == null) {
        break missingId;
      }

      id = R.id.ll_market_value;
      LinearLayout llLMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (llLMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover;
      TextView tvL24hTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvL24hTurnover == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover_change;
      TextView tvL24hTurnoverChange = ViewBindings.findChildViewById(rootView, id);
      if (tvL24hTurnoverChange == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover_title;
      TextView tvL24hTurnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvL24hTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover_unit;
      TextView tvL24hTurnoverUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvL24hTurnoverUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_change_zero_count;
      TextView tvLCoinChangeZeroCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLCoinChangeZeroCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvLCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_count_title;
      TextView tvLCoinCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLCoinCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_down_count;
      TextView tvLCoinDownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLCoinDownCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_up_count;
      TextView tvLCoinUpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLCoinUpCount == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView tvLMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_market_value_change;
      TextView tvLMarketValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLMarketValueChange == null) {
        break missingId;
      }

      id = R.id.tv_market_value_title;
      TextView tvLMarketValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLMarketValueTitle == null) {
        break missingId;
      }

      // Last required child; reaching the return below means every lookup succeeded.
      id = R.id.tv_market_value_unit;
      TextView tvLMarketValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLMarketValueUnit == null) {
        break missingId;
      }

      // Casts the root again for the rootView field, so rootView and clLRoot hold the same object.
      return new LayoutCoinQuotationOverviewBinding((ConstraintLayout) rootView, clL24hTurnover,
          clLCoinAmount, clLMarketValue, clLRoot, cvL24hTurnover, cvLMarketValue,
          linechartL24hTurnoverChange, linechartLMarketValueChange, llL24hTurnover, llLCoinAmount,
          llLMarketValue, tvL24hTurnover, tvL24hTurnoverChange, tvL24hTurnoverTitle,
          tvL24hTurnoverUnit, tvLCoinChangeZeroCount, tvLCoinCount, tvLCoinCountTitle,
          tvLCoinDownCount, tvLCoinUpCount, tvLMarketValue, tvLMarketValueChange,
          tvLMarketValueTitle, tvLMarketValueUnit);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // name, so a missing tv_coin_up_count is reported with a name ending in id/tv_coin_up_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

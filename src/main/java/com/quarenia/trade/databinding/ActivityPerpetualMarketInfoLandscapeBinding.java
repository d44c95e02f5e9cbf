/*
 * Gives typed access to the views of the activity_perpetual_market_info_landscape layout, which
 * contains a KLineChartView with its tab and footer layouts. Callers either inflate through the
 * overloads, which end in bind, or call bind on an existing tree. bind checks each required child
 * in turn and throws with the name of the first one it cannot find, so a returned binding never
 * holds a null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

/**
 * The private constructor means every instance comes through bind and its checks.
 */
public final class ActivityPerpetualMarketInfoLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KLineChartFooterLayout klineChartFooterLayout;

  @NonNull
  public final KLineChartTabLayout klineChartTabLayout;

  /**
   * The chart and its tab and footer layouts are only referenced here; any wiring between them has
   * to be done by the code that uses this binding.
   */
  @NonNull
  public final KLineChartView klineChartView;

  @NonNull
  public final View klineViewDivider;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvResetScaleMode;

  private ActivityPerpetualMarketInfoLandscapeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull KLineChartFooterLayout klineChartFooterLayout,
      @NonNull KLineChartTabLayout klineChartTabLayout, @NonNull KLineChartView klineChartView,
      @NonNull View klineViewDivider, @NonNull TextView tvDivider, @NonNull TextView tvMargin,
      @NonNull TextView tvMarket, @NonNull TextView tvResetScaleMode) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.klineChartFooterLayout = klineChartFooterLayout;
    this.klineChartTabLayout = klineChartTabLayout;
    this.klineChartView = klineChartView;
    this.klineViewDivider = klineViewDivider;
    this.tvDivider = tvDivider;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvResetScaleMode = tvResetScaleMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualMarketInfoLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root to parent only if attachToParent is
   * true, in which case parent must not be null. bind runs after attaching, so a failed lookup
   * leaves the root already inside parent.
   */
  @NonNull
  public static ActivityPerpetualMarketInfoLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perpetual_market_info_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualMarketInfoLandscapeBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id holding the first
    // missing child. For example, if iv_back exists but iv_close does not, id is R.id.iv_close and
    // the six later ids are never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.kline_chart_footer_layout;
      KLineChartFooterLayout klineChartFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartFooterLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_tab_layout;
      KLineChartTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartTabLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_view;
      KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
      if (klineChartView == null) {
        break missingId;
      }

      id = R.id.kline_view_divider;
      View klineViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (klineViewDivider == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_reset_scale_mode;
      TextView tvResetScaleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvResetScaleMode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the field type and getRoot,
      // and the arguments must stay in the constructor's parameter order.
      return new ActivityPerpetualMarketInfoLandscapeBinding((LinearLayout) rootView, ivBack,
          ivClose, klineChartFooterLayout, klineChartTabLayout, klineChartView, klineViewDivider,
          tvDivider, tvMargin, tvMarket, tvResetScaleMode);
    }
    // Converts the failing id to its resource name for the message, then throws a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

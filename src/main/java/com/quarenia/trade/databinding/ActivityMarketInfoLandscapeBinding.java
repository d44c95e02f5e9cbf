/*
 * Wraps the landscape market-info screen's view tree: inflate builds it from
 * R.layout.activity_market_info_landscape, and bind looks up ten required child views by id and
 * passes them to the private constructor. A binding object exists only once every lookup has
 * succeeded, so its public final fields are never null. The root must be a LinearLayout, and
 * getRoot returns that same instance. A missing view stops bind with a NullPointerException that
 * names the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

public final class ActivityMarketInfoLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KLineChartFooterLayout klineChartFooterLayout;

  @NonNull
  public final KLineChartTabLayout klineChartTabLayout;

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

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMarketInfoLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull KLineChartFooterLayout klineChartFooterLayout,
      @NonNull KLineChartTabLayout klineChartTabLayout, @NonNull KLineChartView klineChartView,
      @NonNull View klineViewDivider, @NonNull TextView tvDivider, @NonNull TextView tvMargin,
      @NonNull TextView tvMarket, @NonNull TextView tvResetScaleMode) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ActivityMarketInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params for
    // the root, so the root's layout_ attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketInfoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type, but attachToRoot
    // is always false. Attaching happens by hand below, so the view returned here is the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_market_info_landscape, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is then called on
    // it directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketInfoLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break the variable still holds the id
    // that failed. The checks run in this fixed order, and only the first missing view is reported
    // even if several are absent.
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

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new ActivityMarketInfoLandscapeBinding((LinearLayout) rootView, ivBack, ivClose,
          klineChartFooterLayout, klineChartTabLayout, klineChartView, klineViewDivider, tvDivider,
          tvMargin, tvMarket, tvResetScaleMode);
    }
    // Example: if iv_back is found but iv_close is not, id is R.id.iv_close here and the message
    // ends with a name of the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

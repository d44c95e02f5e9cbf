/*
 * Gives typed access to the six required views of the on-chain token detail K-line layout, whose
 * root is a NestedScrollView. Both inflate methods end in bind, which finds each child by id and
 * builds the binding, or throws naming the first child it could not find. The fields are final and
 * set once, so a binding always refers to the tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartFooterLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OnChainKLineTabLayout;

public final class FragmentOnChainTokenDetailKlineBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, so getRoot returns exactly the view the caller supplied
   * or inflated.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final KLineChartFooterLayout klineChartFooterLayout;

  @NonNull
  public final OnChainKLineTabLayout klineChartTabLayout;

  @NonNull
  public final KLineChartView klineChartView;

  @NonNull
  public final View klineDivider;

  @NonNull
  public final TextView tvResetScaleMode;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentOnChainTokenDetailKlineBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivFullScreen, @NonNull KLineChartFooterLayout klineChartFooterLayout,
      @NonNull OnChainKLineTabLayout klineChartTabLayout, @NonNull KLineChartView klineChartView,
      @NonNull View klineDivider, @NonNull TextView tvResetScaleMode) {
    this.rootView = rootView;
    this.ivFullScreen = ivFullScreen;
    this.klineChartFooterLayout = klineChartFooterLayout;
    this.klineChartTabLayout = klineChartTabLayout;
    this.klineChartView = klineChartView;
    this.klineDivider = klineDivider;
    this.tvResetScaleMode = tvResetScaleMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainTokenDetailKlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainTokenDetailKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given, so the parent only supplies
    // the root's layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_on_chain_token_detail_kline, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainTokenDetailKlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. Only the first
    // missing view in this order is reported, and later views are not searched.
    missingId: {
      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.kline_chart_footer_layout;
      KLineChartFooterLayout klineChartFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartFooterLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_tab_layout;
      OnChainKLineTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartTabLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_view;
      KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
      if (klineChartView == null) {
        break missingId;
      }

      id = R.id.kline_divider;
      View klineDivider = ViewBindings.findChildViewById(rootView, id);
      if (klineDivider == null) {
        break missingId;
      }

      id = R.id.tv_reset_scale_mode;
      TextView tvResetScaleMode = ViewBindings.findChildViewById(rootView, id);
      if (tvResetScaleMode == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a NestedScrollView, even when all
      // six children were found.
      return new FragmentOnChainTokenDetailKlineBinding((NestedScrollView) rootView, ivFullScreen,
          klineChartFooterLayout, klineChartTabLayout, klineChartView, klineDivider,
          tvResetScaleMode);
    }
    // For example, if kline_chart_view is absent, id holds R.id.kline_chart_view here, and the
    // message ends with a name of the form package:id/kline_chart_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the landscape taker buy/sell volume layout's views to typed final fields, so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind can also be called on a root that is already inflated: it looks up every
 * required child by id in a fixed order and passes them all to the private constructor. The
 * constructor stores each view and points the alias fields barChart and ratioRadioGroup at the
 * same objects as their long-named fields. A missing child aborts binding with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, and getRoot hands it back
   * unchanged as the view to display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if the chart id is absent, the error names it before any other
   * view.
   */
  @NonNull
  public final BarChart barChartTakerBuySellVolume;

  /** barChartTakerBuySellVolume under the name its callers use. */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout clTakerBuySellVolumeLegend;

  @NonNull
  public final Guideline guideLineCenterTakerBuySellVolume;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLegendTakerBuyVolume;

  @NonNull
  public final ImageView ivLegendTakerSellVolume;

  /**
   * Each of the three period buttons has its own field, so callers can check or read one directly
   * without a lookup by id.
   */
  @NonNull
  public final RadioButton rbTakerBuySellVolume24h;

  @NonNull
  public final RadioButton rbTakerBuySellVolume30d;

  @NonNull
  public final RadioButton rbTakerBuySellVolume7d;

  @NonNull
  public final RadioGroup rgTakerBuySellVolumeRatio;

  /** rgTakerBuySellVolumeRatio under the name its callers use. */
  @NonNull
  public final RadioGroup ratioRadioGroup;

  @NonNull
  public final TextView tvLegendTakerBuyVolume;

  @NonNull
  public final TextView tvLegendTakerSellVolume;

  @NonNull
  public final TextView tvTakerBuySellVolume;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind once every lookup has returned a view. The
   * parameters follow the same order in which bind fetches the views.
   */
  private ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChartTakerBuySellVolume,
      @NonNull ConstraintLayout clTakerBuySellVolumeLegend,
      @NonNull Guideline guideLineCenterTakerBuySellVolume, @NonNull ImageView ivClose,
      @NonNull ImageView ivLegendTakerBuyVolume, @NonNull ImageView ivLegendTakerSellVolume,
      @NonNull RadioButton rbTakerBuySellVolume24h, @NonNull RadioButton rbTakerBuySellVolume30d,
      @NonNull RadioButton rbTakerBuySellVolume7d, @NonNull RadioGroup rgTakerBuySellVolumeRatio,
      @NonNull TextView tvLegendTakerBuyVolume, @NonNull TextView tvLegendTakerSellVolume,
      @NonNull TextView tvTakerBuySellVolume, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barChartTakerBuySellVolume = barChartTakerBuySellVolume;
    // The alias gets the same reference, not a new view, and both fields are final, so both names
    // always reach one chart.
    this.barChart = barChartTakerBuySellVolume;
    this.clTakerBuySellVolumeLegend = clTakerBuySellVolumeLegend;
    this.guideLineCenterTakerBuySellVolume = guideLineCenterTakerBuySellVolume;
    this.ivClose = ivClose;
    this.ivLegendTakerBuyVolume = ivLegendTakerBuyVolume;
    this.ivLegendTakerSellVolume = ivLegendTakerSellVolume;
    this.rbTakerBuySellVolume24h = rbTakerBuySellVolume24h;
    this.rbTakerBuySellVolume30d = rbTakerBuySellVolume30d;
    this.rbTakerBuySellVolume7d = rbTakerBuySellVolume7d;
    this.rgTakerBuySellVolumeRatio = rgTakerBuySellVolumeRatio;
    // Same reference as rgTakerBuySellVolumeRatio, so a listener or checked state set through one
    // name applies to the other.
    this.ratioRadioGroup = rgTakerBuySellVolumeRatio;
    this.tvLegendTakerBuyVolume = tvLegendTakerBuyVolume;
    this.tvLegendTakerSellVolume = tvLegendTakerSellVolume;
    this.tvTakerBuySellVolume = tvTakerBuySellVolume;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML get no LayoutParams
   * from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent still supplies the root's
    // LayoutParams, and inflate returns the layout root, which bind needs, rather than the parent
    // it would return when attaching.
    View root = inflater.inflate(R.layout.activity_perpetual_data_taker_buy_sell_volume_landscape, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id still
    // holding the id just tried.
    missingId: {
      // If bar_chart_taker_buy_sell_volume and iv_close were both absent, the first break happens
      // here, so the message names the chart id and not iv_close.
      id = R.id.bar_chart_taker_buy_sell_volume;
      BarChart barChartTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (barChartTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.cl_taker_buy_sell_volume_legend;
      ConstraintLayout clTakerBuySellVolumeLegend = ViewBindings.findChildViewById(rootView, id);
      if (clTakerBuySellVolumeLegend == null) {
        break missingId;
      }

      id = R.id.guide_line_center_taker_buy_sell_volume;
      Guideline guideLineCenterTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_legend_taker_buy_volume;
      ImageView ivLegendTakerBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendTakerBuyVolume == null) {
        break missingId;
      }

      id = R.id.iv_legend_taker_sell_volume;
      ImageView ivLegendTakerSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendTakerSellVolume == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_24h;
      RadioButton rbTakerBuySellVolume24h = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume24h == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_30d;
      RadioButton rbTakerBuySellVolume30d = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume30d == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_7d;
      RadioButton rbTakerBuySellVolume7d = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume7d == null) {
        break missingId;
      }

      id = R.id.rg_taker_buy_sell_volume_ratio;
      RadioGroup rgTakerBuySellVolumeRatio = ViewBindings.findChildViewById(rootView, id);
      if (rgTakerBuySellVolumeRatio == null) {
        break missingId;
      }

      id = R.id.tv_legend_taker_buy_volume;
      TextView tvLegendTakerBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTakerBuyVolume == null) {
        break missingId;
      }

      id = R.id.tv_legend_taker_sell_volume;
      TextView tvLegendTakerSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTakerSellVolume == null) {
        break missingId;
      }

      id = R.id.tv_taker_buy_sell_volume;
      TextView tvTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityPerpetualDataTakerBuySellVolumeLandscapeBinding((ConstraintLayout) rootView,
          barChartTakerBuySellVolume, clTakerBuySellVolumeLegend, guideLineCenterTakerBuySellVolume,
          ivClose, ivLegendTakerBuyVolume, ivLegendTakerSellVolume, rbTakerBuySellVolume24h,
          rbTakerBuySellVolume30d, rbTakerBuySellVolume7d, rgTakerBuySellVolumeRatio,
          tvLegendTakerBuyVolume, tvLegendTakerSellVolume, tvTakerBuySellVolume, viewDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

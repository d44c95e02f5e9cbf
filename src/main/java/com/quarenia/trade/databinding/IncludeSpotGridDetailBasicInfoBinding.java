/*
 * Wraps include_spot_grid_detail_basic_info, a block with two images, a horizontal guideline and
 * several text views. Either inflate overload hands the new tree to bind. bind casts the root to
 * ConstraintLayout, then finds eleven children one at a time in alphabetical ID order. It throws
 * with the name of the first child that is absent. A complete set goes to the private constructor,
 * with the root stored as both rootView and container.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class IncludeSpotGridDetailBasicInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivProfitChart;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing. Holding it lets
   * callers change where it sits at runtime.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvRunningTime;

  @NonNull
  public final TextView tvInvestVolumeValue;

  @NonNull
  public final TextView tvInvestVolumeLabel;

  @NonNull
  public final TextView tvProfitValue;

  /**
   * Typed as UnderLineTextView from the shared UI module, so the view under tv_profit_label must
   * be that class, unlike the plain TextView fields.
   */
  @NonNull
  public final UnderLineTextView tvProfitLabel;

  /**
   * Seven parameters are plain TextViews in alphabetical order. A swapped pair in the call from
   * bind would compile and cross the fields, so keep both lists in step.
   */
  private IncludeSpotGridDetailBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineHorizontal,
      @NonNull ImageView ivAsset, @NonNull ImageView ivProfitChart,
      @NonNull TextView tvInvestVolumeLabel, @NonNull TextView tvInvestVolumeValue,
      @NonNull TextView tvMarket, @NonNull UnderLineTextView tvProfitLabel,
      @NonNull TextView tvProfitValue, @NonNull TextView tvRunningTime,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.guidelineHorizontal = guidelineHorizontal;
    this.ivAsset = ivAsset;
    this.ivProfitChart = ivProfitChart;
    this.tvInvestVolumeLabel = tvInvestVolumeLabel;
    this.tvInvestVolumeValue = tvInvestVolumeValue;
    this.tvMarket = tvMarket;
    this.tvProfitLabel = tvProfitLabel;
    this.tvProfitValue = tvProfitValue;
    this.tvRunningTime = tvRunningTime;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSpotGridDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSpotGridDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.include_spot_grid_detail_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSpotGridDetailBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block leaves id holding the ID that was not found, and the code
    // after the block reports it.
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong class raises
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_horizontal;
      // findChildViewById returns null when no view under the root has the ID, which triggers the
      // break. A view of another class raises ClassCastException at this assignment instead.
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_profit_chart;
      ImageView ivProfitChart = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitChart == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_label;
      TextView tvInvestVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_value;
      TextView tvInvestVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_label;
      UnderLineTextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextView tvRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The arguments follow the constructor's alphabetical parameter order, with the root cast
      // again and passed ahead of container, which is the same object.
      return new IncludeSpotGridDetailBasicInfoBinding((ConstraintLayout) rootView, container,
          guidelineHorizontal, ivAsset, ivProfitChart, tvInvestVolumeLabel, tvInvestVolumeValue,
          tvMarket, tvProfitLabel, tvProfitValue, tvRunningTime, tvStatus, tvType);
    }
    // The message names the absent view by resource name. For example, a missing tv_type is
    // reported by that ID's name and not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

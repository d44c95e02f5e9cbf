/*
 * Holds typed references to the ten child views of the item_strategy layout, an ImageView and nine
 * TextViews under a ConstraintLayout root, so callers can set them without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind, which finds each child by ID and
 * either returns a filled instance or throws, naming the first ID it could not find. The
 * constructor is private, so bind is the only way to get an instance, and each field is set once
 * from a lookup that was already checked non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemStrategyBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; every public field below is a
   * descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final TextView tvInvestVolumeLabel;

  @NonNull
  public final TextView tvInvestVolumeValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvProfitRateLabel;

  @NonNull
  public final TextView tvProfitRateValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalProfitLabel;

  @NonNull
  public final TextView tvTotalProfitValue;

  @NonNull
  public final TextView tvType;

  private ItemStrategyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAsset,
      @NonNull TextView tvInvestVolumeLabel, @NonNull TextView tvInvestVolumeValue,
      @NonNull TextView tvMarket, @NonNull TextView tvProfitRateLabel,
      @NonNull TextView tvProfitRateValue, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalProfitLabel, @NonNull TextView tvTotalProfitValue,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.tvInvestVolumeLabel = tvInvestVolumeLabel;
    this.tvInvestVolumeValue = tvInvestVolumeValue;
    this.tvMarket = tvMarket;
    this.tvProfitRateLabel = tvProfitRateLabel;
    this.tvProfitRateValue = tvProfitRateValue;
    this.tvStatus = tvStatus;
    this.tvTotalProfitLabel = tvTotalProfitLabel;
    this.tvTotalProfitValue = tvTotalProfitValue;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the item's own root, which is what bind needs; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.item_strategy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrategyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.iv_asset;
      // findChildViewById searches below rootView; the cast throws ClassCastException rather than
      // the missing-ID error if the view with this ID is not an ImageView.
      ImageView ivAsset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_label;
      TextView tvInvestVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_invest_volume_value;
      TextView tvInvestVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvestVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_label;
      TextView tvProfitRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_value;
      TextView tvProfitRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRateValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_label;
      TextView tvTotalProfitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_value;
      TextView tvTotalProfitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemStrategyBinding((ConstraintLayout) rootView, ivAsset, tvInvestVolumeLabel,
          tvInvestVolumeValue, tvMarket, tvProfitRateLabel, tvProfitRateValue, tvStatus,
          tvTotalProfitLabel, tvTotalProfitValue, tvType);
    }
    // Turns the numeric ID into its resource name for the message; for example, if tv_market and
    // tv_status are both absent, only tv_market is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

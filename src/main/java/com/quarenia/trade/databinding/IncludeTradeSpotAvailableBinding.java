/*
 * Gives typed access to the child views of the include_trade_spot_available layout, whose root is
 * a ConstraintLayout, and also exposes two of them under a second field name. Both inflate
 * overloads pass the created root to bind. bind finds ten children by ID, checking the two
 * segment-estimate views last, and either builds the binding or throws naming the first absent ID.
 * availableValue and availableTitle are set from the same constructor arguments as
 * tvAvailableAsset and tvAvailableAssetLabel, so each pair always refers to one view instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class IncludeTradeSpotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAvailable;

  @NonNull
  public final LinearLayout llSegmentEstimate;

  @NonNull
  public final TextView tvSegmentEstimate;

  @NonNull
  public final LinearLayout llAvgDelegationPrice;

  @NonNull
  public final TextWithDrawableView tvAvailableAsset;

  /** tvAvailableAsset under the name its callers use. */
  @NonNull
  public final TextWithDrawableView availableValue;

  @NonNull
  public final TextView tvAvailableAssetLabel;

  /** tvAvailableAssetLabel under the name its callers use. */
  @NonNull
  public final TextView availableTitle;

  @NonNull
  public final TextView tvAvailableObtain;

  @NonNull
  public final TextView tvAvailableObtainLabel;

  @NonNull
  public final TextView tvAvgDelegationPrice;

  @NonNull
  public final TextView tvAvgDelegationPriceLabel;

  /**
   * The two segment-estimate views come last in the parameter list, matching the order bind passes
   * them. Swapping those two would not compile, since one is a TextView and the other a
   * LinearLayout. The earlier same-typed TextView arguments, however, could be swapped unnoticed.
   */
  private IncludeTradeSpotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAvailable, @NonNull LinearLayout llAvgDelegationPrice,
      @NonNull TextWithDrawableView tvAvailableAsset, @NonNull TextView tvAvailableAssetLabel,
      @NonNull TextView tvAvailableObtain, @NonNull TextView tvAvailableObtainLabel,
      @NonNull TextView tvAvgDelegationPrice, @NonNull TextView tvAvgDelegationPriceLabel, @NonNull TextView tvSegmentEstimate, @NonNull LinearLayout llSegmentEstimate) {
    this.llSegmentEstimate = llSegmentEstimate;
    this.tvSegmentEstimate = tvSegmentEstimate;
    this.rootView = rootView;
    this.barrierAvailable = barrierAvailable;
    this.llAvgDelegationPrice = llAvgDelegationPrice;
    this.tvAvailableAsset = tvAvailableAsset;
    // The alias takes the same argument as the field above it, so no second lookup in bind is
    // involved and the two names cannot drift apart.
    this.availableValue = tvAvailableAsset;
    this.tvAvailableAssetLabel = tvAvailableAssetLabel;
    this.availableTitle = tvAvailableAssetLabel;
    this.tvAvailableObtain = tvAvailableObtain;
    this.tvAvailableObtainLabel = tvAvailableObtainLabel;
    this.tvAvgDelegationPrice = tvAvgDelegationPrice;
    this.tvAvgDelegationPriceLabel = tvAvgDelegationPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTradeSpotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeSpotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only contributes layout parameters. Attachment, if
    // requested, is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.include_trade_spot_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeSpotAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the missing view. For
    // instance, with tv_segment_estimate absent, the eight earlier lookups succeed and the message
    // names tv_segment_estimate.
    missingId: {
      id = R.id.barrier_available;
      Barrier barrierAvailable = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvailable == null) {
        break missingId;
      }

      id = R.id.ll_avg_delegation_price;
      LinearLayout llAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_available_asset;
      TextWithDrawableView tvAvailableAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAsset == null) {
        break missingId;
      }

      id = R.id.tv_available_asset_label;
      TextView tvAvailableAssetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAssetLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_obtain;
      TextView tvAvailableObtain = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableObtain == null) {
        break missingId;
      }

      id = R.id.tv_available_obtain_label;
      TextView tvAvailableObtainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableObtainLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_delegation_price;
      TextView tvAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_delegation_price_label;
      TextView tvAvgDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDelegationPriceLabel == null) {
        break missingId;
      }

      // The segment-estimate views are looked up after all the others. When several views are
      // missing, the message names an earlier one instead.
      id = R.id.tv_segment_estimate;
      TextView tvSegmentEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentEstimate == null) {
        break missingId;
      }

      id = R.id.ll_segment_estimate;

      LinearLayout llSegmentEstimate = ViewBindings.findChildViewById(rootView, id);

      if (llSegmentEstimate == null) {

        break missingId;

      }


      // Positional arguments must follow the constructor's order, with tvSegmentEstimate before
      // llSegmentEstimate at the end.
      return new IncludeTradeSpotAvailableBinding((ConstraintLayout) rootView, barrierAvailable,
          llAvgDelegationPrice, tvAvailableAsset, tvAvailableAssetLabel, tvAvailableObtain,
          tvAvailableObtainLabel, tvAvgDelegationPrice, tvAvgDelegationPriceLabel, tvSegmentEstimate, llSegmentEstimate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

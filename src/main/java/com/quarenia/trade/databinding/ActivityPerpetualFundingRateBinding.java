/*
 * Binds the funding rate layout, whose only exposed view is its LinearLayout root. inflate builds
 * the tree and passes the root to bind, which does no child lookups and so never reports a missing
 * id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ActivityPerpetualFundingRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Perpetual funding rate layout.
   */
  @NonNull
  public final LinearLayout fundingRateLayout;

  private ActivityPerpetualFundingRateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fundingRateLayout) {
    this.rootView = rootView;
    this.fundingRateLayout = fundingRateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perpetual_funding_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualFundingRateBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView, and casting null succeeds in
    // Java. Without this check, a null root would yield a binding whose fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fundingRateLayout is the root itself, so it and getRoot give the same object. A root that is
    // not a LinearLayout throws ClassCastException here.
    LinearLayout fundingRateLayout = (LinearLayout) rootView;

    return new ActivityPerpetualFundingRateBinding((LinearLayout) rootView, fundingRateLayout);
  }
}

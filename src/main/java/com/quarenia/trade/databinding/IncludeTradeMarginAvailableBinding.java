/*
 * Gives typed access to the eleven child views of the include_trade_margin_available layout, whose
 * root is a ConstraintLayout: two Barriers, a LinearLayout, one TextWithDrawableView and seven
 * TextViews. Both inflate overloads create the layout and pass its root to bind. bind finds every
 * child by ID in a fixed order and builds the binding only when all eleven are present. A missing
 * child ends binding with a NullPointerException that names the first absent ID, so callers never
 * receive a binding with null fields.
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

public final class IncludeTradeMarginAvailableBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts the view it receives to ConstraintLayout, so binding
   * any other view type fails with a ClassCastException after all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAvailable1;

  @NonNull
  public final Barrier barrierAvailable2;

  @NonNull
  public final LinearLayout llAvgDelegationPrice;

  @NonNull
  public final TextWithDrawableView tvAvailableAsset;

  @NonNull
  public final TextView tvAvailableAssetLabel;

  @NonNull
  public final TextView tvAvailableLoan;

  @NonNull
  public final TextView tvAvailableLoanLabel;

  @NonNull
  public final TextView tvAvailableObtain;

  @NonNull
  public final TextView tvAvailableObtainLabel;

  @NonNull
  public final TextView tvAvgDelegationPrice;

  @NonNull
  public final TextView tvAvgDelegationPriceLabel;

  /**
   * Private, and bind is its only caller. bind passes views in the same order as these parameters,
   * so adding a view means extending both in step.
   */
  private IncludeTradeMarginAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAvailable1, @NonNull Barrier barrierAvailable2,
      @NonNull LinearLayout llAvgDelegationPrice, @NonNull TextWithDrawableView tvAvailableAsset,
      @NonNull TextView tvAvailableAssetLabel, @NonNull TextView tvAvailableLoan,
      @NonNull TextView tvAvailableLoanLabel, @NonNull TextView tvAvailableObtain,
      @NonNull TextView tvAvailableObtainLabel, @NonNull TextView tvAvgDelegationPrice,
      @NonNull TextView tvAvgDelegationPriceLabel) {
    this.rootView = rootView;
    this.barrierAvailable1 = barrierAvailable1;
    this.barrierAvailable2 = barrierAvailable2;
    this.llAvgDelegationPrice = llAvgDelegationPrice;
    this.tvAvailableAsset = tvAvailableAsset;
    this.tvAvailableAssetLabel = tvAvailableAssetLabel;
    this.tvAvailableLoan = tvAvailableLoan;
    this.tvAvailableLoanLabel = tvAvailableLoanLabel;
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
  public static IncludeTradeMarginAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeMarginAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout parameters. Attaching
    // happens separately below, and only on request.
    View root = inflater.inflate(R.layout.include_trade_margin_available, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeMarginAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it still names the view that was not
    // found. For example, if tv_available_loan is absent, the sixth lookup breaks with id equal to
    // R.id.tv_available_loan, and the message names that resource.
    missingId: {
      id = R.id.barrier_available_1;
      Barrier barrierAvailable1 = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvailable1 == null) {
        break missingId;
      }

      id = R.id.barrier_available_2;
      Barrier barrierAvailable2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvailable2 == null) {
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

      id = R.id.tv_available_loan;
      TextView tvAvailableLoan = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLoan == null) {
        break missingId;
      }

      id = R.id.tv_available_loan_label;
      TextView tvAvailableLoanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLoanLabel == null) {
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

      // The cast happens only here, after all eleven children were found, so a missing child is
      // reported before a wrong root type is.
      return new IncludeTradeMarginAvailableBinding((ConstraintLayout) rootView, barrierAvailable1,
          barrierAvailable2, llAvgDelegationPrice, tvAvailableAsset, tvAvailableAssetLabel,
          tvAvailableLoan, tvAvailableLoanLabel, tvAvailableObtain, tvAvailableObtainLabel,
          tvAvgDelegationPrice, tvAvgDelegationPriceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

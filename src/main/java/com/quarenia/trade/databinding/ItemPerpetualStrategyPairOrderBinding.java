package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual strategy pair order that the code reads.
 */
public final class ItemPerpetualStrategyPairOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buyOrderBinding;

  @NonNull
  public final View sellOrderBinding;

  private ItemPerpetualStrategyPairOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View buyOrderBinding, @NonNull View sellOrderBinding) {
    this.rootView = rootView;
    this.buyOrderBinding = buyOrderBinding;
    this.sellOrderBinding = sellOrderBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualStrategyPairOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualStrategyPairOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_strategy_pair_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualStrategyPairOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_order_binding;
      View buyOrderBinding = ViewBindings.findChildViewById(rootView, id);
      if (buyOrderBinding == null) {
        break missingId;
      }

      id = R.id.sell_order_binding;
      View sellOrderBinding = ViewBindings.findChildViewById(rootView, id);
      if (sellOrderBinding == null) {
        break missingId;
      }

      return new ItemPerpetualStrategyPairOrderBinding((ConstraintLayout) rootView, buyOrderBinding, sellOrderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

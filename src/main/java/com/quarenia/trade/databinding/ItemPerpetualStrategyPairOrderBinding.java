/*
 * Binds the item_pledge_pair_order layout's root ConstraintLayout to two child views that are
 * themselves bound by ItemPerpetualStrategyBuyOrderBinding and
 * ItemPerpetualStrategySellOrderBinding. bind finds each child by id, delegates to the nested
 * bind, and stores the nested objects rather than raw views. The inflate overloads feed their
 * inflated root into the same bind.
 */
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

  /**
   * Nested binding for the child under R.id.buy_order_binding, created by that class's own bind.
   */
  @NonNull
  public final ItemPerpetualStrategyBuyOrderBinding buyOrderBinding;

  @NonNull
  public final ItemPerpetualStrategySellOrderBinding sellOrderBinding;

  /**
   * Only bind calls this, after both nested bindings were built.
   */
  private ItemPerpetualStrategyPairOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ItemPerpetualStrategyBuyOrderBinding buyOrderBinding, @NonNull ItemPerpetualStrategySellOrderBinding sellOrderBinding) {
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
    // Passing false here leaves attachment to the explicit addView below; parent, when non-null,
    // only informs layout params.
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
      // The nested bind runs right after each lookup, so a failure inside it surfaces before the
      // sell child is even searched for.
      id = R.id.buy_order_binding;
      View buyOrderBindingView = ViewBindings.findChildViewById(rootView, id);
      if (buyOrderBindingView == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here. They pass straight to the caller,
      // carrying the nested class's own message rather than this method's.
      ItemPerpetualStrategyBuyOrderBinding buyOrderBinding = ItemPerpetualStrategyBuyOrderBinding.bind(buyOrderBindingView);

      id = R.id.sell_order_binding;
      View sellOrderBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sellOrderBindingView == null) {
        break missingId;
      }
      ItemPerpetualStrategySellOrderBinding sellOrderBinding = ItemPerpetualStrategySellOrderBinding.bind(sellOrderBindingView);

      return new ItemPerpetualStrategyPairOrderBinding((ConstraintLayout) rootView, buyOrderBinding, sellOrderBinding);
    }
    // Only a missing outer child reaches this line; id then holds buy_order_binding or
    // sell_order_binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

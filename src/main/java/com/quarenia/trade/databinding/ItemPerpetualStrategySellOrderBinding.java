/*
 * Wraps the item_perpetual_strategy_sell_order layout: bind finds three TextViews by id under a
 * ConstraintLayout root and builds the object, and the inflate overloads inflate the layout and
 * then call bind. ItemPerpetualStrategyPairOrderBinding calls this bind on its sell child, so a
 * missing view here makes that outer bind fail too.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual strategy sell order that the code reads.
 */
public final class ItemPerpetualStrategySellOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView priceText;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private ItemPerpetualStrategySellOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexText, @NonNull TextView percentText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.indexText = indexText;
    this.percentText = percentText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualStrategySellOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualStrategySellOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_strategy_sell_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualStrategySellOrderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each search, so the error path below can name whichever of
    // the three ids failed first.
    missingId: {
      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ItemPerpetualStrategySellOrderBinding((ConstraintLayout) rootView, indexText, percentText, priceText);
    }
    // Reached only by break; resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

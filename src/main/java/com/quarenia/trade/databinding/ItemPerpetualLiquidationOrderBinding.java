/*
 * Binds the item_perpetual_liquidation_order layout, a LinearLayout root with six TextViews, to
 * typed fields. inflate creates the tree and hands it to bind. bind looks up each TextView by id,
 * stops at the first absent one, and only then calls the private constructor, so every instance
 * has all six fields set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPerpetualLiquidationOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.tv_side; each field here takes its id with a tv_ prefix and underscores, e.g.
   * transactionPriceLabel from tv_transaction_price_label.
   */
  @NonNull
  public final TextView side;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transactionPrice;

  @NonNull
  public final TextView transactionPriceLabel;

  @NonNull
  public final TextView transactionVolume;

  @NonNull
  public final TextView transactionVolumeLabel;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ItemPerpetualLiquidationOrderBinding(@NonNull LinearLayout root, @NonNull TextView side,
      @NonNull TextView time, @NonNull TextView transactionPrice,
      @NonNull TextView transactionPriceLabel, @NonNull TextView transactionVolume,
      @NonNull TextView transactionVolumeLabel) {
    this.root = root;
    this.side = side;
    this.time = time;
    this.transactionPrice = transactionPrice;
    this.transactionPriceLabel = transactionPriceLabel;
    this.transactionVolume = transactionVolume;
    this.transactionVolumeLabel = transactionVolumeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualLiquidationOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualLiquidationOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching separately keeps root as the inflated
    // view, which bind needs.
    View root = inflater.inflate(R.layout.item_perpetual_liquidation_order, parent, false);
    // Throws NullPointerException if this is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualLiquidationOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_side;
      // Searches below rootView only, so an id on rootView itself is not found.
      TextView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_transaction_price;
      TextView transactionPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionPrice == null) {
        break missingId;
      }

      id = R.id.tv_transaction_price_label;
      TextView transactionPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_transaction_volume;
      TextView transactionVolume = ViewBindings.findChildViewById(rootView, id);
      if (transactionVolume == null) {
        break missingId;
      }

      id = R.id.tv_transaction_volume_label;
      TextView transactionVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionVolumeLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, e.g. when bind
      // is called on a view from another layout.
      return new ItemPerpetualLiquidationOrderBinding((LinearLayout) rootView, side, time,
          transactionPrice, transactionPriceLabel, transactionVolume, transactionVolumeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

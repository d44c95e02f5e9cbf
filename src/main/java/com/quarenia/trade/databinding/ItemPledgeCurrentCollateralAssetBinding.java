/*
 * References the icon, amount and asset name views of one current collateral asset row. inflate
 * creates the layout and delegates to bind. bind looks up the three children in order and either
 * returns a binding with all of them set or throws, naming the first ID not found.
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

public final class ItemPledgeCurrentCollateralAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAsset;

  /**
   * Fields are assigned in argument order with no aliases. The view passed as rootView is the one
   * getRoot later returns.
   */
  private ItemPledgeCurrentCollateralAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAsset, @NonNull TextView tvAmount, @NonNull TextView tvAsset) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.tvAmount = tvAmount;
    this.tvAsset = tvAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater ignores the root element's layout_* attributes.
   */
  @NonNull
  public static ItemPledgeCurrentCollateralAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeCurrentCollateralAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_current_collateral_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched and the root's own ID is not compared, so an ID
   * placed on the root element would count as missing.
   */
  @NonNull
  public static ItemPledgeCurrentCollateralAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      return new ItemPledgeCurrentCollateralAssetBinding((ConstraintLayout) rootView, ivAsset,
          tvAmount, tvAsset);
    }
    // Shared failure path for all three lookups; id names whichever one broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

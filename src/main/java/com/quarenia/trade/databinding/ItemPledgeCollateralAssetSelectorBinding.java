/*
 * Holds the icon, name and balance views of one row in a collateral asset selector list, built
 * either by inflate or by bind on an existing view. bind requires all three children and throws
 * naming the first missing ID. Because the fields are final and set only after every lookup
 * succeeds, each is non-null for the binding's lifetime.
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

public final class ItemPledgeCollateralAssetSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvBalance;

  /**
   * Called only from bind, with all three lookups already non-null.
   */
  private ItemPledgeCollateralAssetSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAsset, @NonNull TextView tvAsset, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.tvAsset = tvAsset;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeCollateralAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the row is appended to parent as its last child, so parent must then
   * be non-null.
   */
  @NonNull
  public static ItemPledgeCollateralAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_collateral_asset_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run iv_asset, tv_asset, tv_balance in that order. For example, with both text views
   * missing, the message names tv_asset.
   */
  @NonNull
  public static ItemPledgeCollateralAssetSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ItemPledgeCollateralAssetSelectorBinding((ConstraintLayout) rootView, ivAsset,
          tvAsset, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

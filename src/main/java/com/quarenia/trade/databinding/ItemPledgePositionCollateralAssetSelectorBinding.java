/*
 * Connects the item_pledge_position_collateral_asset_selector layout to an ImageView and two
 * TextViews inside a ConstraintLayout root. The inflate overloads create the view tree and call
 * bind. bind checks asset_icon, asset_name and asset_value in that order, and either returns a new
 * instance or throws for the first id it cannot find.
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

/**
 * The views of item pledge position collateral asset selector that the code reads.
 */
public final class ItemPledgePositionCollateralAssetSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final TextView assetValue;

  /**
   * Reached only from bind, after each of the three lookups returned a non-null view.
   */
  private ItemPledgePositionCollateralAssetSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetIcon, @NonNull TextView assetName, @NonNull TextView assetValue) {
    this.rootView = rootView;
    this.assetIcon = assetIcon;
    this.assetName = assetName;
    this.assetValue = assetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgePositionCollateralAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgePositionCollateralAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_pledge_position_collateral_asset_selector, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgePositionCollateralAssetSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asset_icon;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.asset_name;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.asset_value;
      TextView assetValue = ViewBindings.findChildViewById(rootView, id);
      if (assetValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws if bind was given a root of a different type.
      return new ItemPledgePositionCollateralAssetSelectorBinding((ConstraintLayout) rootView, assetIcon, assetName, assetValue);
    }
    // Reached only via break; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

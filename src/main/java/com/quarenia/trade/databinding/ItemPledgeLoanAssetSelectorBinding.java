/*
 * Binds the item_pledge_loan_asset_selector layout to one ImageView and two TextViews under a
 * ConstraintLayout root. Either inflate overload inflates the layout and defers to bind. bind
 * fails with NullPointerException naming the first id it cannot find, and otherwise wraps the
 * views in a new instance.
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
 * The views of item pledge loan asset selector that the code reads.
 */
public final class ItemPledgeLoanAssetSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final TextView balanceText;

  /**
   * Only bind reaches this constructor, and it checks each view for null first, so every field is
   * non-null.
   */
  private ItemPledgeLoanAssetSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetIcon, @NonNull TextView assetText, @NonNull TextView balanceText) {
    this.rootView = rootView;
    this.assetIcon = assetIcon;
    this.assetText = assetText;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeLoanAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeLoanAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_loan_asset_selector, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeLoanAssetSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // asset_icon is the first id checked, so it is the one reported when several views are
      // missing.
      id = R.id.asset_icon;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.asset_text;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemPledgeLoanAssetSelectorBinding((ConstraintLayout) rootView, assetIcon, assetText, balanceText);
    }
    // Only a break from the block above reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

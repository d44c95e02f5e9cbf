/*
 * Gives typed access to the nine children of one collateral asset detail row: asset icon and name,
 * a status image, and collateral amount, effective value and ratio views, each paired with a title
 * view. bind finds each child by ID in declaration order and returns a binding only when all are
 * present. The first missing ID is reported by name in a NullPointerException. inflate inflates
 * the layout and passes the new root to bind. No field is aliased, so each view is reached through
 * exactly one name.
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

public final class ItemPledgeCollateralAssetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCollateralAmount;

  @NonNull
  public final TextView tvCollateralAmountTitle;

  @NonNull
  public final TextView tvEffectiveValue;

  @NonNull
  public final TextView tvEffectiveValueTitle;

  /**
   * Declared and looked up as ImageView despite its name, so callers set a drawable here, not
   * text. Changing the view type under tv_offline_status would need this field and the lookup
   * below changed together.
   */
  @NonNull
  public final ImageView tvOfflineStatus;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvRatioTitle;

  /**
   * Receives views already checked non-null by bind. The arguments are positional and most share
   * the TextView type, so a swap compiles without error.
   */
  private ItemPledgeCollateralAssetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAsset, @NonNull TextView tvAsset, @NonNull TextView tvCollateralAmount,
      @NonNull TextView tvCollateralAmountTitle, @NonNull TextView tvEffectiveValue,
      @NonNull TextView tvEffectiveValueTitle, @NonNull ImageView tvOfflineStatus,
      @NonNull TextView tvRatio, @NonNull TextView tvRatioTitle) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.tvAsset = tvAsset;
    this.tvCollateralAmount = tvCollateralAmount;
    this.tvCollateralAmountTitle = tvCollateralAmountTitle;
    this.tvEffectiveValue = tvEffectiveValue;
    this.tvEffectiveValueTitle = tvEffectiveValueTitle;
    this.tvOfflineStatus = tvOfflineStatus;
    this.tvRatio = tvRatio;
    this.tvRatioTitle = tvRatioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeCollateralAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches. Attaching through addView keeps
   * the returned view the row root, and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemPledgeCollateralAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_collateral_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ViewGroup has no children to search, so the first lookup already fails
   * and the exception reports iv_asset.
   */
  @NonNull
  public static ItemPledgeCollateralAssetDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_collateral_amount;
      TextView tvCollateralAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAmount == null) {
        break missingId;
      }

      id = R.id.tv_collateral_amount_title;
      TextView tvCollateralAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_effective_value;
      TextView tvEffectiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveValue == null) {
        break missingId;
      }

      id = R.id.tv_effective_value_title;
      TextView tvEffectiveValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveValueTitle == null) {
        break missingId;
      }

      // The generic lookup casts to the variable's type, so a view of another class under this ID
      // would fail here with ClassCastException rather than return null.
      id = R.id.tv_offline_status;
      ImageView tvOfflineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineStatus == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      TextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      return new ItemPledgeCollateralAssetDetailBinding((ConstraintLayout) rootView, ivAsset,
          tvAsset, tvCollateralAmount, tvCollateralAmountTitle, tvEffectiveValue,
          tvEffectiveValueTitle, tvOfflineStatus, tvRatio, tvRatioTitle);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException if the ID has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

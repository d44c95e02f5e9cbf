/*
 * Binds the pledge add screen's layout to typed fields, with a FrameLayout root and twelve
 * required child views. Inflate builds the tree and passes its root to bind, which looks each
 * child up in a fixed order and throws an error naming the first id it does not find. Several
 * views are stored under two field names, both set from the same constructor argument, so either
 * name reaches the same view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.pledge.loan.widget.PledgeCollateralAssetAddLayout;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentPledgeAddBinding implements ViewBinding {

  /**
   * The layout's top view, which getRoot returns. Bind casts the given view to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnConfirm;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAddPledgeAsset;


  /** flAddPledgeAsset under the name its callers use. */

  @NonNull

  public final FrameLayout addPledgeAssetLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMore;


  /** ivMore under the name its callers use. */

  @NonNull

  public final ImageView moreIcon;

  @NonNull
  public final PledgeCollateralAssetAddLayout pledgeAssetAddLayout;

  @NonNull
  public final TextView tvAdjustedLtv;


  /** tvAdjustedLtv under the name its callers use. */

  @NonNull

  public final TextView adjustedLtvText;

  @NonNull
  public final TextView tvAdjustedLtvTitle;

  @NonNull
  public final TextView tvCollateralAssets;


  /** tvCollateralAssets under the name its callers use. */

  @NonNull

  public final TextView collateralAssetsText;

  @NonNull
  public final TextView tvCollateralAssetsTitle;

  @NonNull
  public final TextView tvCurrentLtv;


  /** tvCurrentLtv under the name its callers use. */

  @NonNull

  public final TextView currentLtvText;

  @NonNull
  public final TextView tvCurrentLtvTitle;

  /**
   * The parameters are positional and most share TextView or ImageView as their type, so swapping
   * two of them still compiles and binds the wrong view.
   */
  private FragmentPledgeAddBinding(@NonNull FrameLayout rootView, @NonNull FillButton btnConfirm,
      @NonNull View divider, @NonNull FrameLayout flAddPledgeAsset, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMore, @NonNull PledgeCollateralAssetAddLayout pledgeAssetAddLayout,
      @NonNull TextView tvAdjustedLtv, @NonNull TextView tvAdjustedLtvTitle,
      @NonNull TextView tvCollateralAssets, @NonNull TextView tvCollateralAssetsTitle,
      @NonNull TextView tvCurrentLtv, @NonNull TextView tvCurrentLtvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    // This alias and the others below copy the same parameter as their original, so a listener or
    // text set through either name acts on one view.
    this.confirmButton = btnConfirm;
    this.divider = divider;
    this.flAddPledgeAsset = flAddPledgeAsset;
    this.addPledgeAssetLayout = flAddPledgeAsset;
    this.ivArrow = ivArrow;
    this.ivMore = ivMore;
    this.moreIcon = ivMore;
    this.pledgeAssetAddLayout = pledgeAssetAddLayout;
    this.tvAdjustedLtv = tvAdjustedLtv;
    this.adjustedLtvText = tvAdjustedLtv;
    this.tvAdjustedLtvTitle = tvAdjustedLtvTitle;
    this.tvCollateralAssets = tvCollateralAssets;
    this.collateralAssetsText = tvCollateralAssets;
    this.tvCollateralAssetsTitle = tvCollateralAssetsTitle;
    this.tvCurrentLtv = tvCurrentLtv;
    this.currentLtvText = tvCurrentLtv;
    this.tvCurrentLtvTitle = tvCurrentLtvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPledgeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPledgeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_pledge_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPledgeAddBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the error below names the view that was missing.
    int id;
    // A break anywhere in this block skips the return and lands on the throw at the end.
    missingId: {
      // Lookups search the root's children in this order, so when several views are missing, the
      // earliest one here is the one reported.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_add_pledge_asset;
      FrameLayout flAddPledgeAsset = ViewBindings.findChildViewById(rootView, id);
      if (flAddPledgeAsset == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.pledge_asset_add_layout;
      PledgeCollateralAssetAddLayout pledgeAssetAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (pledgeAssetAddLayout == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv;
      TextView tvAdjustedLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtv == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv_title;
      TextView tvAdjustedLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets;
      TextView tvCollateralAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssets == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_title;
      TextView tvCollateralAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv;
      TextView tvCurrentLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtv == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv_title;
      TextView tvCurrentLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentPledgeAddBinding((FrameLayout) rootView, btnConfirm, divider,
          flAddPledgeAsset, ivArrow, ivMore, pledgeAssetAddLayout, tvAdjustedLtv,
          tvAdjustedLtvTitle, tvCollateralAssets, tvCollateralAssetsTitle, tvCurrentLtv,
          tvCurrentLtvTitle);
    }
    // Builds the error from the full resource name of the failed id. For example, if iv_more is
    // absent, the message ends with id/iv_more after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

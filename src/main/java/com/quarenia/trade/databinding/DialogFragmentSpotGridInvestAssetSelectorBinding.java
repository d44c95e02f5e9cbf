/*
 * Binds the dialog_fragment_spot_grid_invest_asset_selector layout, whose root is a LinearLayout,
 * to eleven typed final fields: four images, two linear layouts and five text views. The two
 * inflate methods inflate the layout, optionally add it to a parent and then call bind. bind does
 * all the lookups in declaration order and either builds a full binding or throws naming the first
 * id it could not find. Because each field is final and set only by the private constructor, a
 * binding is fixed once it exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Implements ViewBinding. The dialog's root view comes from getRoot and its children come from the
 * public fields.
 */
public final class DialogFragmentSpotGridInvestAssetSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDoubleBuyAsset;

  @NonNull
  public final ImageView ivDoubleSellAsset;

  @NonNull
  public final ImageView ivSingleBuyAsset;

  @NonNull
  public final LinearLayout llDoubleAssetModel;

  @NonNull
  public final LinearLayout llSingleAssetModel;

  @NonNull
  public final TextView tvDoubleBuyAsset;

  @NonNull
  public final TextView tvDoubleSellAsset;

  @NonNull
  public final TextView tvInvestAssetAdd;

  @NonNull
  public final TextView tvSingleBuyAsset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after null-checking each view, so no field is ever null.
   */
  private DialogFragmentSpotGridInvestAssetSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDoubleBuyAsset,
      @NonNull ImageView ivDoubleSellAsset, @NonNull ImageView ivSingleBuyAsset,
      @NonNull LinearLayout llDoubleAssetModel, @NonNull LinearLayout llSingleAssetModel,
      @NonNull TextView tvDoubleBuyAsset, @NonNull TextView tvDoubleSellAsset,
      @NonNull TextView tvInvestAssetAdd, @NonNull TextView tvSingleBuyAsset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDoubleBuyAsset = ivDoubleBuyAsset;
    this.ivDoubleSellAsset = ivDoubleSellAsset;
    this.ivSingleBuyAsset = ivSingleBuyAsset;
    this.llDoubleAssetModel = llDoubleAssetModel;
    this.llSingleAssetModel = llSingleAssetModel;
    this.tvDoubleBuyAsset = tvDoubleBuyAsset;
    this.tvDoubleSellAsset = tvDoubleSellAsset;
    this.tvInvestAssetAdd = tvInvestAssetAdd;
    this.tvSingleBuyAsset = tvSingleBuyAsset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogFragmentSpotGridInvestAssetSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller places the root, and no container
    // influences its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSpotGridInvestAssetSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is off lets the inflater build layout params from it, and
    // the root itself is what gets bound.
    View root = inflater.inflate(R.layout.dialog_fragment_spot_grid_invest_asset_selector, parent, false);
    if (attachToParent) {
      // Adds the root to the parent only when asked. A null parent with a true flag fails at this
      // line.
      parent.addView(root);
    }
    // Every inflated root is validated by bind before a binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view, but the result is a binding only when the view is a LinearLayout that
   * contains all eleven required ids.
   */
  @NonNull
  public static DialogFragmentSpotGridInvestAssetSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The first lookup: with iv_close absent, none of the later ids are checked and iv_close is
      // the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_double_buy_asset;
      ImageView ivDoubleBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleBuyAsset == null) {
        break missingId;
      }

      id = R.id.iv_double_sell_asset;
      ImageView ivDoubleSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleSellAsset == null) {
        break missingId;
      }

      id = R.id.iv_single_buy_asset;
      ImageView ivSingleBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleBuyAsset == null) {
        break missingId;
      }

      id = R.id.ll_double_asset_model;
      LinearLayout llDoubleAssetModel = ViewBindings.findChildViewById(rootView, id);
      if (llDoubleAssetModel == null) {
        break missingId;
      }

      id = R.id.ll_single_asset_model;
      LinearLayout llSingleAssetModel = ViewBindings.findChildViewById(rootView, id);
      if (llSingleAssetModel == null) {
        break missingId;
      }

      id = R.id.tv_double_buy_asset;
      TextView tvDoubleBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleBuyAsset == null) {
        break missingId;
      }

      id = R.id.tv_double_sell_asset;
      TextView tvDoubleSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleSellAsset == null) {
        break missingId;
      }

      id = R.id.tv_invest_asset_add;
      TextView tvInvestAssetAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAssetAdd == null) {
        break missingId;
      }

      id = R.id.tv_single_buy_asset;
      TextView tvSingleBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleBuyAsset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout succeeds only if the layout root really is a LinearLayout;
      // otherwise a ClassCastException is thrown instead of the missing-view error.
      return new DialogFragmentSpotGridInvestAssetSelectorBinding((LinearLayout) rootView, ivClose,
          ivDoubleBuyAsset, ivDoubleSellAsset, ivSingleBuyAsset, llDoubleAssetModel,
          llSingleAssetModel, tvDoubleBuyAsset, tvDoubleSellAsset, tvInvestAssetAdd,
          tvSingleBuyAsset, tvTitle);
    }
    // id holds the value set just before the failed lookup, which getResourceName turns into its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException naming the resource, so no binding is
    // ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

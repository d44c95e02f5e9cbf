/*
 * Gives typed access to the seven required views of the fragment_on_chain_assets layout: a
 * constraint Barrier, a CommonCheckBox, a ClearEditText, two ImageViews, a LinearLayout and a
 * RecyclerView. The inflate overloads end in bind, which looks each child up by id in a fixed
 * order and builds the binding only when every one is present. The root ConstraintLayout is kept
 * private and returned by getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class FragmentOnChainAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final CommonCheckBox cbHideSmallAsset;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSortType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvAssets;

  private FragmentOnChainAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull CommonCheckBox cbHideSmallAsset,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch, @NonNull ImageView ivSortType,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvAssets) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.cbHideSmallAsset = cbHideSmallAsset;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSortType = ivSortType;
    this.llSearch = llSearch;
    this.rvAssets = rvAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent by hand only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_chain_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainAssetsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first absent view, checked in
    // the order barrier3, cb_hide_small_asset, et_search, iv_search, iv_sort_type, ll_search,
    // rv_assets. For example, if the first four are found and iv_sort_type is not, the message
    // names iv_sort_type and ll_search and rv_assets are never searched.
    missingId: {
      id = R.id.barrier3;
      // Each result is used as the declared type of its variable, so a view with the right id but
      // another class fails with ClassCastException instead of the missing-view error.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.cb_hide_small_asset;
      CommonCheckBox cbHideSmallAsset = ViewBindings.findChildViewById(rootView, id);
      if (cbHideSmallAsset == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort_type;
      ImageView ivSortType = ViewBindings.findChildViewById(rootView, id);
      if (ivSortType == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_assets;
      RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout fails here.
      return new FragmentOnChainAssetsBinding((ConstraintLayout) rootView, barrier3,
          cbHideSmallAsset, etSearch, ivSearch, ivSortType, llSearch, rvAssets);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

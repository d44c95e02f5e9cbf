/*
 * Binds the pledge asset selector dialog layout to typed view references, so callers reach its
 * search field, header, close and search icons, titles, asset row and list without looking views
 * up themselves. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child in a fixed order and throws on the first one that is absent;
 * otherwise the private constructor stores them. Four views are also exposed under a second field
 * name that holds the same object. All fields are final and set once, so a binding always reflects
 * the view tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogPledgeAssetSelectorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts whatever view it receives to LinearLayout, so a root
   * of any other class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final ImageView assetIcon;


  /** etSearch under the name its callers use. */

  @NonNull

  public final ClearEditText searchInput;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout llHeader;


  /** llHeader under the name its callers use. */

  @NonNull

  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MaxHeightRecyclerView rvAssets;


  /** rvAssets under the name its callers use. */

  @NonNull

  public final MaxHeightRecyclerView assetsList;

  @NonNull
  public final TextView tvAssetTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueTitle;

  /**
   * Parameter order differs from field declaration order and puts assetIcon, assetText and
   * balanceText last, matching the order bind looks them up; several parameters share a type, so
   * an argument passed in the wrong slot still compiles and binds the wrong view.
   */
  private DialogPledgeAssetSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull FrameLayout llHeader, @NonNull LinearLayout llSearch,
      @NonNull MaxHeightRecyclerView rvAssets, @NonNull TextView tvAssetTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvValueTitle, @NonNull ImageView assetIcon, @NonNull TextView assetText, @NonNull TextView balanceText) {
    this.balanceText = balanceText;
    this.assetText = assetText;
    this.assetIcon = assetIcon;
    this.rootView = rootView;
    this.etSearch = etSearch;
    // The alias gets the very same reference, so etSearch and searchInput can never point at
    // different views, and text or listeners set through one are seen through the other.
    this.searchInput = etSearch;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
    this.ivSearch = ivSearch;
    this.llHeader = llHeader;
    this.headerLayout = llHeader;
    this.llSearch = llSearch;
    this.rvAssets = rvAssets;
    this.assetsList = rvAssets;
    this.tvAssetTitle = tvAssetTitle;
    this.tvTitle = tvTitle;
    this.tvValueTitle = tvValueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container until something adds it to one.
   */
  @NonNull
  public static DialogPledgeAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPledgeAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params, and attaching is done below by hand, which means attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pledge_asset_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPledgeAssetSelectorBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so when the block is left by break it holds exactly the id
    // whose lookup came back null.
    int id;
    // Success returns from inside this labeled block; any break skips that return and falls
    // through to the exception below.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches the children of rootView rather than rootView itself and
      // returns null when no view carries the id; its generic return is assigned straight to
      // ClearEditText, so a view of another class under this id raises ClassCastException here.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_header;
      FrameLayout llHeader = ViewBindings.findChildViewById(rootView, R.id.ll_header);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_assets;
      MaxHeightRecyclerView rvAssets = ViewBindings.findChildViewById(rootView, R.id.rv_assets);
      if (rvAssets == null) {
        break missingId;
      }

      id = R.id.tv_asset_title;
      TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, R.id.tv_asset_title);
      if (tvAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_title;
      TextView tvValueTitle = ViewBindings.findChildViewById(rootView, R.id.tv_value_title);
      if (tvValueTitle == null) {
        break missingId;
      }

      id = R.id.asset_icon;
      // These last three lookups pass id instead of the constant; it is the value just assigned,
      // so the view searched and the name reported stay the same.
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



      // Reached only when all twelve lookups returned non-null.
      return new DialogPledgeAssetSelectorBinding((LinearLayout) rootView, etSearch, ivClose,
          ivSearch, llHeader, llSearch, rvAssets, tvAssetTitle, tvTitle, tvValueTitle, assetIcon, assetText, balanceText);
    }
    // Converts the int id into its full resource name in package:type/entry form, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported: if both iv_close and tv_title are
    // missing, the message names iv_close, and tv_title shows up only after that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

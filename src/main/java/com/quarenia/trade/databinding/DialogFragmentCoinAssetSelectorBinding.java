/*
 * Connects the coin-asset selector dialog layout to typed view fields. inflate creates the tree
 * from the layout resource and forwards its root to bind. bind looks up a search field and its
 * icon and container, a close icon, an asset list and a title, in declaration order. It builds the
 * binding only when all six are present, and otherwise throws with the resource name of the first
 * one missing.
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

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentCoinAssetSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearEditText and looked up like the rest, so the layout element must be that class
   * or a subclass.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Typed as MaxHeightRecyclerView, so a plain RecyclerView with this ID would fail the cast in
   * bind.
   */
  @NonNull
  public final MaxHeightRecyclerView rvAssets;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs the object, so every field refers to a view that lookup returned.
   */
  private DialogFragmentCoinAssetSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull MaxHeightRecyclerView rvAssets,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvAssets = rvAssets;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCoinAssetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCoinAssetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent supplies layout params only, and addView below runs
    // only on request, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_coin_asset_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCoinAssetSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID first, so on a break id identifies the first view not found and
    // later lookups are skipped.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_assets;
      // Assignment casts to the declared type, so a class mismatch throws ClassCastException
      // rather than reaching the missing-ID path.
      MaxHeightRecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentCoinAssetSelectorBinding((LinearLayout) rootView, etSearch, ivClose,
          ivSearch, llSearch, rvAssets, tvTitle);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

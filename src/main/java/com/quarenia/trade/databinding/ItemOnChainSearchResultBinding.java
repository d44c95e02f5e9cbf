/*
 * Binds the six views of an on-chain search result row: three images and three texts under a
 * ConstraintLayout root. The inflate overloads create the row from its layout and delegate to
 * bind, which looks up each child by id in a fixed order. The first missing view stops the process
 * with an exception naming it, and only a complete set reaches the private constructor.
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

public final class ItemOnChainSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvContract;

  private ItemOnChainSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAsset, @NonNull ImageView ivChain, @NonNull ImageView ivFavorite,
      @NonNull TextView tvAsset, @NonNull TextView tvChain, @NonNull TextView tvContract) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.ivChain = ivChain;
    this.ivFavorite = ivFavorite;
    this.tvAsset = tvAsset;
    this.tvChain = tvChain;
    this.tvContract = tvContract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only for layout params, and attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.item_on_chain_search_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means one lookup returned null; id then still holds the id of that
    // view, because each id is stored before its lookup.
    missingId: {
      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_chain;
      TextView tvChain = ViewBindings.findChildViewById(rootView, id);
      if (tvChain == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new ItemOnChainSearchResultBinding((ConstraintLayout) rootView, ivAsset, ivChain,
          ivFavorite, tvAsset, tvChain, tvContract);
    }
    // Reached only by a break; the message carries the resource name of the first missing id, for
    // example the tv_chain entry when the three images and tv_asset resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

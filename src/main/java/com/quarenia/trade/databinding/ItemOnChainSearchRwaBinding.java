/*
 * Binds the views of the RWA variant of the on-chain search row, with two guidelines, four images
 * and four texts under a ConstraintLayout root. Both inflate overloads end in bind, which fetches
 * the ten children by id in declaration order and stops at the first one that is missing. The
 * result holds final references to those views, and getRoot hands back the same root that was
 * bound.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainSearchRwaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPinnedFlame;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProjectCode;

  @NonNull
  public final TextView tvProjectFullName;

  /**
   * Only bind calls this, after confirming that all ten lookups succeeded, so no field is ever
   * null.
   */
  private ItemOnChainSearchRwaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivChain,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFavorite, @NonNull ImageView ivPinnedFlame,
      @NonNull TextView tvChangeRate, @NonNull TextView tvPrice, @NonNull TextView tvProjectCode,
      @NonNull TextView tvProjectFullName) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivChain = ivChain;
    this.ivCoin = ivCoin;
    this.ivFavorite = ivFavorite;
    this.ivPinnedFlame = ivPinnedFlame;
    this.tvChangeRate = tvChangeRate;
    this.tvPrice = tvPrice;
    this.tvProjectCode = tvProjectCode;
    this.tvProjectFullName = tvProjectFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainSearchRwaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's layout_ attributes from
    // XML are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainSearchRwaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only to derive layout params, so
    // the returned root is the layout's own top view and can be passed to bind.
    View root = inflater.inflate(R.layout.item_on_chain_search_rwa, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainSearchRwaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup so that the error path below can report exactly which
      // view was absent.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The two guidelines are checked separately, so a layout that has guideline1 but lacks
      // guideline2 fails here, naming guideline2.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_pinned_flame;
      ImageView ivPinnedFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedFlame == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_project_code;
      TextView tvProjectCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectCode == null) {
        break missingId;
      }

      id = R.id.tv_project_full_name;
      TextView tvProjectFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectFullName == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if it is not a ConstraintLayout,
      // independent of the child checks above.
      return new ItemOnChainSearchRwaBinding((ConstraintLayout) rootView, guideline1, guideline2,
          ivChain, ivCoin, ivFavorite, ivPinnedFlame, tvChangeRate, tvPrice, tvProjectCode,
          tvProjectFullName);
    }
    // Converts the failing id to its resource name for the message; for example, a layout lacking
    // tv_price but holding every earlier view reports the tv_price entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the market-info action bar: a ConstraintLayout root with a Barrier, five ImageViews and a
 * RecyclerView, each exposed as a final field. inflate passes the inflated root to bind, which
 * looks up each child in a fixed order, stops at the first missing one and reports it by resource
 * name. Two fields are second names for the same views, so either name reaches one object.
 * layoutRoot is the root itself.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewMarketInfoActionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView switchMarketIcon;

  /** switchMarketIcon under the name its callers use. */
  @NonNull
  public final ImageView popupAnchor;

  /**
   * This is the same object as rootView; bind fills it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView marketSwipeList;

  /** marketSwipeList under the name its callers use. */
  @NonNull
  public final RecyclerView swipeContainer;

  private ViewMarketInfoActionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ImageView closeIcon, @NonNull ImageView backIcon,
      @NonNull ImageView collectIcon, @NonNull ImageView shareIcon,
      @NonNull ImageView switchMarketIcon, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView marketSwipeList) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.collectIcon = collectIcon;
    this.shareIcon = shareIcon;
    // Each aliased pair is assigned from one argument, so popupAnchor is the same reference as
    // switchMarketIcon and swipeContainer is the same reference as marketSwipeList.
    this.switchMarketIcon = switchMarketIcon;
    this.popupAnchor = switchMarketIcon;
    this.layoutRoot = layoutRoot;
    this.marketSwipeList = marketSwipeList;
    this.swipeContainer = marketSwipeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketInfoActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketInfoActionbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked. A null parent therefore
    // works with attachToParent false but fails in addView when it is true.
    View root = inflater.inflate(R.layout.view_market_info_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketInfoActionbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies which view is missing. For
    // example, a layout lacking iv_share yields a message ending in id/iv_share once the earlier
    // four lookups succeed.
    int id;
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_market;
      ImageView switchMarketIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketIcon == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the six earlier views are found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.rv_market_swipe;
      RecyclerView marketSwipeList = ViewBindings.findChildViewById(rootView, id);
      if (marketSwipeList == null) {
        break missingId;
      }

      return new ViewMarketInfoActionbarBinding((ConstraintLayout) rootView, barrierRight,
          closeIcon, backIcon, collectIcon, shareIcon, switchMarketIcon, layoutRoot,
          marketSwipeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

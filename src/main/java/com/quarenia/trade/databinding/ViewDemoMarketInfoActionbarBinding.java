/*
 * Binds the demo market info action bar: a root LinearLayout holding a RecyclerView and three
 * ImageViews. inflate builds the tree, and bind resolves rv_market_swipe, iv_collect, iv_back and
 * iv_share in that order, returning a binding only if all four exist. Nothing here configures the
 * RecyclerView, so callers attach its adapter.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The demo trading market info action bar: the swipeable market list and the favourite icon.
 */
public final class ViewDemoMarketInfoActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMarketSwipe;

  @NonNull
  public final ImageView ivCollect;

  /**
   * The parameter order (list, collect, back, share) differs from the field order. The assignments
   * go by name, but the three ImageView parameters share a type, so a swap in bind's call would
   * compile and, for example, put the back icon into ivShare.
   */
  private ViewDemoMarketInfoActionbarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMarketSwipe, @NonNull ImageView ivCollect, @NonNull ImageView ivBack, @NonNull ImageView ivShare) {
    this.ivShare = ivShare;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.rvMarketSwipe = rvMarketSwipe;
    this.ivCollect = ivCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDemoMarketInfoActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDemoMarketInfoActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params, and adding to it happens
    // below.
    View root = inflater.inflate(R.layout.view_demo_market_info_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDemoMarketInfoActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_market_swipe;
      RecyclerView rvMarketSwipe = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketSwipe == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the order the fields are declared in.
      return new ViewDemoMarketInfoActionbarBinding((LinearLayout) rootView, rvMarketSwipe, ivCollect, ivBack, ivShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

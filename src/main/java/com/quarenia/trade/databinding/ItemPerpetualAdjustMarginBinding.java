/*
 * Wraps an inflated item_perpetual_adjust_margin layout: fourteen children under a
 * ConstraintLayout root, twelve of them TextViews plus a SimpleLoadMoreRecyclerView and a
 * SwipeRefreshLayout. A caller gets an instance from inflate, which inflates the layout and
 * optionally attaches it, or from bind when the view already exists. Either way bind does every
 * lookup and the private constructor only stores the results. All fields are final and set once.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual adjust margin that the code reads.
 */
public final class ItemPerpetualAdjustMarginBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Declared as SimpleLoadMoreRecyclerView, so if the view with ID margin_adjust_list is some
   * other class, the assignment in bind fails with ClassCastException rather than producing a null
   * result.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView marginAdjustList;

  /**
   * Found by its own ID like the others; bind records no parent-child relation between this layout
   * and the list.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInitialMargin;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvMarginChange;

  @NonNull
  public final TextView tvSettlementAssetPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle9;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters are positional and twelve share the TextView type, so reordering arguments in bind
   * would still compile but put views in the wrong fields.
   */
  private ItemPerpetualAdjustMarginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull SimpleLoadMoreRecyclerView marginAdjustList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvInitialMargin, @NonNull TextView tvLeverage, @NonNull TextView tvLiquidationPrice, @NonNull TextView tvMarginChange, @NonNull TextView tvSettlementAssetPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle3, @NonNull TextView tvTitle5, @NonNull TextView tvTitle7, @NonNull TextView tvTitle9, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.marginAdjustList = marginAdjustList;
    this.refreshLayout = refreshLayout;
    this.tvInitialMargin = tvInitialMargin;
    this.tvLeverage = tvLeverage;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvMarginChange = tvMarginChange;
    this.tvSettlementAssetPrice = tvSettlementAssetPrice;
    this.tvTime = tvTime;
    this.tvTitle3 = tvTitle3;
    this.tvTitle5 = tvTitle5;
    this.tvTitle7 = tvTitle7;
    this.tvTitle9 = tvTitle9;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualAdjustMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the new root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualAdjustMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as true would make inflate return the parent, which bind would then
    // search; false keeps root pointing at the new layout. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_perpetual_adjust_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualAdjustMarginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written; the first null breaks out with id still holding that
    // lookup's ID, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.margin_adjust_list;
      SimpleLoadMoreRecyclerView marginAdjustList = ViewBindings.findChildViewById(rootView, id);
      if (marginAdjustList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_initial_margin;
      TextView tvInitialMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMargin == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_margin_change;
      TextView tvMarginChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginChange == null) {
        break missingId;
      }

      id = R.id.tv_settlement_asset_price;
      TextView tvSettlementAssetPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementAssetPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_title9;
      TextView tvTitle9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle9 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemPerpetualAdjustMarginBinding((ConstraintLayout) rootView, emptyText, marginAdjustList, refreshLayout, tvInitialMargin, tvLeverage, tvLiquidationPrice, tvMarginChange, tvSettlementAssetPrice, tvTime, tvTitle3, tvTitle5, tvTitle7, tvTitle9, tvType);
    }
    // getResourceName turns the numeric ID into a readable name; a missing tv_title9, for example,
    // yields a message ending in package:id/tv_title9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

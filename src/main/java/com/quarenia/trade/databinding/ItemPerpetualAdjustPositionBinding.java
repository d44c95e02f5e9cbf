/*
 * Wraps an inflated item_perpetual_adjust_position layout and resolves sixteen children beneath a
 * ConstraintLayout root: fourteen TextViews, a SimpleLoadMoreRecyclerView and a
 * SwipeRefreshLayout. inflate builds the view and hands it to bind, and bind may also be called
 * directly on a view inflated elsewhere. bind finds each child in a fixed order, throws on the
 * first absent one, and otherwise builds the instance, which holds only final references.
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
 * The views of item perpetual adjust position that the code reads.
 */
public final class ItemPerpetualAdjustPositionBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Must be a SimpleLoadMoreRecyclerView in the layout; a different class under
   * position_adjust_list makes bind throw ClassCastException.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView positionAdjustList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Several IDs here, such as empty_text, refresh_layout and tv_initial_margin, are also used by
   * the item_perpetual_adjust_margin binding; that does not clash, because each bind searches only
   * below the root it is given.
   */
  @NonNull
  public final TextView tvInitialMargin;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvMarginChange;

  @NonNull
  public final TextView tvPositionAdjustTitle1;

  @NonNull
  public final TextView tvPositionSize;

  @NonNull
  public final TextView tvRealizedPnl;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvType;

  /**
   * The argument order must match the call at the end of bind; since fourteen parameters are
   * TextViews, a swap still compiles and silently puts views in the wrong fields.
   */
  private ItemPerpetualAdjustPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull SimpleLoadMoreRecyclerView positionAdjustList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvInitialMargin, @NonNull TextView tvLeverage, @NonNull TextView tvLiquidationPrice, @NonNull TextView tvMarginChange, @NonNull TextView tvPositionAdjustTitle1, @NonNull TextView tvPositionSize, @NonNull TextView tvRealizedPnl, @NonNull TextView tvTime, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle7, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.positionAdjustList = positionAdjustList;
    this.refreshLayout = refreshLayout;
    this.tvInitialMargin = tvInitialMargin;
    this.tvLeverage = tvLeverage;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvMarginChange = tvMarginChange;
    this.tvPositionAdjustTitle1 = tvPositionAdjustTitle1;
    this.tvPositionSize = tvPositionSize;
    this.tvRealizedPnl = tvRealizedPnl;
    this.tvTime = tvTime;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle7 = tvTitle7;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualAdjustPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualAdjustPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams because attachToRoot is false;
    // attachToParent then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_adjust_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualAdjustPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then searches, so at the break id names the missing child.
    // With tv_realized_pnl absent, for example, the nine lookups before it succeed and the six
    // after it are skipped.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.position_adjust_list;
      SimpleLoadMoreRecyclerView positionAdjustList = ViewBindings.findChildViewById(rootView, id);
      if (positionAdjustList == null) {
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

      id = R.id.tv_position_adjust_title1;
      TextView tvPositionAdjustTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAdjustTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_position_size;
      TextView tvPositionSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSize == null) {
        break missingId;
      }

      id = R.id.tv_realized_pnl;
      TextView tvRealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnl == null) {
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

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Every lookup has succeeded by here; a root that is not a ConstraintLayout fails at this
      // cast with ClassCastException.
      return new ItemPerpetualAdjustPositionBinding((ConstraintLayout) rootView, emptyText, positionAdjustList, refreshLayout, tvInitialMargin, tvLeverage, tvLiquidationPrice, tvMarginChange, tvPositionAdjustTitle1, tvPositionSize, tvRealizedPnl, tvTime, tvTitle3, tvTitle4, tvTitle5, tvTitle7, tvType);
    }
    // The exception carries the resource name, ending for example in id/tv_realized_pnl, rather
    // than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct, typed references to the eighteen child views of the
 * item_perpetual_history_position layout and to its ConstraintLayout root, so callers reach them
 * without lookups of their own. Either inflate overload inflates the layout and hands the
 * resulting root to bind. bind can also be called by itself on a view inflated elsewhere. bind
 * looks up every required child by ID in a fixed order and passes them all to the private
 * constructor, or throws on the first one it cannot find. Every reference is final and set once,
 * so a binding stays tied to the single view tree it was built from.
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
 * The views of item perpetual history position that the code reads.
 */
public final class ItemPerpetualHistoryPositionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); bind casts the view it receives to
   * ConstraintLayout, so a layout with another root type fails before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositionOverview;

  @NonNull
  public final TextView closeTime;

  /**
   * Typed only as View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View containerLoading;

  @NonNull
  public final TextView createTime;

  /**
   * Typed as SimpleLoadMoreRecyclerView, so the assignment in bind throws ClassCastException if
   * the view under this ID is of some other class.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView openPrice;

  @NonNull
  public final TextView positionOpen;

  @NonNull
  public final TextView positionProfit;

  @NonNull
  public final TextView positionProfitValue;

  @NonNull
  public final TextView positionQuantity;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final TextView positionValueTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvOpenAvgPrice;

  @NonNull
  public final TextView tvShareFee;

  @NonNull
  public final TextView tvSide;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores references and does no lookups.
   */
  private ItemPerpetualHistoryPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPositionOverview, @NonNull TextView closeTime, @NonNull View containerLoading, @NonNull TextView createTime, @NonNull SimpleLoadMoreRecyclerView dataList, @NonNull TextView emptyText, @NonNull TextView openPrice, @NonNull TextView positionOpen, @NonNull TextView positionProfit, @NonNull TextView positionProfitValue, @NonNull TextView positionQuantity, @NonNull TextView positionValue, @NonNull TextView positionValueTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvMarketName, @NonNull TextView tvOpenAvgPrice, @NonNull TextView tvShareFee, @NonNull TextView tvSide) {
    this.rootView = rootView;
    this.btnPositionOverview = btnPositionOverview;
    this.closeTime = closeTime;
    this.containerLoading = containerLoading;
    this.createTime = createTime;
    this.dataList = dataList;
    this.emptyText = emptyText;
    this.openPrice = openPrice;
    this.positionOpen = positionOpen;
    this.positionProfit = positionProfit;
    this.positionProfitValue = positionProfitValue;
    this.positionQuantity = positionQuantity;
    this.positionValue = positionValue;
    this.positionValueTitle = positionValueTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMarketName = tvMarketName;
    this.tvOpenAvgPrice = tvOpenAvgPrice;
    this.tvShareFee = tvShareFee;
    this.tvSide = tvSide;
  }

  /**
   * Returns the same root instance on every call; after inflate with attachToParent false, the
   * caller must add this view to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemPerpetualHistoryPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ItemPerpetualHistoryPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind must
    // receive; with true it would return parent instead. Passing parent still lets the inflater
    // build layout params that suit it.
    View root = inflater.inflate(R.layout.item_perpetual_history_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child, so the lookup order decides which ID an error names when
   * several are missing; a binding is built only when all eighteen are found.
   */
  @NonNull
  public static ItemPerpetualHistoryPositionBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_position_overview;
      // findChildViewById returns a generic type, so this assignment casts to TextView; a view of
      // another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      TextView btnPositionOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionOverview == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.container_loading;
      View containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.data_list;
      SimpleLoadMoreRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.open_price;
      TextView openPrice = ViewBindings.findChildViewById(rootView, id);
      if (openPrice == null) {
        break missingId;
      }

      id = R.id.position_open;
      TextView positionOpen = ViewBindings.findChildViewById(rootView, id);
      if (positionOpen == null) {
        break missingId;
      }

      id = R.id.position_profit;
      TextView positionProfit = ViewBindings.findChildViewById(rootView, id);
      if (positionProfit == null) {
        break missingId;
      }

      id = R.id.position_profit_value;
      TextView positionProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (positionProfitValue == null) {
        break missingId;
      }

      id = R.id.position_quantity;
      TextView positionQuantity = ViewBindings.findChildViewById(rootView, id);
      if (positionQuantity == null) {
        break missingId;
      }

      id = R.id.position_value;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.position_value_title;
      TextView positionValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionValueTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_open_avg_price;
      TextView tvOpenAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_share_fee;
      TextView tvShareFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFee == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemPerpetualHistoryPositionBinding((ConstraintLayout) rootView, btnPositionOverview, closeTime, containerLoading, createTime, dataList, emptyText, openPrice, positionOpen, positionProfit, positionProfitValue, positionQuantity, positionValue, positionValueTitle, swipeRefreshLayout, tvMarketName, tvOpenAvgPrice, tvShareFee, tvSide);
    }
    // Converts the integer ID to its full resource name in package:type/entry form; if close_time
    // were the first absent view, the message would end in id/close_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the name, not the number, of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the perpetual strategy order layout and keeps final references to nineteen child views of
 * its ConstraintLayout root: eleven text views, a LeftRightRatioBar, a RecyclerView and six plain
 * views. Data flows one way: a layout inflater or an existing tree goes into bind, which finds
 * each id in turn and passes all nineteen views to the private constructor. The instance holds no
 * other state, and anything shown in the views is set by the code that holds it. A failed lookup
 * throws NullPointerException with the id's resource name before any instance exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.quarenia.trade.modules.perpetual.widget.LeftRightRatioBar;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment perpetual strategy order that the code reads.
 */
public final class FragmentPerpetualStrategyOrderBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as ConstraintLayout, narrower than the View that
   * ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView buyCountView;

  /**
   * Despite the name, a plain View: no nested binding object is built for it here, so any children
   * it has are not exposed by this class.
   */
  @NonNull
  public final View buyOrderBinding;

  @NonNull
  public final View emptyHint;

  /**
   * emptyHint and emptyView are both plain View fields bound from separate ids; bind only checks
   * that each exists.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView floatProfit;

  @NonNull
  public final TextView floatProfitPercentView;

  @NonNull
  public final TextView gridOrderAmount;

  @NonNull
  public final TextView holdPositionAmount;

  @NonNull
  public final TextView liquidationPrice;

  @NonNull
  public final TextView liquidationPriceLabel;

  @NonNull
  public final TextView openPrice;

  /**
   * Typed as the app's LeftRightRatioBar, so the view at order_count_bar must be that class or a
   * subclass or bind throws ClassCastException.
   */
  @NonNull
  public final LeftRightRatioBar orderCountBar;

  @NonNull
  public final View ordersContent;

  /**
   * No adapter or layout manager is set here; bind only finds the view.
   */
  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final TextView positionAmount;

  @NonNull
  public final View runningOnlyView;

  @NonNull
  public final TextView sellCountView;

  @NonNull
  public final View sellOrderBinding;

  /**
   * Positional parameters mirror the field order; eleven share TextView and six share View, so a
   * reordering on either side compiles and swaps views silently.
   */
  private FragmentPerpetualStrategyOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView averagePrice, @NonNull TextView buyCountView, @NonNull View buyOrderBinding, @NonNull View emptyHint, @NonNull View emptyView, @NonNull TextView floatProfit, @NonNull TextView floatProfitPercentView, @NonNull TextView gridOrderAmount, @NonNull TextView holdPositionAmount, @NonNull TextView liquidationPrice, @NonNull TextView liquidationPriceLabel, @NonNull TextView openPrice, @NonNull LeftRightRatioBar orderCountBar, @NonNull View ordersContent, @NonNull RecyclerView ordersRecyclerView, @NonNull TextView positionAmount, @NonNull View runningOnlyView, @NonNull TextView sellCountView, @NonNull View sellOrderBinding) {
    this.rootView = rootView;
    this.averagePrice = averagePrice;
    this.buyCountView = buyCountView;
    this.buyOrderBinding = buyOrderBinding;
    this.emptyHint = emptyHint;
    this.emptyView = emptyView;
    this.floatProfit = floatProfit;
    this.floatProfitPercentView = floatProfitPercentView;
    this.gridOrderAmount = gridOrderAmount;
    this.holdPositionAmount = holdPositionAmount;
    this.liquidationPrice = liquidationPrice;
    this.liquidationPriceLabel = liquidationPriceLabel;
    this.openPrice = openPrice;
    this.orderCountBar = orderCountBar;
    this.ordersContent = ordersContent;
    this.ordersRecyclerView = ordersRecyclerView;
    this.positionAmount = positionAmount;
    this.runningOnlyView = runningOnlyView;
    this.sellCountView = sellCountView;
    this.sellOrderBinding = sellOrderBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualStrategyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualStrategyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; the parent, when given,
    // only shapes its layout params here.
    View root = inflater.inflate(R.layout.fragment_perpetual_strategy_order, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualStrategyOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // shared error path, with id left at the failing resource.
    missingId: {
      id = R.id.average_price;
      TextView averagePrice = ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.buy_count_view;
      TextView buyCountView = ViewBindings.findChildViewById(rootView, id);
      if (buyCountView == null) {
        break missingId;
      }

      id = R.id.buy_order_binding;
      // Bound as View with no narrower cast, so whatever class the layout uses at
      // buy_order_binding is accepted.
      View buyOrderBinding = ViewBindings.findChildViewById(rootView, id);
      if (buyOrderBinding == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      View emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.float_profit;
      TextView floatProfit = ViewBindings.findChildViewById(rootView, id);
      if (floatProfit == null) {
        break missingId;
      }

      id = R.id.float_profit_percent_view;
      TextView floatProfitPercentView = ViewBindings.findChildViewById(rootView, id);
      if (floatProfitPercentView == null) {
        break missingId;
      }

      id = R.id.grid_order_amount;
      TextView gridOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (gridOrderAmount == null) {
        break missingId;
      }

      id = R.id.hold_position_amount;
      TextView holdPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (holdPositionAmount == null) {
        break missingId;
      }

      id = R.id.liquidation_price;
      TextView liquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPrice == null) {
        break missingId;
      }

      id = R.id.liquidation_price_label;
      TextView liquidationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPriceLabel == null) {
        break missingId;
      }

      id = R.id.open_price;
      TextView openPrice = ViewBindings.findChildViewById(rootView, id);
      if (openPrice == null) {
        break missingId;
      }

      id = R.id.order_count_bar;
      LeftRightRatioBar orderCountBar = ViewBindings.findChildViewById(rootView, id);
      if (orderCountBar == null) {
        break missingId;
      }

      id = R.id.orders_content;
      View ordersContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersContent == null) {
        break missingId;
      }

      id = R.id.orders_recycler_view;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_amount;
      TextView positionAmount = ViewBindings.findChildViewById(rootView, id);
      if (positionAmount == null) {
        break missingId;
      }

      id = R.id.running_only_view;
      View runningOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (runningOnlyView == null) {
        break missingId;
      }

      id = R.id.sell_count_view;
      TextView sellCountView = ViewBindings.findChildViewById(rootView, id);
      if (sellCountView == null) {
        break missingId;
      }

      id = R.id.sell_order_binding;
      View sellOrderBinding = ViewBindings.findChildViewById(rootView, id);
      if (sellOrderBinding == null) {
        break missingId;
      }

      // Reached once all nineteen lookups return non-null; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentPerpetualStrategyOrderBinding((ConstraintLayout) rootView, averagePrice, buyCountView, buyOrderBinding, emptyHint, emptyView, floatProfit, floatProfitPercentView, gridOrderAmount, holdPositionAmount, liquidationPrice, liquidationPriceLabel, openPrice, orderCountBar, ordersContent, ordersRecyclerView, positionAmount, runningOnlyView, sellCountView, sellOrderBinding);
    }
    // For example, a missing running_only_view breaks out with id equal to R.id.running_only_view,
    // and the message ends in that id's package:id/running_only_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

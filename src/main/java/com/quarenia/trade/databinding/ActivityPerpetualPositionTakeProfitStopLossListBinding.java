/*
 * Binds the layout listing take-profit/stop-loss orders for a perpetual position: an action bar, a
 * header with market, side, leverage and label/value pairs for amount, average, break-even and
 * liquidation prices, then a tab layout over a ViewPager2 and buttons to add and cancel all. Both
 * inflate overloads end in bind, which looks up all nineteen required children in a fixed order,
 * binding the action bar through its own nested binding, and throws with the name of the first
 * missing ID. The constructor only stores these references and never reassigns them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPerpetualPositionTakeProfitStopLossListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the action bar; the views inside it are reached through this object.
   */
  @NonNull
  public final ViewActionbar3Binding actionbar;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and draw nothing;
   * they are still required lookups, so a layout without them fails in bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FillButton btnAdd;

  /**
   * Typed as plain View because bind only needs its ID and base View methods.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Prices are held as value/label pairs, each half with its own required ID, so hiding a row
   * means changing both views.
   */
  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvAveragePriceLabel;

  @NonNull
  public final TextView tvBreakEvenPrice;

  @NonNull
  public final TextView tvBreakEvenPriceLabel;

  /**
   * Uses the app's TextWithDrawableView, so the layout must declare that class at tv_cancel_all or
   * the generic lookup returns a mistyped view.
   */
  @NonNull
  public final TextWithDrawableView tvCancelAll;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvLiqPriceLabel;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPositionAmount;

  @NonNull
  public final TextView tvPositionAmountLabel;

  @NonNull
  public final TextView tvSide;

  /**
   * A ViewPager2, unlike the SupportRTLViewPager used in the position detail binding; the two tab
   * setups are not interchangeable.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches bind's lookup order; bind passes the nested action bar binding in the
   * second position, not the raw action bar view.
   */
  private ActivityPerpetualPositionTakeProfitStopLossListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbar3Binding actionbar, @NonNull Barrier barrier,
      @NonNull FillButton btnAdd, @NonNull View dividerTop, @NonNull Guideline guideline,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAveragePrice,
      @NonNull TextView tvAveragePriceLabel, @NonNull TextView tvBreakEvenPrice,
      @NonNull TextView tvBreakEvenPriceLabel, @NonNull TextWithDrawableView tvCancelAll,
      @NonNull TextView tvLeverage, @NonNull TextView tvLiqPrice,
      @NonNull TextView tvLiqPriceLabel, @NonNull TextView tvMarket,
      @NonNull TextView tvPositionAmount, @NonNull TextView tvPositionAmountLabel,
      @NonNull TextView tvSide, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.barrier = barrier;
    this.btnAdd = btnAdd;
    this.dividerTop = dividerTop;
    this.guideline = guideline;
    this.tabLayout = tabLayout;
    this.tvAveragePrice = tvAveragePrice;
    this.tvAveragePriceLabel = tvAveragePriceLabel;
    this.tvBreakEvenPrice = tvBreakEvenPrice;
    this.tvBreakEvenPriceLabel = tvBreakEvenPriceLabel;
    this.tvCancelAll = tvCancelAll;
    this.tvLeverage = tvLeverage;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvMarket = tvMarket;
    this.tvPositionAmount = tvPositionAmount;
    this.tvPositionAmountLabel = tvPositionAmountLabel;
    this.tvSide = tvSide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualPositionTakeProfitStopLossListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualPositionTakeProfitStopLossListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_perpetual_position_take_profit_stop_loss_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualPositionTakeProfitStopLossListBinding bind(
      @NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID searched, which the lines after
    // the block turn into the exception message.
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Views inside the action bar are resolved by ViewActionbar3Binding.bind, not by this
      // block's lookups.
      ViewActionbar3Binding binding_actionbar = ViewActionbar3Binding.bind(actionbar);

      // This ID comes from a different R class than the other lookups, so the lookup succeeds only
      // if that constant equals the ID the layout gave the barrier.
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_add;
      FillButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Each value is checked just before its label; if both views of a pair are missing, the
      // value's ID is reported.
      id = R.id.tv_average_price;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_average_price_label;
      TextView tvAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_break_even_price;
      TextView tvBreakEvenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakEvenPrice == null) {
        break missingId;
      }

      id = R.id.tv_break_even_price_label;
      TextView tvBreakEvenPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakEvenPriceLabel == null) {
        break missingId;
      }

      // The generic lookup infers TextWithDrawableView from the assignment target; a view of
      // another class at this ID passes the null check and fails with ClassCastException here.
      id = R.id.tv_cancel_all;
      TextWithDrawableView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_label;
      TextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_position_amount;
      TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmount == null) {
        break missingId;
      }

      id = R.id.tv_position_amount_label;
      TextView tvPositionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // Checked last, so a layout missing only the pager fails after all the other views have been
      // found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes a LinearLayout root, and the
      // nested action bar binding takes the place of the raw action bar view.
      return new ActivityPerpetualPositionTakeProfitStopLossListBinding((LinearLayout) rootView,
          binding_actionbar, barrier, btnAdd, dividerTop, guideline, tabLayout, tvAveragePrice,
          tvAveragePriceLabel, tvBreakEvenPrice, tvBreakEvenPriceLabel, tvCancelAll, tvLeverage,
          tvLiqPrice, tvLiqPriceLabel, tvMarket, tvPositionAmount, tvPositionAmountLabel, tvSide,
          viewPager);
    }
    // For example, if divider_top is the first absent view, id holds divider_top here and the
    // message names it, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

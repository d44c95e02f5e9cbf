/*
 * Binds the on-chain exchange list header, a LinearLayout with a horizontally scrolling tab row
 * (assets, current, history) with indicators, an operation area with a hide-other-market check
 * box, a cancel-all control, market price labels, dividers and an order-list jump icon. The
 * inflate overloads inflate R.layout.layout_on_chain_exchange_list_header and pass the root to
 * bind. bind looks up sixteen children by id in a fixed order and reuses the root as
 * rootContainer. The first absent child stops bind with a NullPointerException naming its
 * resource, so a returned binding has all seventeen public fields set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutOnChainExchangeListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonCheckBox hideOtherMarketCheckBox;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final LinearLayout subTabsLayout;

  /**
   * Divider and indicator fields are typed as plain View, so their lookups accept whatever view
   * type the layout uses for these ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View indicatorAssets;

  @NonNull
  public final View indicatorCurrent;

  @NonNull
  public final View indicatorHistory;

  @NonNull
  public final ImageView jumpOrderListIcon;

  /**
   * The same object as rootView, exposed publicly under this name in addition to getRoot.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final HorizontalScrollView scrollViewTab;

  @NonNull
  public final TextWithDrawableView cancelAll;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView planMarketPrice;

  @NonNull
  public final TextView tabAssets;

  @NonNull
  public final TextView tabCurrent;

  @NonNull
  public final TextView tabHistory;

  @NonNull
  public final View operationDivider;

  private LayoutOnChainExchangeListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCheckBox hideOtherMarketCheckBox,
      @NonNull ConstraintLayout operationLayout, @NonNull LinearLayout subTabsLayout,
      @NonNull View divider, @NonNull View indicatorAssets, @NonNull View indicatorCurrent,
      @NonNull View indicatorHistory, @NonNull ImageView jumpOrderListIcon,
      @NonNull LinearLayout rootContainer, @NonNull HorizontalScrollView scrollViewTab,
      @NonNull TextWithDrawableView cancelAll, @NonNull TextView marketPrice,
      @NonNull TextView planMarketPrice, @NonNull TextView tabAssets, @NonNull TextView tabCurrent,
      @NonNull TextView tabHistory, @NonNull View operationDivider) {
    this.rootView = rootView;
    this.hideOtherMarketCheckBox = hideOtherMarketCheckBox;
    this.operationLayout = operationLayout;
    this.subTabsLayout = subTabsLayout;
    this.divider = divider;
    this.indicatorAssets = indicatorAssets;
    this.indicatorCurrent = indicatorCurrent;
    this.indicatorHistory = indicatorHistory;
    this.jumpOrderListIcon = jumpOrderListIcon;
    this.rootContainer = rootContainer;
    this.scrollViewTab = scrollViewTab;
    this.cancelAll = cancelAll;
    this.marketPrice = marketPrice;
    this.planMarketPrice = planMarketPrice;
    this.tabAssets = tabAssets;
    this.tabCurrent = tabCurrent;
    this.tabHistory = tabHistory;
    this.operationDivider = operationDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnChainExchangeListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnChainExchangeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that the addView below is the only attach. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_on_chain_exchange_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnChainExchangeListHeaderBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies exactly the first missing
    // child.
    int id;
    missingId: {
      // The lookup returns whatever type the caller expects. A view with this id that is not a
      // CommonCheckBox throws ClassCastException here rather than breaking out.
      id = R.id.cb_hide_other_market;
      CommonCheckBox hideOtherMarketCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideOtherMarketCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      ConstraintLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.cl_sub_tabs;
      LinearLayout subTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // A plain View target accepts any view type, so the only failure for these View lookups is
      // the id being absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator_assets;
      View indicatorAssets = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAssets == null) {
        break missingId;
      }

      id = R.id.indicator_current;
      View indicatorCurrent = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCurrent == null) {
        break missingId;
      }

      id = R.id.indicator_history;
      View indicatorHistory = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHistory == null) {
        break missingId;
      }

      id = R.id.iv_jump_order_list;
      ImageView jumpOrderListIcon = ViewBindings.findChildViewById(rootView, id);
      if (jumpOrderListIcon == null) {
        break missingId;
      }

      // The root doubles as rootContainer. This cast comes after eight lookups, so a wrong root
      // type shows up as ClassCastException only once those eight views were found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.scroll_view_tab;
      HorizontalScrollView scrollViewTab = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewTab == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all;
      // The cancel-all control must be a TextWithDrawableView. A plain TextView with this id fails
      // with ClassCastException.
      TextWithDrawableView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_market_price;
      TextView planMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_tab_assets;
      TextView tabAssets = ViewBindings.findChildViewById(rootView, id);
      if (tabAssets == null) {
        break missingId;
      }

      id = R.id.tv_tab_current;
      TextView tabCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tabCurrent == null) {
        break missingId;
      }

      id = R.id.tv_tab_history;
      TextView tabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      id = R.id.view_operation_divider;
      View operationDivider = ViewBindings.findChildViewById(rootView, id);
      if (operationDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is cast again for the private
      // rootView field.
      return new LayoutOnChainExchangeListHeaderBinding((LinearLayout) rootView,
          hideOtherMarketCheckBox, operationLayout, subTabsLayout, divider, indicatorAssets,
          indicatorCurrent, indicatorHistory, jumpOrderListIcon, rootContainer, scrollViewTab,
          cancelAll, marketPrice, planMarketPrice, tabAssets, tabCurrent, tabHistory,
          operationDivider);
    }
    // The saved id is turned into its resource name. For example, a header layout without the
    // operation divider reports the name of R.id.view_operation_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

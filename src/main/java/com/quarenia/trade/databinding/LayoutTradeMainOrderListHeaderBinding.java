/*
 * Binds the header shown above the trade order lists, built from
 * layout_trade_main_order_list_header, whose root is a LinearLayout. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind; bind may also be used on an
 * existing root. bind checks eighteen ids one after another and throws at the first one missing,
 * naming it through its resource name. Once all are found, the root becomes the binding's root.
 * Public fields expose the three tab texts with their indicator views, the horizontal tab
 * scroller, the normal and plan order texts, cancel-all, the hide-other-market check box, the jump
 * icon and the surrounding containers.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTradeMainOrderListHeaderBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to LinearLayout to produce it.
     */
    private final LinearLayout rootLayout;

    public final AppCompatCheckBox hideOtherMarketCheckBox;
    public final ConstraintLayout subTabsLayout;
    public final View divider;
    public final LinearLayout operationLayout;
    /**
     * The three indicator views are plain View fields, so any view type placed under these ids
     * satisfies bind.
     */
    public final View currentIndicator;
    public final View historyIndicator;
    public final View marginIndicator;
    public final ImageView jumpOrderListIcon;
    public final HorizontalScrollView tabScrollView;
    public final TextView cancelAllText;
    public final TextView normalOrderText;
    public final TextView planOrderText;
    public final TextView currentTabText;
    public final TextView historyTabText;
    public final TextView marginTabText;
    /**
     * Private and called only from bind after every lookup succeeds; the rootView2 argument is the
     * same object as rootLayout, cast at a different point in bind.
     */
    private LayoutTradeMainOrderListHeaderBinding(LinearLayout rootLayout, AppCompatCheckBox cbHideOtherMarket,
                                                  ConstraintLayout clSubTabs, View divider, LinearLayout flOperation,
                                                  Guideline guideline1, View indicatorCurrent, View indicatorHistory,
                                                  View indicatorMargin, ImageView ivJumpOrderList,
                                                  LinearLayout rootView2, HorizontalScrollView scrollViewTab,
                                                  TextView tvCancelAll, TextView tvNormalOrder,
                                                  TextView tvPlanOrder, TextView tvTabCurrent, TextView tvTabHistory,
                                                  TextView tvTabMargin) {
        this.rootLayout = rootLayout;
        this.hideOtherMarketCheckBox = cbHideOtherMarket;
        this.subTabsLayout = clSubTabs;
        this.divider = divider;
        this.operationLayout = flOperation;
        this.currentIndicator = indicatorCurrent;
        this.historyIndicator = indicatorHistory;
        this.marginIndicator = indicatorMargin;
        this.jumpOrderListIcon = ivJumpOrderList;
        this.tabScrollView = scrollViewTab;
        this.cancelAllText = tvCancelAll;
        this.normalOrderText = tvNormalOrder;
        this.planOrderText = tvPlanOrder;
        this.currentTabText = tvTabCurrent;
        this.historyTabText = tvTabHistory;
        this.marginTabText = tvTabMargin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static LayoutTradeMainOrderListHeaderBinding inflate(LayoutInflater inflater) {
        // Null parent and false: no layout params come from a parent, and the addView branch is
        // skipped, so no parent is required.
        return inflate(inflater, null, false);
    }

    public static LayoutTradeMainOrderListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the header's own root; with attachToRoot
        // true, it would return the parent, and bind would then search that instead.
        View root = inflater.inflate(R.layout.layout_trade_main_order_list_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTradeMainOrderListHeaderBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it naming the
        // missing view for the message after the block.
        missingId:
        {
            // Lookups follow alphabetical order of id name; if both tv_plan_order and
            // tv_tab_margin are absent, only tv_plan_order is reported, since the block exits
            // there.
            id = R.id.cb_hide_other_market;
            AppCompatCheckBox cbHideOtherMarket = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbHideOtherMarket == null) {
                break missingId;
            }
            id = R.id.cl_sub_tabs;
            ConstraintLayout clSubTabs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSubTabs == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.fl_operation;
            LinearLayout flOperation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (flOperation == null) {
                break missingId;
            }
            // The guideline's id, guideline_middle_1, differs from its variable name; its absence
            // aborts binding like any other view's.
            id = R.id.guideline_middle_1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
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
            id = R.id.indicator_margin;
            View indicatorMargin = ViewBindings.findChildViewById(rootView, id);
            if (indicatorMargin == null) {
                break missingId;
            }
            id = R.id.iv_jump_order_list;
            ImageView ivJumpOrderList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivJumpOrderList == null) {
                break missingId;
            }

            // This cast runs partway through the lookups, so a root that is not a LinearLayout
            // throws ClassCastException here before the remaining ids are checked.
            LinearLayout rootView2 = (LinearLayout) rootView;
            id = R.id.scroll_view_tab;
            // A view under this id that is not a HorizontalScrollView fails the cast with
            // ClassCastException rather than the missing-view error.
            HorizontalScrollView scrollViewTab = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollViewTab == null) {
                break missingId;
            }
            id = R.id.tv_cancel_all;
            TextView tvCancelAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAll == null) {
                break missingId;
            }
            id = R.id.tv_normal_order;
            TextView tvNormalOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNormalOrder == null) {
                break missingId;
            }
            id = R.id.tv_plan_order;
            TextView tvPlanOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlanOrder == null) {
                break missingId;
            }
            id = R.id.tv_tab_current;
            TextView tvTabCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabCurrent == null) {
                break missingId;
            }
            id = R.id.tv_tab_history;
            TextView tvTabHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabHistory == null) {
                break missingId;
            }
            // Last lookup; passing it guarantees that all eighteen views given to the constructor
            // are non-null.
            id = R.id.tv_tab_margin;
            TextView tvTabMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabMargin == null) {
                break missingId;
            }

            return new LayoutTradeMainOrderListHeaderBinding((LinearLayout) rootView, cbHideOtherMarket, clSubTabs,
                    divider, flOperation, guideline1, indicatorCurrent, indicatorHistory, indicatorMargin,
                    ivJumpOrderList, rootView2, scrollViewTab, tvCancelAll, tvNormalOrder, tvPlanOrder,
                    tvTabCurrent, tvTabHistory, tvTabMargin);
        }
        // Only reached through a break: for a missing tv_tab_history, id equals
        // R.id.tv_tab_history, and the message ends with its package-qualified name,
        // ":id/tv_tab_history".
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

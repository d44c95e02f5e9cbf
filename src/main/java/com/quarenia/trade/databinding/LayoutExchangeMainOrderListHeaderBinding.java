/*
 * Gives typed access to the order-list header: tab labels and their indicators, the sub-tab
 * container, a checkbox, a cancel control, a jump icon and a horizontal scroll container. inflate
 * builds the tree and bind runs seventeen child lookups in a fixed order. It stops at the first
 * absent id and names it in the exception. viewTabList is not a separate child but the root
 * itself, so each instance stores the same LinearLayout twice. Every reference is final and set
 * once by the private constructor.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutExchangeMainOrderListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under tv_cancel_all; it comes first in the field list but is the twelfth lookup in
     * bind, so field order is not the order in which missing views are reported.
     */
    @NonNull
    public final TextWithDrawableView cancelAll;

    @NonNull
    public final AppCompatCheckBox cbHideOtherMarket;

    @NonNull
    public final ConstraintLayout clSubTabs;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout flOperation;

    @NonNull
    public final View indicator;

    @NonNull
    public final View indicatorCurrent;

    @NonNull
    public final View indicatorHistory;

    @NonNull
    public final View indicatorMargin;

    @NonNull
    public final ImageView ivJumpOrderList;

    /**
     * Bound to the id guideline_middle_1, which does not match the field name, so that is the id
     * to look for in the layout.
     */
    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final TextView normalOrder;

    @NonNull
    public final TextView planOrder;

    @NonNull
    public final HorizontalScrollView scrollViewTab;

    @NonNull
    public final TextView tvTabCurrent;

    @NonNull
    public final TextView tvTabHistory;

    @NonNull
    public final TextView tvTabMargin;

    /**
     * The same object as rootView, so getRoot() and viewTabList are interchangeable.
     */
    @NonNull
    public final LinearLayout viewTabList;

    /**
     * viewTabList and rootView receive the same argument from bind.
     */
    private LayoutExchangeMainOrderListHeaderBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextWithDrawableView cancelAll, @NonNull AppCompatCheckBox cbHideOtherMarket,
                                                     @NonNull ConstraintLayout clSubTabs, @NonNull View divider, @NonNull LinearLayout flOperation,
                                                     @NonNull View indicator, @NonNull View indicatorCurrent, @NonNull View indicatorHistory,
                                                     @NonNull View indicatorMargin, @NonNull ImageView ivJumpOrderList,
                                                     @NonNull Guideline middleGuideline, @NonNull TextView normalOrder,
                                                     @NonNull TextView planOrder, @NonNull HorizontalScrollView scrollViewTab,
                                                     @NonNull TextView tvTabCurrent, @NonNull TextView tvTabHistory, @NonNull TextView tvTabMargin,
                                                     @NonNull LinearLayout viewTabList) {
        this.rootView = rootView;
        this.cancelAll = cancelAll;
        this.cbHideOtherMarket = cbHideOtherMarket;
        this.clSubTabs = clSubTabs;
        this.divider = divider;
        this.flOperation = flOperation;
        this.indicator = indicator;
        this.indicatorCurrent = indicatorCurrent;
        this.indicatorHistory = indicatorHistory;
        this.indicatorMargin = indicatorMargin;
        this.ivJumpOrderList = ivJumpOrderList;
        this.middleGuideline = middleGuideline;
        this.normalOrder = normalOrder;
        this.planOrder = planOrder;
        this.scrollViewTab = scrollViewTab;
        this.tvTabCurrent = tvTabCurrent;
        this.tvTabHistory = tvTabHistory;
        this.tvTabMargin = tvTabMargin;
        this.viewTabList = viewTabList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutExchangeMainOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExchangeMainOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params; the root is added
        // only through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_exchange_main_order_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutExchangeMainOrderListHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, and lookups run in the order of their id names.
        // For example, if both tv_plan_order and tv_tab_margin are missing, only tv_plan_order is
        // reported, because the chain stops at the first null.
        int id;
        id = R.id.cb_hide_other_market;
        AppCompatCheckBox cbHideOtherMarket = ViewBindings.findChildViewById(rootView, R.id.cb_hide_other_market);
        if (cbHideOtherMarket != null) {
            id = R.id.cl_sub_tabs;
            ConstraintLayout clSubTabs = ViewBindings.findChildViewById(rootView, R.id.cl_sub_tabs);
            if (clSubTabs != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    id = R.id.fl_operation;
                    LinearLayout flOperation = ViewBindings.findChildViewById(rootView, R.id.fl_operation);
                    if (flOperation != null) {
                        id = R.id.guideline_middle_1;
                        Guideline middleGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_middle_1);
                        if (middleGuideline != null) {
                            id = R.id.indicator;
                            View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
                            if (indicator != null) {
                                id = R.id.indicator_current;
                                View indicatorCurrent = ViewBindings.findChildViewById(rootView, R.id.indicator_current);
                                if (indicatorCurrent != null) {
                                    id = R.id.indicator_history;
                                    View indicatorHistory = ViewBindings.findChildViewById(rootView, R.id.indicator_history);
                                    if (indicatorHistory != null) {
                                        id = R.id.indicator_margin;
                                        View indicatorMargin = ViewBindings.findChildViewById(rootView, R.id.indicator_margin);
                                        if (indicatorMargin != null) {
                                            id = R.id.iv_jump_order_list;
                                            ImageView ivJumpOrderList = ViewBindings.findChildViewById(rootView, R.id.iv_jump_order_list);
                                            if (ivJumpOrderList != null) {
                                                // The root layout itself is exposed as viewTabList.
                                                LinearLayout viewTabList = (LinearLayout) rootView;
                                                id = R.id.scroll_view_tab;
                                                HorizontalScrollView scrollViewTab = ViewBindings.findChildViewById(rootView, R.id.scroll_view_tab);
                                                if (scrollViewTab != null) {
                                                    id = R.id.tv_cancel_all;
                                                    TextWithDrawableView cancelAll = ViewBindings.findChildViewById(rootView, R.id.tv_cancel_all);
                                                    if (cancelAll != null) {
                                                        id = R.id.tv_normal_order;
                                                        TextView normalOrder = ViewBindings.findChildViewById(rootView, R.id.tv_normal_order);
                                                        if (normalOrder != null) {
                                                            id = R.id.tv_plan_order;
                                                            TextView planOrder = ViewBindings.findChildViewById(rootView, R.id.tv_plan_order);
                                                            if (planOrder != null) {
                                                                id = R.id.tv_tab_current;
                                                                TextView tvTabCurrent = ViewBindings.findChildViewById(rootView, R.id.tv_tab_current);
                                                                if (tvTabCurrent != null) {
                                                                    id = R.id.tv_tab_history;
                                                                    TextView tvTabHistory = ViewBindings.findChildViewById(rootView, R.id.tv_tab_history);
                                                                    if (tvTabHistory != null) {
                                                                        id = R.id.tv_tab_margin;
                                                                        TextView tvTabMargin = ViewBindings.findChildViewById(rootView, R.id.tv_tab_margin);
                                                                        if (tvTabMargin != null) {
                                                                            // viewTabList is passed both as the root and as its
                                                                            // own field.
                                                                            return new LayoutExchangeMainOrderListHeaderBinding(viewTabList,
                                                                                    cancelAll, cbHideOtherMarket, clSubTabs, divider, flOperation, indicator, indicatorCurrent,
                                                                                    indicatorHistory, indicatorMargin, ivJumpOrderList, middleGuideline, normalOrder,
                                                                                    planOrder, scrollViewTab, tvTabCurrent, tvTabHistory, tvTabMargin, viewTabList);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if indicator and
        // indicator_current are found but indicator_history is not, id still holds
        // R.id.indicator_history and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

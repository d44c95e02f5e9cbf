/*
 * Gives typed access to an order list header with a LinearLayout root. The root holds a checkbox,
 * a sub-tab area, a banner container, five tab text views and five indicator views with matching
 * names, plus several other action and divider views. inflate builds the layout unattached,
 * optionally adds it to a parent and hands the root to bind. bind looks up twenty-one children by
 * id, in alphabetical order of field name, and constructs the binding only when every one is
 * found. The root is exposed twice, through getRoot and through rootLinearLayout, and both refer
 * to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutPerpetualMainOrderListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbHideOtherMarket;

    @NonNull
    public final ConstraintLayout clSubTabs;

    @NonNull
    public final View divider;

    /**
     * Typed as a LinearLayout, so the view with this id must be a LinearLayout or subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flOperation;

    @NonNull
    public final FrameLayout flPerpetualBannerContainer;

    /**
     * A single indicator view separate from the five tab-specific indicator views below; all six
     * are plain View references.
     */
    @NonNull
    public final View indicator;

    @NonNull
    public final View indicatorCurrentOrder;

    @NonNull
    public final View indicatorCurrentPosition;

    @NonNull
    public final View indicatorDemoAsset;

    @NonNull
    public final View indicatorHistoryOrder;

    @NonNull
    public final View indicatorStrategyOrder;

    @NonNull
    public final ImageView ivJumpOrderList;

    /**
     * The root itself, not a looked-up child; identical to what getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLinearLayout;

    @NonNull
    public final HorizontalScrollView scrollViewTab;

    @NonNull
    public final TextWithDrawableView tvCancelAll;

    @NonNull
    public final TextView tvNormalOrder;

    @NonNull
    public final TextView tvPlanOrder;

    @NonNull
    public final TextView tvTabCurrentOrder;

    @NonNull
    public final TextView tvTabCurrentPosition;

    @NonNull
    public final TextView tvTabDemoAsset;

    @NonNull
    public final TextView tvTabHistoryOrder;

    @NonNull
    public final TextView tvTabStrategyOrder;

    /**
     * Private, so instances come only from bind, which has checked every argument for null
     * beforehand.
     */
    private LayoutPerpetualMainOrderListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbHideOtherMarket,
            @NonNull ConstraintLayout clSubTabs,
            @NonNull View divider,
            @NonNull LinearLayout flOperation,
            @NonNull FrameLayout flPerpetualBannerContainer,
            @NonNull View indicator,
            @NonNull View indicatorCurrentOrder,
            @NonNull View indicatorCurrentPosition,
            @NonNull View indicatorDemoAsset,
            @NonNull View indicatorHistoryOrder,
            @NonNull View indicatorStrategyOrder,
            @NonNull ImageView ivJumpOrderList,
            @NonNull LinearLayout rootLinearLayout,
            @NonNull HorizontalScrollView scrollViewTab,
            @NonNull TextWithDrawableView tvCancelAll,
            @NonNull TextView tvNormalOrder,
            @NonNull TextView tvPlanOrder,
            @NonNull TextView tvTabCurrentOrder,
            @NonNull TextView tvTabCurrentPosition,
            @NonNull TextView tvTabDemoAsset,
            @NonNull TextView tvTabHistoryOrder,
            @NonNull TextView tvTabStrategyOrder) {
        this.rootView = rootView;
        this.cbHideOtherMarket = cbHideOtherMarket;
        this.clSubTabs = clSubTabs;
        this.divider = divider;
        this.flOperation = flOperation;
        this.flPerpetualBannerContainer = flPerpetualBannerContainer;
        this.indicator = indicator;
        this.indicatorCurrentOrder = indicatorCurrentOrder;
        this.indicatorCurrentPosition = indicatorCurrentPosition;
        this.indicatorDemoAsset = indicatorDemoAsset;
        this.indicatorHistoryOrder = indicatorHistoryOrder;
        this.indicatorStrategyOrder = indicatorStrategyOrder;
        this.ivJumpOrderList = ivJumpOrderList;
        this.rootLinearLayout = rootLinearLayout;
        this.scrollViewTab = scrollViewTab;
        this.tvCancelAll = tvCancelAll;
        this.tvNormalOrder = tvNormalOrder;
        this.tvPlanOrder = tvPlanOrder;
        this.tvTabCurrentOrder = tvTabCurrentOrder;
        this.tvTabCurrentPosition = tvTabCurrentPosition;
        this.tvTabDemoAsset = tvTabDemoAsset;
        this.tvTabHistoryOrder = tvTabHistoryOrder;
        this.tvTabStrategyOrder = tvTabStrategyOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualMainOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's declared layout parameters are not converted and the header is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerpetualMainOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, so the parent only supplies LayoutParams and root is the
        // header's own LinearLayout.
        View root = inflater.inflate(R.layout.layout_perpetual_main_order_list_header, parent, false);
        if (attachToParent) {
            // Only reached with a true flag; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerpetualMainOrderListHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the view that was not
        // found. With twenty-one lookups in sequence, a missing tv_plan_order means the five tab
        // text views after it are never searched.
        missingId: {
            id = R.id.cb_hide_other_market;
            // findChildViewById searches the root's descendants but not the root itself. Its
            // generic result is cast to the declared type, so an id that resolves to a different
            // widget class throws ClassCastException here.
            AppCompatCheckBox cbHideOtherMarket = ViewBindings.findChildViewById(rootView, id);
            if (cbHideOtherMarket == null) {
                break missingId;
            }

            id = R.id.cl_sub_tabs;
            ConstraintLayout clSubTabs = ViewBindings.findChildViewById(rootView, id);
            if (clSubTabs == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fl_operation;
            LinearLayout flOperation = ViewBindings.findChildViewById(rootView, id);
            if (flOperation == null) {
                break missingId;
            }

            id = R.id.fl_perpetual_banner_container;
            FrameLayout flPerpetualBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPerpetualBannerContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicator_current_order;
            View indicatorCurrentOrder = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCurrentOrder == null) {
                break missingId;
            }

            id = R.id.indicator_current_position;
            View indicatorCurrentPosition = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCurrentPosition == null) {
                break missingId;
            }

            id = R.id.indicator_demo_asset;
            View indicatorDemoAsset = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDemoAsset == null) {
                break missingId;
            }

            id = R.id.indicator_history_order;
            View indicatorHistoryOrder = ViewBindings.findChildViewById(rootView, id);
            if (indicatorHistoryOrder == null) {
                break missingId;
            }

            id = R.id.indicator_strategy_order;
            View indicatorStrategyOrder = ViewBindings.findChildViewById(rootView, id);
            if (indicatorStrategyOrder == null) {
                break missingId;
            }

            id = R.id.iv_jump_order_list;
            ImageView ivJumpOrderList = ViewBindings.findChildViewById(rootView, id);
            if (ivJumpOrderList == null) {
                break missingId;
            }

            // The root is reused instead of being looked up. This cast runs in the middle of the
            // lookups, so a root that is not a LinearLayout throws ClassCastException before
            // scroll_view_tab and the later views are checked.
            LinearLayout rootLinearLayout = (LinearLayout) rootView;

            id = R.id.scroll_view_tab;
            HorizontalScrollView scrollViewTab = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewTab == null) {
                break missingId;
            }

            id = R.id.tv_cancel_all;
            TextWithDrawableView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAll == null) {
                break missingId;
            }

            id = R.id.tv_normal_order;
            TextView tvNormalOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalOrder == null) {
                break missingId;
            }

            id = R.id.tv_plan_order;
            TextView tvPlanOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanOrder == null) {
                break missingId;
            }

            id = R.id.tv_tab_current_order;
            TextView tvTabCurrentOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTabCurrentOrder == null) {
                break missingId;
            }

            id = R.id.tv_tab_current_position;
            TextView tvTabCurrentPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvTabCurrentPosition == null) {
                break missingId;
            }

            id = R.id.tv_tab_demo_asset;
            TextView tvTabDemoAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDemoAsset == null) {
                break missingId;
            }

            id = R.id.tv_tab_history_order;
            TextView tvTabHistoryOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTabHistoryOrder == null) {
                break missingId;
            }

            id = R.id.tv_tab_strategy_order;
            TextView tvTabStrategyOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvTabStrategyOrder == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts refer to the same
            // object.
            return new LayoutPerpetualMainOrderListHeaderBinding((LinearLayout) rootView, cbHideOtherMarket,
                    clSubTabs, divider, flOperation, flPerpetualBannerContainer, indicator, indicatorCurrentOrder,
                    indicatorCurrentPosition, indicatorDemoAsset, indicatorHistoryOrder, indicatorStrategyOrder,
                    ivJumpOrderList, rootLinearLayout, scrollViewTab, tvCancelAll, tvNormalOrder, tvPlanOrder,
                    tvTabCurrentOrder, tvTabCurrentPosition, tvTabDemoAsset, tvTabHistoryOrder, tvTabStrategyOrder);
        }
        // The resource name has the form package:id/entry, so the message names the view's id
        // entry rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

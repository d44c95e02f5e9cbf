/*
 * Gives typed access to the dialog_fragment_order_type_select layout: a close icon, a title, and
 * four rows that each reuse the layout bound by ItemOrderTypeSelectBinding. bind finds each row's
 * root view by id and wraps it right away with ItemOrderTypeSelectBinding.bind. It then checks the
 * close icon and title and passes the four nested bindings and two views to the private
 * constructor. Either inflate overload builds the tree first and ends in the same bind call.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class DialogFragmentOrderTypeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a View; the row's own views are reached through it, and its
     * root is the view found by the item_limit id.
     */
    @NonNull
    public final ItemOrderTypeSelectBinding itemLimit;

    @NonNull
    public final ItemOrderTypeSelectBinding itemMarket;

    @NonNull
    public final ItemOrderTypeSelectBinding itemPlan;

    @NonNull
    public final ItemOrderTypeSelectBinding itemSegment;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextWithDrawableView tvTitle;

    /**
     * Stores the four row bindings in the fixed order limit, market, plan, segment; they share one
     * type, so the order of arguments in bind is what tells them apart.
     */
    private DialogFragmentOrderTypeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull ItemOrderTypeSelectBinding itemLimit, @NonNull ItemOrderTypeSelectBinding itemMarket,
            @NonNull ItemOrderTypeSelectBinding itemPlan, @NonNull ItemOrderTypeSelectBinding itemSegment,
            @NonNull ImageView ivClose, @NonNull TextWithDrawableView tvTitle) {
        this.rootView = rootView;
        this.itemLimit = itemLimit;
        this.itemMarket = itemMarket;
        this.itemPlan = itemPlan;
        this.itemSegment = itemSegment;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentOrderTypeSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false and, if asked, added to parent by hand below; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_order_type_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentOrderTypeSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.item_limit;
            // If this lookup succeeds but item_plan is missing later, the bindings already made
            // for limit and market are discarded, and the message names item_plan.
            View itemLimit = ViewBindings.findChildViewById(rootView, id);
            if (itemLimit == null) {
                break missingId;
            }
            ItemOrderTypeSelectBinding binditemLimit = ItemOrderTypeSelectBinding.bind(itemLimit);

            id = R.id.item_market;
            View itemMarket = ViewBindings.findChildViewById(rootView, id);
            if (itemMarket == null) {
                break missingId;
            }
            ItemOrderTypeSelectBinding binditemMarket = ItemOrderTypeSelectBinding.bind(itemMarket);

            id = R.id.item_plan;
            View itemPlan = ViewBindings.findChildViewById(rootView, id);
            if (itemPlan == null) {
                break missingId;
            }
            ItemOrderTypeSelectBinding binditemPlan = ItemOrderTypeSelectBinding.bind(itemPlan);

            id = R.id.item_segment;
            View itemSegment = ViewBindings.findChildViewById(rootView, id);
            if (itemSegment == null) {
                break missingId;
            }
            ItemOrderTypeSelectBinding binditemSegment = ItemOrderTypeSelectBinding.bind(itemSegment);

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six ids were found; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new DialogFragmentOrderTypeSelectBinding((LinearLayout) rootView, binditemLimit, binditemMarket,
                    binditemPlan, binditemSegment, ivClose, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the order-detail header layout, so callers fill the header
 * without repeated id lookups. An inflate overload creates the layout, adds it to a parent if
 * asked, and passes the new root to bind. bind can also be used alone on a view tree that already
 * exists. bind resolves nine required children in a fixed order and calls the private constructor
 * only when all of them are found, so every instance holds non-null references. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.OrderDetailItemView;


public final class ListViewOrderDetailHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; declared as LinearLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OrderDetailItemView orderDescribeCommissionedAmount;

    @NonNull
    public final OrderDetailItemView orderDescribeCommissionedPrice;

    @NonNull
    public final OrderDetailItemView orderDescribeDealAmount;

    @NonNull
    public final OrderDetailItemView orderDescribeDealAvgPrice;

    @NonNull
    public final OrderDetailItemView orderDescribeDealTotalPrice;

    @NonNull
    public final OrderDetailItemView orderDescribeFee;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvOrderDetailCreateTime;

    @NonNull
    public final TextView tvOrderDetailTradeType;

    /**
     * Private, so instances come only from bind, which passes each reference after checking that
     * it is not null.
     */
    private ListViewOrderDetailHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull OrderDetailItemView orderDescribeCommissionedAmount,
            @NonNull OrderDetailItemView orderDescribeCommissionedPrice,
            @NonNull OrderDetailItemView orderDescribeDealAmount,
            @NonNull OrderDetailItemView orderDescribeDealAvgPrice,
            @NonNull OrderDetailItemView orderDescribeDealTotalPrice,
            @NonNull OrderDetailItemView orderDescribeFee, @NonNull TextView tvDetail,
            @NonNull TextView tvOrderDetailCreateTime,
            @NonNull TextView tvOrderDetailTradeType) {
        this.rootView = rootView;
        this.orderDescribeCommissionedAmount = orderDescribeCommissionedAmount;
        this.orderDescribeCommissionedPrice = orderDescribeCommissionedPrice;
        this.orderDescribeDealAmount = orderDescribeDealAmount;
        this.orderDescribeDealAvgPrice = orderDescribeDealAvgPrice;
        this.orderDescribeDealTotalPrice = orderDescribeDealTotalPrice;
        this.orderDescribeFee = orderDescribeFee;
        this.tvDetail = tvDetail;
        this.tvOrderDetailCreateTime = tvOrderDetailCreateTime;
        this.tvOrderDetailTradeType = tvOrderDetailTradeType;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers get LinearLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached header with no parent, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static ListViewOrderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewOrderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the root gets layout params suited to it, but attachToRoot
        // is false, so the inflater returns the layout's own root rather than parent; attaching,
        // when requested, is done by the addView below.
        View root = inflater.inflate(R.layout.list_view_order_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order and stops at the first one absent; for example, if the
     * tree lacked order_describe_fee, five lookups succeed, the sixth returns null, and the
     * exception names that id.
     */
    @NonNull
    public static ListViewOrderDetailHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every missing-view check one shared error path: a break skips
        // the constructor call and falls through to the throw, with id still holding the view that
        // failed.
        missingId: {
            id = R.id.order_describe_commissioned_amount;
            OrderDetailItemView orderDescribeCommissionedAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeCommissionedAmount == null) {
                break missingId;
            }

            id = R.id.order_describe_commissioned_price;
            OrderDetailItemView orderDescribeCommissionedPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeCommissionedPrice == null) {
                break missingId;
            }

            id = R.id.order_describe_deal_amount;
            OrderDetailItemView orderDescribeDealAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeDealAmount == null) {
                break missingId;
            }

            id = R.id.order_describe_deal_avg_price;
            OrderDetailItemView orderDescribeDealAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeDealAvgPrice == null) {
                break missingId;
            }

            id = R.id.order_describe_deal_total_price;
            OrderDetailItemView orderDescribeDealTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeDealTotalPrice == null) {
                break missingId;
            }

            id = R.id.order_describe_fee;
            OrderDetailItemView orderDescribeFee = ViewBindings.findChildViewById(rootView, id);
            if (orderDescribeFee == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_order_detail_create_time;
            TextView tvOrderDetailCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetailCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_order_detail_trade_type;
            TextView tvOrderDetailTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetailTradeType == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // even when all nine children were found.
            return new ListViewOrderDetailHeaderBinding((LinearLayout) rootView,
                    orderDescribeCommissionedAmount, orderDescribeCommissionedPrice,
                    orderDescribeDealAmount, orderDescribeDealAvgPrice, orderDescribeDealTotalPrice,
                    orderDescribeFee, tvDetail, tvOrderDetailCreateTime, tvOrderDetailTradeType);
        }
        // Reached only through a break, because the success path returns first; the numeric id is
        // turned into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

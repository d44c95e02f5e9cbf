/*
 * Binds the fragment_quotation_coin_tag layout, whose root is a SwipeRefreshLayout. bind looks up
 * a header container, the data list and three text views, and takes the refresh layout by casting
 * the root itself. The binding exposes the list, the refresh layout and the total-market-value
 * text as public fields; the header and the other two text views are only checked for presence.
 * Any absent child ends binding with an exception naming its resource.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationCoinTagBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    /**
     * The RecyclerView found under the ID rv_data.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    /**
     * Always the same object as rootView, because bind obtains it by casting the root; changes
     * made through this field affect the binding root.
     */
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTotalMarketValue;

    /**
     * Receives six views plus the root but keeps only rvData, swipeRefreshLayout and
     * tvTotalMarketValue; clHeader, tvName and tvTopGainCoin are discarded after bind has checked
     * that they exist.
     */
    private FragmentQuotationCoinTagBinding(@androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clHeader, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvData, @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @androidx.annotation.NonNull android.widget.TextView tvName, @androidx.annotation.NonNull android.widget.TextView tvTopGainCoin, @androidx.annotation.NonNull android.widget.TextView tvTotalMarketValue) {
        this.rootView = rootView;
        this.rvData = rvData;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvTotalMarketValue = tvTotalMarketValue;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationCoinTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationCoinTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards guarantees that bind sees the
        // SwipeRefreshLayout root and not the caller's parent.
        android.view.View root = inflater.inflate(R.layout.fragment_quotation_coin_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationCoinTagBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.cl_header;
            androidx.constraintlayout.widget.ConstraintLayout clHeader = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.rv_data;
            androidx.recyclerview.widget.RecyclerView rvData = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            // Taken from the root by cast between two lookups; it has no ID check, so the cast
            // throws ClassCastException only if the layout's root is some other type, and only
            // after cl_header and rv_data were found.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

            id = R.id.tv_name;
            android.widget.TextView tvName = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_top_gain_coin;
            android.widget.TextView tvTopGainCoin = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopGainCoin == null) {
                break missingId;
            }

            id = R.id.tv_total_market_value;
            android.widget.TextView tvTotalMarketValue = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMarketValue == null) {
                break missingId;
            }

            // The refresh layout is passed both as the root and as the swipeRefreshLayout
            // argument, which is why the two fields refer to one view.
            return new FragmentQuotationCoinTagBinding(swipeRefreshLayout,
                    clHeader, rvData, swipeRefreshLayout, tvName, tvTopGainCoin, tvTotalMarketValue);
        }
        // Only a break reaches this point, so id holds whichever of cl_header, rv_data, tv_name,
        // tv_top_gain_coin or tv_total_market_value came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

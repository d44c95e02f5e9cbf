/*
 * Exposes the children of layout_trade_market_type_tab through typed fields. The layout is
 * inflated into a caller-supplied container, and that container itself becomes the binding's root.
 * bind searches below the given root for eight ids in alphabetical order of name, throwing at the
 * first one missing, and builds the binding only when all are present. No cast is applied to the
 * root, so any View type is accepted.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTradeMarketTypeTabBinding implements ViewBinding {

    /**
     * Unlike the other bindings, this root is whatever view bind received; after inflate, that
     * view is the caller's parent, not a view created by the layout.
     */
    private final View rootView;

    public final LinearLayout marginLayout;
    public final TextView liquidityPoolText;
    public final TextView marginText;
    public final DigitalFontTextView marketMarginText;
    public final TextView spotText;
    /**
     * Exposed as a plain View, so any view type under view_indicator passes bind.
     */
    public final View selectedIndicator;

    /**
     * Private and called only from bind, once all lookups have returned non-null views.
     */
    private LayoutTradeMarketTypeTabBinding(View rootView, Barrier barrier1, LinearLayout llMargin, TextView tvLiquidityPool,
                                            TextView tvMargin, DigitalFontTextView tvMarketMargin, TextView tvSpot,
                                            TextView tvTopDivider, View viewIndicator) {
        this.rootView = rootView;
        this.marginLayout = llMargin;
        this.liquidityPoolText = tvLiquidityPool;
        this.marginText = tvMargin;
        this.marketMarginText = tvMarketMargin;
        this.spotText = tvSpot;
        this.selectedIndicator = viewIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTradeMarketTypeTabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is mandatory here: a null parent fails at once with a NullPointerException
        // whose message is "parent", before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the layout's content to parent, and bind is then run
        // on parent, so the binding can only be created inside a container.
        inflater.inflate(R.layout.layout_trade_market_type_tab, parent);
        return bind(parent);
    }

    public static LayoutTradeMarketTypeTabBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming the view that
        // was not found.
        missingId:
        {
            // A missing barrier aborts binding, even though no field exposes it.
            id = R.id.barrier1;
            Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }
            id = R.id.ll_margin;
            LinearLayout llMargin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMargin == null) {
                break missingId;
            }
            id = R.id.tv_liquidity_pool;
            TextView tvLiquidityPool = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidityPool == null) {
                break missingId;
            }
            id = R.id.tv_margin;
            TextView tvMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }
            id = R.id.tv_market_margin;
            DigitalFontTextView tvMarketMargin = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMargin == null) {
                break missingId;
            }
            id = R.id.tv_spot;
            TextView tvSpot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpot == null) {
                break missingId;
            }
            // tv_top_divider is looked up as a TextView; a view of another type under this id
            // fails the cast with ClassCastException.
            id = R.id.tv_top_divider;
            TextView tvTopDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopDivider == null) {
                break missingId;
            }
            id = R.id.view_indicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator == null) {
                break missingId;
            }

            // rootView goes in uncast, so getRoot returns the exact view given to bind.
            return new LayoutTradeMarketTypeTabBinding(rootView, barrier1, llMargin, tvLiquidityPool, tvMargin,
                    tvMarketMargin, tvSpot, tvTopDivider, viewIndicator);
        }
        // For a missing tv_spot, id holds R.id.tv_spot, and getResourceName supplies its
        // package-qualified name, ending in ":id/tv_spot", for the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

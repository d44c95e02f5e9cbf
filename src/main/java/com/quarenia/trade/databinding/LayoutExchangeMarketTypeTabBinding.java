/*
 * Binds a tab strip whose views are inflated straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate requires the parent,
 * inflates into it with attachment, and then bind searches the parent for ten required children in
 * a fixed order. bind throws, naming the first one missing. There is no one-argument inflate and
 * no attach flag, since a parent is always needed. The root is kept as a plain View, so bind
 * performs no cast.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutExchangeMarketTypeTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clMargin;

    @NonNull
    public final ConstraintLayout clSpot;

    @NonNull
    public final FrameLayout flLiquidityPool;

    @NonNull
    public final View marginViewIndicator;

    @NonNull
    public final View spotViewIndicator;

    @NonNull
    public final TextView tvLiquidityPool;

    @NonNull
    public final TextView tvMargin;

    @NonNull
    public final TextView tvMarketMargin;

    @NonNull
    public final TextView tvSpot;

    @NonNull
    public final TextView tvTopDivider;

    private LayoutExchangeMarketTypeTabBinding(@NonNull View rootView,
                                               @NonNull ConstraintLayout clMargin, @NonNull ConstraintLayout clSpot,
                                               @NonNull FrameLayout flLiquidityPool, @NonNull View marginViewIndicator,
                                               @NonNull View spotViewIndicator, @NonNull TextView tvLiquidityPool,
                                               @NonNull TextView tvMargin, @NonNull TextView tvMarketMargin, @NonNull TextView tvSpot,
                                               @NonNull TextView tvTopDivider) {
        this.rootView = rootView;
        this.clMargin = clMargin;
        this.clSpot = clSpot;
        this.flLiquidityPool = flLiquidityPool;
        this.marginViewIndicator = marginViewIndicator;
        this.spotViewIndicator = spotViewIndicator;
        this.tvLiquidityPool = tvLiquidityPool;
        this.tvMargin = tvMargin;
        this.tvMarketMargin = tvMarketMargin;
        this.tvSpot = tvSpot;
        this.tvTopDivider = tvTopDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, parent is required and always receives the inflated views.
     */
    @NonNull
    public static LayoutExchangeMarketTypeTabBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // Fails early with the message "parent" instead of deeper inside inflate or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent because parent is
        // non-null; its return value is not needed, since the lookups run on parent.
        inflater.inflate(R.layout.layout_exchange_market_type_tab, parent);
        // bind receives parent, so getRoot() returns the caller's ViewGroup. The lookups search
        // all of parent's children in index order, so a view already in parent with one of these
        // ids, or an earlier copy from a second inflate into the same parent, is matched first.
        return bind(parent);
    }

    /**
     * Any View is accepted; if rootView is not a ViewGroup, findChildViewById returns null, so the
     * first lookup fails and the message names cl_margin.
     */
    @NonNull
    public static LayoutExchangeMarketTypeTabBinding bind(@NonNull View rootView) {
        // id is set before each lookup; for example, if cl_margin and cl_spot are found but
        // fl_liquidity_pool is not, id holds R.id.fl_liquidity_pool when control leaves the ifs.
        int id;
        id = R.id.cl_margin;
        ConstraintLayout clMargin = ViewBindings.findChildViewById(rootView, R.id.cl_margin);
        if (clMargin != null) {
            id = R.id.cl_spot;
            ConstraintLayout clSpot = ViewBindings.findChildViewById(rootView, R.id.cl_spot);
            if (clSpot != null) {
                id = R.id.fl_liquidity_pool;
                FrameLayout flLiquidityPool = ViewBindings.findChildViewById(rootView, R.id.fl_liquidity_pool);
                if (flLiquidityPool != null) {
                    id = R.id.margin_view_indicator;
                    View marginViewIndicator = ViewBindings.findChildViewById(rootView, R.id.margin_view_indicator);
                    if (marginViewIndicator != null) {
                        id = R.id.spot_view_indicator;
                        View spotViewIndicator = ViewBindings.findChildViewById(rootView, R.id.spot_view_indicator);
                        if (spotViewIndicator != null) {
                            id = R.id.tv_liquidity_pool;
                            TextView tvLiquidityPool = ViewBindings.findChildViewById(rootView, R.id.tv_liquidity_pool);
                            if (tvLiquidityPool != null) {
                                id = R.id.tv_margin;
                                TextView tvMargin = ViewBindings.findChildViewById(rootView, R.id.tv_margin);
                                if (tvMargin != null) {
                                    id = R.id.tv_market_margin;
                                    TextView tvMarketMargin = ViewBindings.findChildViewById(rootView, R.id.tv_market_margin);
                                    if (tvMarketMargin != null) {
                                        id = R.id.tv_spot;
                                        TextView tvSpot = ViewBindings.findChildViewById(rootView, R.id.tv_spot);
                                        if (tvSpot != null) {
                                            id = R.id.tv_top_divider;
                                            TextView tvTopDivider = ViewBindings.findChildViewById(rootView, R.id.tv_top_divider);
                                            if (tvTopDivider != null) {
                                                // rootView is stored as given, with no cast, so the
                                                // root can be any parent type.
                                                return new LayoutExchangeMarketTypeTabBinding(rootView, clMargin, clSpot,
                                                        flLiquidityPool, marginViewIndicator, spotViewIndicator, tvLiquidityPool,
                                                        tvMargin, tvMarketMargin, tvSpot, tvTopDivider);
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
        // Reached only when a lookup returned null, since the success path returns inside the
        // nested ifs; the message carries the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, final references to every view in one inflated layout so callers reach them without
 * repeated lookups. An instance is created only by bind, which both inflate overloads call after
 * inflating the layout resource. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor, or throws naming the first id it could not find. The
 * top-level view serves both as the root returned by getRoot and as the clRoot field, so the
 * layout must start with a ConstraintLayout. Once built, no field changes and none is null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.ADViewPager;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implementing ViewBinding lets generic code obtain the top-level view through getRoot without
 * knowing which layout this class covers.
 */
public final class LayoutQuotationPerpetualDataOverviewBinding implements ViewBinding {

    /**
     * The view that bind was given; it is the same object as clRoot, and getRoot hands it out.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clTradeAmount24h;

    @NonNull
    public final ConstraintLayout clActivity;

    @NonNull
    public final ConstraintLayout clHoldingAmount;

    @NonNull
    public final ConstraintLayout clMarketCount;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it and getRoot() refer to
     * one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clPerpetualProfitRanking;

    @NonNull
    public final CardView cvTradeAmount24h;

    @NonNull
    public final CardView cvActivity;

    @NonNull
    public final CardView cvHoldingAmount;

    @NonNull
    public final DotIndicatorLayout dotIndicator;

    /**
     * The type is checked when bind assigns the lookup result, so the element with this id must be
     * a LineChart or a subclass; otherwise bind throws a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final LineChart lineChartTradeAmount24hChange;

    @NonNull
    public final LineChart lineChartHoldingAmountChange;

    @NonNull
    public final LinearLayout llTradeAmount24h;

    @NonNull
    public final LinearLayout llHoldingAmount;

    @NonNull
    public final TextView tvTradeAmount24h;

    @NonNull
    public final TextView tvTradeAmount24hChange;

    @NonNull
    public final TextView tvTradeAmount24hTitle;

    @NonNull
    public final TextView tvTradeAmount24hUnit;

    @NonNull
    public final TextView tvHoldingAmount;

    @NonNull
    public final TextView tvHoldingAmountChange;

    @NonNull
    public final TextView tvHoldingAmountTitle;

    @NonNull
    public final TextView tvHoldingAmountUnit;

    @NonNull
    public final TextView tvMarketCount;

    @NonNull
    public final TextView tvMarketCountTitle;

    @NonNull
    public final TextView tvProfitRanking;

    @NonNull
    public final ADViewPager vpActivity;

    /**
     * Private, so bind is the only caller, and it calls only after every lookup succeeded, which
     * is what makes the NonNull annotations hold. The parameter order must match the argument list
     * in bind, because many parameters share a type and a swapped pair would still type-check;
     * adding a view means a new field, parameter, assignment and lookup kept in step.
     */
    private LayoutQuotationPerpetualDataOverviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTradeAmount24h,
            @NonNull ConstraintLayout clActivity,
            @NonNull ConstraintLayout clHoldingAmount,
            @NonNull ConstraintLayout clMarketCount,
            @NonNull ConstraintLayout clRoot,
            @NonNull ConstraintLayout clPerpetualProfitRanking,
            @NonNull CardView cvTradeAmount24h,
            @NonNull CardView cvActivity,
            @NonNull CardView cvHoldingAmount,
            @NonNull DotIndicatorLayout dotIndicator,
            @NonNull LineChart lineChartTradeAmount24hChange,
            @NonNull LineChart lineChartHoldingAmountChange,
            @NonNull LinearLayout llTradeAmount24h,
            @NonNull LinearLayout llHoldingAmount,
            @NonNull TextView tvTradeAmount24h,
            @NonNull TextView tvTradeAmount24hChange,
            @NonNull TextView tvTradeAmount24hTitle,
            @NonNull TextView tvTradeAmount24hUnit,
            @NonNull TextView tvHoldingAmount,
            @NonNull TextView tvHoldingAmountChange,
            @NonNull TextView tvHoldingAmountTitle,
            @NonNull TextView tvHoldingAmountUnit,
            @NonNull TextView tvMarketCount,
            @NonNull TextView tvMarketCountTitle,
            @NonNull TextView tvProfitRanking,
            @NonNull ADViewPager vpActivity) {
        this.rootLayout = rootView;
        this.clTradeAmount24h = clTradeAmount24h;
        this.clActivity = clActivity;
        this.clHoldingAmount = clHoldingAmount;
        this.clMarketCount = clMarketCount;
        this.clRoot = clRoot;
        this.clPerpetualProfitRanking = clPerpetualProfitRanking;
        this.cvTradeAmount24h = cvTradeAmount24h;
        this.cvActivity = cvActivity;
        this.cvHoldingAmount = cvHoldingAmount;
        this.dotIndicator = dotIndicator;
        this.lineChartTradeAmount24hChange = lineChartTradeAmount24hChange;
        this.lineChartHoldingAmountChange = lineChartHoldingAmountChange;
        this.llTradeAmount24h = llTradeAmount24h;
        this.llHoldingAmount = llHoldingAmount;
        this.tvTradeAmount24h = tvTradeAmount24h;
        this.tvTradeAmount24hChange = tvTradeAmount24hChange;
        this.tvTradeAmount24hTitle = tvTradeAmount24hTitle;
        this.tvTradeAmount24hUnit = tvTradeAmount24hUnit;
        this.tvHoldingAmount = tvHoldingAmount;
        this.tvHoldingAmountChange = tvHoldingAmountChange;
        this.tvHoldingAmountTitle = tvHoldingAmountTitle;
        this.tvHoldingAmountUnit = tvHoldingAmountUnit;
        this.tvMarketCount = tvMarketCount;
        this.tvMarketCountTitle = tvMarketCountTitle;
        this.tvProfitRanking = tvProfitRanking;
        this.vpActivity = vpActivity;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which Java allows
     * as a covariant return, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not turned into
     * LayoutParams here; whoever adds the returned root to a container sets them then.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the view is added with
     * parent.addView and a null parent throws a NullPointerException there. With attachToParent
     * false, parent may be null; a non-null parent only supplies LayoutParams.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for: a non-null parent still makes
        // LayoutInflater build LayoutParams from the root element's layout_ attributes, the
        // explicit addView below does the attaching, and the returned view stays the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.layout_quotation_perpetual_data_overview, parent, false);
        if (attachToParent) {
            // Adds the view with the LayoutParams generated during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, such as an included layout, as long as its
     * top view is a ConstraintLayout holding all the required ids. Lookups run in the order below
     * and stop at the first miss, so the error names only that id; ids checked later are not
     * reported even if they are missing too.
     */
    @NonNull
    public static LayoutQuotationPerpetualDataOverviewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // The block can be left only by its final return or by a break, so reaching the code after
        // the block means a lookup returned null.
        missingId: {
            id = R.id.cl_24h_trade_amount;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when none has the id; the result is cast to the declared type on assignment.
            ConstraintLayout clTradeAmount24h = ViewBindings.findChildViewById(rootView, id);
            if (clTradeAmount24h == null) {
                break missingId;
            }

            id = R.id.cl_activity;
            ConstraintLayout clActivity = ViewBindings.findChildViewById(rootView, id);
            if (clActivity == null) {
                break missingId;
            }

            id = R.id.cl_holding_amount;
            ConstraintLayout clHoldingAmount = ViewBindings.findChildViewById(rootView, id);
            if (clHoldingAmount == null) {
                break missingId;
            }

            id = R.id.cl_market_count;
            ConstraintLayout clMarketCount = ViewBindings.findChildViewById(rootView, id);
            if (clMarketCount == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, and id keeps its last value; a root of
            // another class throws ClassCastException here, before the remaining lookups run.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.cl_perpetual_profit_ranking;
            ConstraintLayout clPerpetualProfitRanking = ViewBindings.findChildViewById(rootView, id);
            if (clPerpetualProfitRanking == null) {
                break missingId;
            }

            id = R.id.cv_24h_trade_amount;
            CardView cvTradeAmount24h = ViewBindings.findChildViewById(rootView, id);
            if (cvTradeAmount24h == null) {
                break missingId;
            }

            id = R.id.cv_activity;
            CardView cvActivity = ViewBindings.findChildViewById(rootView, id);
            if (cvActivity == null) {
                break missingId;
            }

            id = R.id.cv_holding_amount;
            CardView cvHoldingAmount = ViewBindings.findChildViewById(rootView, id);
            if (cvHoldingAmount == null) {
                break missingId;
            }

            id = R.id.dot_indicator;
            DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicator == null) {
                break missingId;
            }

            id = R.id.linechart_24h_trade_amount_change;
            LineChart lineChartTradeAmount24hChange = ViewBindings.findChildViewById(rootView, id);
            if (lineChartTradeAmount24hChange == null) {
                break missingId;
            }

            id = R.id.linechart_holding_amount_change;
            LineChart lineChartHoldingAmountChange = ViewBindings.findChildViewById(rootView, id);
            if (lineChartHoldingAmountChange == null) {
                break missingId;
            }

            id = R.id.ll_24h_trade_amount;
            LinearLayout llTradeAmount24h = ViewBindings.findChildViewById(rootView, id);
            if (llTradeAmount24h == null) {
                break missingId;
            }

            id = R.id.ll_holding_amount;
            LinearLayout llHoldingAmount = ViewBindings.findChildViewById(rootView, id);
            if (llHoldingAmount == null) {
                break missingId;
            }

            id = R.id.tv_24h_trade_amount;
            TextView tvTradeAmount24h = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount24h == null) {
                break missingId;
            }

            id = R.id.tv_24h_trade_amount_change;
            TextView tvTradeAmount24hChange = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount24hChange == null) {
                break missingId;
            }

            id = R.id.tv_24h_trade_amount_title;
            TextView tvTradeAmount24hTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount24hTitle == null) {
                break missingId;
            }

            id = R.id.tv_24h_trade_amount_unit;
            TextView tvTradeAmount24hUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount24hUnit == null) {
                break missingId;
            }

            id = R.id.tv_holding_amount;
            TextView tvHoldingAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldingAmount == null) {
                break missingId;
            }

            id = R.id.tv_holding_amount_change;
            TextView tvHoldingAmountChange = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldingAmountChange == null) {
                break missingId;
            }

            id = R.id.tv_holding_amount_title;
            TextView tvHoldingAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldingAmountTitle == null) {
                break missingId;
            }

            id = R.id.tv_holding_amount_unit;
            TextView tvHoldingAmountUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldingAmountUnit == null) {
                break missingId;
            }

            id = R.id.tv_market_count;
            TextView tvMarketCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketCount == null) {
                break missingId;
            }

            id = R.id.tv_market_count_title;
            TextView tvMarketCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketCountTitle == null) {
                break missingId;
            }

            id = R.id.tv_profit_ranking;
            TextView tvProfitRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRanking == null) {
                break missingId;
            }

            id = R.id.vp_activity;
            ADViewPager vpActivity = ViewBindings.findChildViewById(rootView, id);
            if (vpActivity == null) {
                break missingId;
            }

            // rootView is passed both as the root and, as clRoot, as a field, so both names refer
            // to one object.
            return new LayoutQuotationPerpetualDataOverviewBinding((ConstraintLayout) rootView, clTradeAmount24h,
                    clActivity, clHoldingAmount, clMarketCount, clRoot, clPerpetualProfitRanking, cvTradeAmount24h,
                    cvActivity, cvHoldingAmount, dotIndicator, lineChartTradeAmount24hChange,
                    lineChartHoldingAmountChange, llTradeAmount24h, llHoldingAmount, tvTradeAmount24h,
                    tvTradeAmount24hChange, tvTradeAmount24hTitle, tvTradeAmount24hUnit, tvHoldingAmount,
                    tvHoldingAmountChange, tvHoldingAmountTitle, tvHoldingAmountUnit, tvMarketCount,
                    tvMarketCountTitle, tvProfitRanking, vpActivity);
        }
        // Example: if cl_24h_trade_amount and cl_activity are found but cl_holding_amount is not,
        // id is R.id.cl_holding_amount at the break and getResourceName returns the qualified name
        // ending in id/cl_holding_amount, which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view; a caller that catches it sees the
        // resource name, not the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

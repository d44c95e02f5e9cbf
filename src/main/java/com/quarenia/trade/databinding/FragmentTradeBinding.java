/*
 * Binds the fragment_trade layout, whose root is a FrameLayout. bind locates a scroller, a
 * toolbar, a refresh layout, a gift animation, a floating benefits view, a tip bar and several
 * text views, and for three included sub-layouts it finds the include root and passes it to that
 * sub-layout's own binding class. The results become public fields, so callers reach nested views
 * through the sub-bindings, for example tradeActionbar. All lookups are required and run in a
 * fixed order; the first view not found ends binding with an exception naming its resource, while
 * an exception raised inside a nested bind propagates unchanged.
 */
package com.quarenia.trade.databinding;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTradeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Found under swipe_refresh_layout as a child of the root, unlike the coin tag binding, where
     * the refresh layout is the root itself.
     */
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A ConstraintLayout looked up under the ID fl_toolbar, so the cast requires that entry to be
     * a ConstraintLayout despite its prefix.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

    /**
     * A nested binding built from the view with ID include_kline_view; its own children are
     * reached through this object.
     */
    @androidx.annotation.NonNull
    public final com.quarenia.trade.databinding.IncludeKlineFloatingViewBinding klineFloatingView;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.databinding.IncludeServerMaintenanceBinding serverMaintenance;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.databinding.IncludeTradeActionbarBinding tradeActionbar;

    /**
     * The LottieAnimationView with ID lav_gift.
     */
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView giftAnimation;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.widget.NewbieBenefitsFloatView newbieBenefitsFloatView;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.widget.tipbar.TipBar tipBar;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvConvert;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvStrategyTransaction;

    @androidx.annotation.NonNull
    public final com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout consecutiveScrollerLayout;

    /**
     * Thirteen views arrive but tvExchangeTitle is not stored; it is required to exist at bind
     * time and then dropped.
     */
    private FragmentTradeBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout consecutiveScrollerLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout toolbar, @androidx.annotation.NonNull com.quarenia.trade.databinding.IncludeKlineFloatingViewBinding klineFloatingView, @androidx.annotation.NonNull com.quarenia.trade.databinding.IncludeServerMaintenanceBinding serverMaintenance, @androidx.annotation.NonNull com.quarenia.trade.databinding.IncludeTradeActionbarBinding tradeActionbar, @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView giftAnimation, @androidx.annotation.NonNull com.quarenia.trade.widget.NewbieBenefitsFloatView newbieBenefitsFloatView, @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @androidx.annotation.NonNull com.quarenia.trade.widget.tipbar.TipBar tipBar, @androidx.annotation.NonNull android.widget.TextView tvConvert, @androidx.annotation.NonNull android.widget.TextView tvExchangeTitle, @androidx.annotation.NonNull android.widget.TextView tvStrategyTransaction) {
        this.rootView = rootView;
        this.consecutiveScrollerLayout = consecutiveScrollerLayout;
        this.toolbar = toolbar;
        this.klineFloatingView = klineFloatingView;
        this.serverMaintenance = serverMaintenance;
        this.tradeActionbar = tradeActionbar;
        this.giftAnimation = giftAnimation;
        this.newbieBenefitsFloatView = newbieBenefitsFloatView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tipBar = tipBar;
        this.tvConvert = tvConvert;
        this.tvStrategyTransaction = tvStrategyTransaction;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentTradeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentTradeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the FrameLayout root as the value handed to bind, which casts
        // it back when building the binding.
        android.view.View root = inflater.inflate(R.layout.fragment_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentTradeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.consecutive_scroller_layout;
            com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout consecutiveScrollerLayout = (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) ViewBindings.findChildViewById(rootView, id);
            if (consecutiveScrollerLayout == null) {
                break missingId;
            }

            // Each lookup searches the whole tree under the root, so the toolbar does not have to
            // be a direct child of the FrameLayout.
            id = R.id.fl_toolbar;
            androidx.constraintlayout.widget.ConstraintLayout toolbar = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // An include is found by the ID set on its tag, then bound separately; if the include
            // is absent, the error names include_kline_view rather than any view inside it.
            id = R.id.include_kline_view;
            View includeKlineView = ViewBindings.findChildViewById(rootView, id);
            if (includeKlineView == null) {
                break missingId;
            }
            // The nested bind runs immediately, so any failure inside the included layout is
            // raised here, before the later lookups such as include_server_maintenance are
            // attempted.
            com.quarenia.trade.databinding.IncludeKlineFloatingViewBinding klineFloatingView = com.quarenia.trade.databinding.IncludeKlineFloatingViewBinding.bind(includeKlineView);

            id = R.id.include_server_maintenance;
            View includeServerMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (includeServerMaintenance == null) {
                break missingId;
            }
            com.quarenia.trade.databinding.IncludeServerMaintenanceBinding serverMaintenance = com.quarenia.trade.databinding.IncludeServerMaintenanceBinding.bind(includeServerMaintenance);

            id = R.id.include_trade_actionbar;
            View includeTradeActionbar = ViewBindings.findChildViewById(rootView, id);
            if (includeTradeActionbar == null) {
                break missingId;
            }
            // Same two-step pattern for the action bar include: locate its root by ID, then let
            // IncludeTradeActionbarBinding bind its children.
            com.quarenia.trade.databinding.IncludeTradeActionbarBinding tradeActionbar = com.quarenia.trade.databinding.IncludeTradeActionbarBinding.bind(includeTradeActionbar);

            id = R.id.lav_gift;
            // The cast requires lav_gift to be a LottieAnimationView; another class with this ID
            // throws ClassCastException instead of taking the missing-ID path.
            com.airbnb.lottie.LottieAnimationView giftAnimation = (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (giftAnimation == null) {
                break missingId;
            }

            id = R.id.newbie_benefits_float_view;
            com.quarenia.trade.widget.NewbieBenefitsFloatView newbieBenefitsFloatView = (com.quarenia.trade.widget.NewbieBenefitsFloatView) ViewBindings.findChildViewById(rootView, id);
            if (newbieBenefitsFloatView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tip_bar;
            com.quarenia.trade.widget.tipbar.TipBar tipBar = (com.quarenia.trade.widget.tipbar.TipBar) ViewBindings.findChildViewById(rootView, id);
            if (tipBar == null) {
                break missingId;
            }

            id = R.id.tv_convert;
            android.widget.TextView tvConvert = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConvert == null) {
                break missingId;
            }

            // Checked like every other child so a layout without it fails to bind, even though the
            // constructor does not store it.
            id = R.id.tv_exchange_title;
            TextView tvExchangeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeTitle == null) {
                break missingId;
            }

            id = R.id.tv_strategy_transaction;
            android.widget.TextView tvStrategyTransaction = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStrategyTransaction == null) {
                break missingId;
            }

            // The root cast comes last, after all ten lookups and three nested binds have
            // succeeded.
            return new FragmentTradeBinding((android.widget.FrameLayout) rootView, consecutiveScrollerLayout, toolbar,
                    klineFloatingView, serverMaintenance, tradeActionbar, giftAnimation, newbieBenefitsFloatView,
                    swipeRefreshLayout, tipBar, tvConvert, tvExchangeTitle, tvStrategyTransaction);
        }
        // Only the lookups in this method reach here; id holds the last ID tried, the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

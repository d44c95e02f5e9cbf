/*
 * Binds the record screen's list, header texts, filter headers, overlay and three filter views
 * into the activity's fields, and routes taps on the three filter headers to the activity's click
 * methods. unbind nulls every field, removes the three listeners and then unbinds the base class,
 * so clicks reach the activity only while it is bound.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.filter.FilterView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketMakingRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarketMakingRecordActivity target;

    /**
     * The clickable header views are kept here because unbind must remove their listeners after
     * the activity's fields have already been nulled.
     */
    private View marketView;

    private View operationView;

    private View scopeView;

    public MarketMakingRecordActivity_ViewBinding(MarketMakingRecordActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mLvMarketMakingRecord = Utils
            .findRequiredViewAsType(source, R.id.lv_market_making_record,
                "field 'mLvMarketMakingRecord'", FloatHeaderListView.class);
        target.mTvMarket = Utils
            .findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvOperation = Utils
            .findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'",
                TextView.class);
        target.mTvScope = Utils
            .findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
        // Clickable views are first found as plain views so the same reference can carry both the
        // typed field and the listener; the description names both the field and the method in any
        // missing-view error.
        View view = Utils
            .findRequiredView(source, R.id.ll_market, "field 'mLlMarket' and method 'onMarketClick'");
        target.mLlMarket = Utils
            .castView(view, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
        marketView = view;
        // Taps go through ButterKnife's debouncing listener, which ignores extra clicks that
        // arrive in quick succession, and then call onMarketClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarketClick();
            }
        });
        view = Utils
            .findRequiredView(source, R.id.ll_operation, "field 'mLlOperation' and method 'onOperationClick'");
        target.mLlOperation = Utils
            .castView(view, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
        operationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClick();
            }
        });
        view = Utils
            .findRequiredView(source, R.id.ll_scope, "field 'mLlScope' and method 'onScopeClick'");
        target.mLlScope = Utils
            .castView(view, R.id.ll_scope, "field 'mLlScope'", LinearLayout.class);
        scopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScopeClick();
            }
        });
        // Views with no click method are looked up and cast in one step.
        target.mLlFilter = Utils
            .findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
        target.mFilterViewMarket = Utils
            .findRequiredViewAsType(source, R.id.filter_view_market, "field 'mFilterViewMarket'",
                FilterView.class);
        target.mFilterViewOperation = Utils
            .findRequiredViewAsType(source, R.id.filter_view_operation, "field 'mFilterViewOperation'",
                FilterView.class);
        target.mFilterViewScope = Utils
            .findRequiredViewAsType(source, R.id.filter_view_scope, "field 'mFilterViewScope'",
                FilterView.class);
    }

    @Override
    public void unbind() {
        MarketMakingRecordActivity target = this.target;
        // Calling unbind a second time throws, because target is null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLvMarketMakingRecord = null;
        target.mTvMarket = null;
        target.mTvOperation = null;
        target.mTvScope = null;
        target.mLlMarket = null;
        target.mLlOperation = null;
        target.mLlScope = null;
        target.mLlFilter = null;
        target.mFilterViewMarket = null;
        target.mFilterViewOperation = null;
        target.mFilterViewScope = null;

        // Listeners are detached so the header views stop calling into the activity after unbind.
        marketView.setOnClickListener(null);
        marketView = null;

        operationView.setOnClickListener(null);
        operationView = null;

        scopeView.setOnClickListener(null);
        scopeView = null;

        // The base binding is unbound last, after all of this class's references have been
        // dropped.
        super.unbind();
    }
}

/*
 * Wires MarketMakingRemoveLiquidityActivity's views into its fields and sends taps on the remove
 * button to onRemoveClick, then undoes all of it on teardown. The constructor looks up each
 * required view in source and assigns it to the activity. a() may run only once afterward: it
 * clears those fields, detaches the click listener and then hands off to the base binding.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class MarketMakingRemoveLiquidityActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until a() runs; once it is null, any further a() call fails.
     */
    private MarketMakingRemoveLiquidityActivity target;

    /**
     * Kept only so a() can remove the listener, which captures the activity.
     */
    private View btnRemoveView;

    public MarketMakingRemoveLiquidityActivity_ViewBinding(final MarketMakingRemoveLiquidityActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at once if the layout lacks the id or the view has another type, and
        // the quoted field description goes into the error, so the layout and these fields must
        // stay in step.
        target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", ImageView.class);
        target.mIvStock = Utils.findRequiredViewAsType(source, R.id.iv_stock, "field 'mIvStock'", ImageView.class);
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mTvMyLiquidityValue = Utils.findRequiredViewAsType(source, R.id.tv_my_liquidity_value, "field 'mTvMyLiquidityValue'", TextView.class);
        target.mIvMyStock = Utils.findRequiredViewAsType(source, R.id.iv_my_stock, "field 'mIvMyStock'", ImageView.class);
        target.mTvMyStock = Utils.findRequiredViewAsType(source, R.id.tv_my_stock, "field 'mTvMyStock'", TextView.class);
        target.mTvMyStockValue = Utils.findRequiredViewAsType(source, R.id.tv_my_stock_value, "field 'mTvMyStockValue'", TextView.class);
        target.mTvMyStockExchangeToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_my_stock_exchange_to_currency, "field 'mTvMyStockExchangeToCurrency'", TextView.class);
        target.mIvMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'mIvMyMoney'", ImageView.class);
        target.mTvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'mTvMyMoney'", TextView.class);
        target.mTvMyMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_my_money_value, "field 'mTvMyMoneyValue'", TextView.class);
        target.mTvMyMoneyExchangeToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_my_money_exchange_to_currency, "field 'mTvMyMoneyExchangeToCurrency'", TextView.class);
        // Looked up as a plain View first so one reference serves the typed field, the stored view
        // and the listener. The description names both the field and the click method.
        View view = Utils.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove' and method 'onRemoveClick'");
        target.mBtnRemove = Utils.castView(view, R.id.btn_remove, "field 'mBtnRemove'", Button.class);
        btnRemoveView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps before it reaches
        // onRemoveClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    public void a() {
        MarketMakingRemoveLiquidityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so the null check above rejects every later call.
        this.target = null;

        target.mIvMoney = null;
        target.mIvStock = null;
        target.mTvMarket = null;
        target.mTvMyLiquidityValue = null;
        target.mIvMyStock = null;
        target.mTvMyStock = null;
        target.mTvMyStockValue = null;
        target.mTvMyStockExchangeToCurrency = null;
        target.mIvMyMoney = null;
        target.mTvMyMoney = null;
        target.mTvMyMoneyValue = null;
        target.mTvMyMoneyExchangeToCurrency = null;
        target.mBtnRemove = null;

        // Without this, the button would keep the anonymous listener, and through it the activity,
        // reachable.
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;

        // Base cleanup runs last, after this class has released its own references.
        super.a();
    }
}

/*
 * Connects PerpetualInfoActivity's annotated fields to views under the given root, and sends taps
 * on the market row to onMarketClick. Each field is found through Utils with a description naming
 * the field for the error raised when a view is missing or of the wrong type. unbind clears the
 * fields and the listener, and it may run only once: a second call throws because target is
 * already null.
 */
package com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerpetualInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerpetualInfoActivity target;
    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View marketClickView;

    public PerpetualInfoActivity_ViewBinding(final PerpetualInfoActivity target, View source) {
        // The base class binds its own views before this class sets its fields.
        super(target, source);

        this.target = target;
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        // One lookup serves both the field and the click handler, so its description names both.
        View view = Utils.findRequiredView(source, R.id.ll_market, "field 'mLlMarket' and method 'onMarketClick'");
        target.mLlMarket = Utils.castView(view, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
        marketClickView = view;
        // DebouncingOnClickListener ignores taps that follow too closely; taps it lets through
        // still pass the activity's own 600 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMarketClick();
            }
        });
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mIvMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'mIvMarket'", ImageView.class);
        target.mPITPricingCoin = Utils.findRequiredViewAsType(source, R.id.pit_pricing_coin, "field 'mPITPricingCoin'", PerpetualInfoItemView.class);
        target.mPITSettlementCurrency = Utils.findRequiredViewAsType(source, R.id.pit_settlement_currency, "field 'mPITSettlementCurrency'", PerpetualInfoItemView.class);
        target.mPITValuePerContract = Utils.findRequiredViewAsType(source, R.id.pit_value_per_contract, "field 'mPITValuePerContract'", PerpetualInfoItemView.class);
        target.mPITMinPriceChange = Utils.findRequiredViewAsType(source, R.id.pit_min_price_change, "field 'mPITMinPriceChange'", PerpetualInfoItemView.class);
        target.mPITMinAmountChange = Utils.findRequiredViewAsType(source, R.id.pit_min_amount_change, "field 'mPITMinAmountChange'", PerpetualInfoItemView.class);
        target.mPITIndexSource = Utils.findRequiredViewAsType(source, R.id.pit_index_source, "field 'mPITIndexSource'", PerpetualInfoItemView.class);
    }

    @Override
    public void unbind() {
        PerpetualInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail at the null check.
        this.target = null;

        target.mTvDescription = null;
        target.mLlMarket = null;
        target.mTvMarket = null;
        target.mIvMarket = null;
        target.mPITPricingCoin = null;
        target.mPITSettlementCurrency = null;
        target.mPITValuePerContract = null;
        target.mPITMinPriceChange = null;
        target.mPITMinAmountChange = null;
        target.mPITIndexSource = null;

        // Removing the listener stops the row from holding this binding and, through it, the
        // activity.
        marketClickView.setOnClickListener(null);
        marketClickView = null;

        super.unbind();
    }
}

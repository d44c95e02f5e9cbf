/*
 * Binds PerpetualInfoActivity's annotated fields to views in the given source and wires the market
 * row's click to onMarketClick, after the base binding has run. Each required lookup throws if its
 * id is missing or its view has the wrong type. unbind reverses this once: it nulls every field,
 * detaches the click listener and then lets the base class clear its own bindings.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class PerpetualInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null while bound; unbind clears it and uses null to reject a second call.
     */
    private PerpetualInfoActivity target;

    /**
     * Kept so unbind can remove the listener set on the market row.
     */
    private View clickTarget;

    public PerpetualInfoActivity_ViewBinding(final PerpetualInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'",
                TextView.class);
        // The market row is looked up once and serves as both the field and the click source,
        // which is why the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.ll_market, "field 'mLlMarket' and method 'onMarketClick'");
        target.mLlMarket = Utils.castView(view, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
        clickTarget = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onMarketClick();
                    }
                });
        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mIvMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'mIvMarket'", ImageView.class);
        target.mPITPricingCoin = Utils.findRequiredViewAsType(source, R.id.pit_pricing_coin, "field 'mPITPricingCoin'",
                PerpetualInfoItemView.class);
        target.mPITSettlementCurrency = Utils.findRequiredViewAsType(source, R.id.pit_settlement_currency,
                "field 'mPITSettlementCurrency'", PerpetualInfoItemView.class);
        target.mPITValuePerContract = Utils.findRequiredViewAsType(source, R.id.pit_value_per_contract,
                "field 'mPITValuePerContract'", PerpetualInfoItemView.class);
        target.mPITMinPriceChange = Utils.findRequiredViewAsType(source, R.id.pit_min_price_change,
                "field 'mPITMinPriceChange'", PerpetualInfoItemView.class);
        target.mPITMinAmountChange = Utils.findRequiredViewAsType(source, R.id.pit_min_amount_change,
                "field 'mPITMinAmountChange'", PerpetualInfoItemView.class);
        target.mPITIndexSource = Utils.findRequiredViewAsType(source, R.id.pit_index_source, "field 'mPITIndexSource'",
                PerpetualInfoItemView.class);
    }

    @Override
    public void unbind() {
        PerpetualInfoActivity target = this.target;
        if (target == null) {
            // A second unbind fails instead of clearing fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Detaching the listener drops the row's reference to the activity held through the
        // anonymous listener.
        clickTarget.setOnClickListener(null);
        clickTarget = null;

        // Base bindings are released last, mirroring the constructor, which bound them first.
        super.unbind();
    }
}

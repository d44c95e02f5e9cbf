/*
 * Connects PerpetualInfoActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id, casts it and assigns it to the
 * activity. unbind undoes all of this and may run only once.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.modules.contract.perpetual.marketinfo.widget.PerpetualInfoItem;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerpetualInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerpetualInfoActivity target;

    private View marketView;

    public PerpetualInfoActivity_ViewBinding(PerpetualInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
        // view has a different type.
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        // The market row is looked up once and serves both as the mLlMarket field and as the click
        // source. It is also kept in marketView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.ll_market, "field 'mLlMarket' and method 'onMarketClick'");
        target.mLlMarket = Utils.castView(view, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
        marketView = view;
        // The debouncing listener filters taps that arrive in quick succession, so a burst of taps
        // reaches onMarketClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMarketClick();
            }
        });

        target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        target.mIvMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'mIvMarket'", ImageView.class);
        target.mPITPricingCoin = Utils.findRequiredViewAsType(source, R.id.pit_pricing_coin, "field 'mPITPricingCoin'", PerpetualInfoItem.class);
        target.mPITSettlementCurrency = Utils.findRequiredViewAsType(source, R.id.pit_settlement_currency, "field 'mPITSettlementCurrency'", PerpetualInfoItem.class);
        target.mPITValuePerContract = Utils.findRequiredViewAsType(source, R.id.pit_value_per_contract, "field 'mPITValuePerContract'", PerpetualInfoItem.class);
        target.mPITMinPriceChange = Utils.findRequiredViewAsType(source, R.id.pit_min_price_change, "field 'mPITMinPriceChange'", PerpetualInfoItem.class);
        target.mPITMinAmountChange = Utils.findRequiredViewAsType(source, R.id.pit_min_amount_change, "field 'mPITMinAmountChange'", PerpetualInfoItem.class);
        target.mPITIndexSource = Utils.findRequiredViewAsType(source, R.id.pit_index_source, "field 'mPITIndexSource'", PerpetualInfoItem.class);
    }

    @Override
    public void unbind() {
        PerpetualInfoActivity target = this.target;
        // A second call throws rather than passing silently. target is cleared before the fields
        // so the binding counts as released from this point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listener breaks the reference from the view back to the activity's handler.
        marketView.setOnClickListener(null);
        marketView = null;

        // The base binding releases its own views after this class's views.
        super.unbind();
    }
}

/*
 * Wires the fragment's five fee rate TextViews and the CET title click to the laid-out views, and
 * undoes both on unbind. Each required lookup throws if its id is missing or, for the text fields,
 * if the view is not a TextView. The title view is kept so unbind can remove its listener, and a
 * second unbind throws.
 */
package com.quarenia.trade.modules.setting.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class TradeFeeRateFragment_ViewBinding implements Unbinder {
    private TradeFeeRateFragment target;
    /**
     * Held only so that unbind can detach the click listener.
     */
    private View cetTitleView;

    public TradeFeeRateFragment_ViewBinding(TradeFeeRateFragment tradeFeeRateFragment, View view) {
        this.target = tradeFeeRateFragment;
        tradeFeeRateFragment.mTvCetPosition = Utils.findRequiredViewAsType(view, R.id.tv_cet_position, "field 'mTvCetPosition'", TextView.class);
        tradeFeeRateFragment.mTvSpotFeeRate = Utils.findRequiredViewAsType(view, R.id.tv_spot_fee_rate, "field 'mTvSpotFeeRate'", TextView.class);
        tradeFeeRateFragment.mTvSpotFeeRateCET = Utils.findRequiredViewAsType(view, R.id.tv_spot_fee_rate_cet, "field 'mTvSpotFeeRateCET'", TextView.class);
        tradeFeeRateFragment.mTvPerpetualMakerFeeRate = Utils.findRequiredViewAsType(view, R.id.tv_perpetual_maker_fee_rate, "field 'mTvPerpetualMakerFeeRate'", TextView.class);
        tradeFeeRateFragment.mTvPerpetualTakerFeeRate = Utils.findRequiredViewAsType(view, R.id.tv_perpetual_taker_fee_rate, "field 'mTvPerpetualTakerFeeRate'", TextView.class);
        View cetTitle = Utils.findRequiredView(view, R.id.iv_spot_fee_rate_cet_title, "method 'onSpotFeeRateCetClick'");
        this.cetTitleView = cetTitle;
        // ButterKnife's debouncing listener drops clicks that come too soon after the last one,
        // before onSpotFeeRateCetClick and its own filter run.
        cetTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor parameter, so it keeps reaching the
                // fragment until unbind removes it.
                tradeFeeRateFragment.onSpotFeeRateCetClick();
            }
        });
    }

    @Override
    public void unbind() {
        TradeFeeRateFragment tradeFeeRateFragment = this.target;
        if (tradeFeeRateFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tradeFeeRateFragment.mTvCetPosition = null;
        tradeFeeRateFragment.mTvSpotFeeRate = null;
        tradeFeeRateFragment.mTvSpotFeeRateCET = null;
        tradeFeeRateFragment.mTvPerpetualMakerFeeRate = null;
        tradeFeeRateFragment.mTvPerpetualTakerFeeRate = null;
        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the fragment through the captured parameter.
        this.cetTitleView.setOnClickListener(null);
        this.cetTitleView = null;
    }
}

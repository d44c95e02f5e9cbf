/*
 * Shows one VIP level's fee rates as percentages: the CET holding requirement, the spot taker rate
 * and its CET-discounted rate, and the perpetual maker and taker rates. The level arrives as a
 * Serializable argument under "VIP" and is read after the view is created, together with the
 * stored CET discount factor. refreshFeeRates then formats the values and writes all five texts.
 * Tapping the CET title opens a tip dialog through a fast-click filtered handler.
 */
package com.quarenia.trade.modules.setting.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.model.account.vip.VipLevel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

public class TradeFeeRateFragment extends LazyLoadFragment {
    private VipLevel vipLevel;
    /**
     * Multiplier for the spot rate, read from KvStore with a fallback of "0.6" when nothing is
     * stored.
     */
    private String cetDiscount;
    @BindView(R.id.tv_cet_position)
    TextView mTvCetPosition;
    @BindView(R.id.tv_spot_fee_rate)
    TextView mTvSpotFeeRate;
    @BindView(R.id.tv_spot_fee_rate_cet)
    TextView mTvSpotFeeRateCET;
    @BindView(R.id.tv_perpetual_maker_fee_rate)
    TextView mTvPerpetualMakerFeeRate;
    @BindView(R.id.tv_perpetual_taker_fee_rate)
    TextView mTvPerpetualTakerFeeRate;

    /**
     * Built lazily on the first click and cached. It is volatile so that threads checking it
     * outside the lock see a fully built instance.
     */
    private volatile b clickInvoker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_fee_rate;
    }

    /**
     * Left empty because all loading happens in afterViewCreated, from the fragment arguments.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        Bundle bundle = getArguments();
        // Without arguments vipLevel stays null, so the texts keep whatever the layout sets.
        if (bundle == null) {
            return;
        }
        cetDiscount = KvStore.getString2("cet_spot_discount", "0.6");
        vipLevel = (VipLevel) bundle.getSerializable("VIP");
        refreshFeeRates();
    }

    /**
     * Does nothing until a level is set. Example: a taker rate of 0.002 becomes 0.2 percent, and
     * with the default discount of 0.6 the CET line shows 0.12 percent. Every product is computed
     * with 4 passed as its scale argument.
     */
    public void refreshFeeRates() {
        if (vipLevel == null) {
            return;
        }
        // The CET amount gets " CET" appended and goes into the greater-or-equal format string.
        String cetPositionValue = getString(R.string.greater_or_equal_than_something, vipLevel.getCetAmount() + " CET");
        String spotTakerFeeRate = DecimalUtils.multiplyScaled("100", vipLevel.getTakerFeeRate(), 4).toPlainString();
        // The discount multiplies the already converted percentage string, not the raw rate, so
        // any rounding from the step above carries into this value.
        String cetFeeDiscountRate = DecimalUtils.multiplyScaled(cetDiscount, spotTakerFeeRate, 4).toPlainString();
        String perpetualMakerFeeRate = DecimalUtils.multiplyScaled("100", vipLevel.getContractMakerFeeRate(), 4).toPlainString();
        String perpetualTakerFeeRate = DecimalUtils.multiplyScaled("100", vipLevel.getContractTakerFeeRate(), 4).toPlainString();
        mTvCetPosition.setText(cetPositionValue);
        mTvSpotFeeRate.setText(spotTakerFeeRate + "%");
        mTvSpotFeeRateCET.setText(cetFeeDiscountRate + "%");
        mTvPerpetualMakerFeeRate.setText(perpetualMakerFeeRate + "%");
        mTvPerpetualTakerFeeRate.setText(perpetualTakerFeeRate + "%");
    }

    /**
     * The binding class attaches a debouncing listener that calls this method, so clicks are
     * debounced there before the fast-click filter applies here.
     */
    @OnClick(R.id.iv_spot_fee_rate_cet_title)
    @FilterFastClick
    @a(keepName = "onSpotFeeRateCetClick")
    public void onSpotFeeRateCetClick() {
        try {
            // Routes the click through the AndroidAOP join point so the FilterFastClick aspect applies
            if (this.clickInvoker == null) {
                // A second null check inside the lock stops two racing first clicks from building
                // two invokers.
                synchronized (this) {
                    if (this.clickInvoker == null) {
                        b invoker = new b(
                                "com_quarenia_trade_modules_setting_about_TradeFeeRateFragment$Invoke0f819022b7730097193179dee3281f72",
                                TradeFeeRateFragment.class,
                                "onSpotFeeRateCetClick",
                                "onSpotFeeRateCetClick$$51323aa6097f5b28cd67c1a602189e94$$AndroidAOP",
                                false,
                                this
                        );
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(Void.TYPE);
                        invoker.i(new TradeFeeRateClickInvoker(), false);
                        this.clickInvoker = invoker;
                    }
                }
            }
            // No arguments are passed because the body takes none. The TradeFeeRateClickInvoker
            // given above casts the target and calls that body.
            this.clickInvoker.e(null, null);
        } catch (Throwable throwable) {
            // rethrow$ passes checked exceptions through unchanged instead of wrapping them.
            throw rethrow$(throwable);
        }
    }

    @a(keepName = "onSpotFeeRateCetClick$$51323aa6097f5b28cd67c1a602189e94$$AndroidAOP")
    public final void onSpotFeeRateCetClick$$51323aa6097f5b28cd67c1a602189e94$$AndroidAOP() {
        // Must run while the fragment is attached, because getActivity() returns null otherwise.
        BaseAlertDialog alertDialog2 = new BaseAlertDialog(getActivity());
        alertDialog2.setContentText(getResources().getString(R.string.vip_cet_discount_tip));
        alertDialog2.setShowTitle(false);
        alertDialog2.setShowCancel(false);
        alertDialog2.show();
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Shows a read-only summary of one closed perpetual position passed in through the launching
 * Intent, and links to the live position detail screen. parseIntent stores the position,
 * createContentView inflates the binding, and initViews then fills every label and value from
 * those two fields. The market's type, money and stock names are looked up once in initViews and
 * drive both the unit labels and the decimal precision of the money values. Companion.jump is the
 * entry point; it drops launches that come too quickly after the last accepted one.
 */
package com.quarenia.trade.modules.contract.perpetual.positiondetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.databinding.ActivityPerpetualHistoryPositionOverviewBinding;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualPositionDetailInfo;
import com.quarenia.trade.utils.extensions.perpetual.PerpetualPositionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PriceColorUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import kotlin.Unit;
import com.quarenia.trade.utils.extensions.ViewUtils;

public final class PerpetualHistoryPositionOverviewActivity extends BaseViewBindingActivity {

    /**
     * Static holder for the launcher, so callers write
     * PerpetualHistoryPositionOverviewActivity.Companion.jump(...).
     */
    public static final Companion Companion = new Companion();
    /**
     * Key shared by jump, which writes the extra, and parseIntent, which reads it; both must use
     * the same string.
     */
    private static final String EXTRA_HISTORY_POSITION = "extra_history_position";

    /**
     * Set once in parseIntent and read by every bind step; initViews would fail with a
     * NullPointerException if it ran before parseIntent.
     */
    private PerpetualHistoryPosition historyPosition;
    private ActivityPerpetualHistoryPositionOverviewBinding binding;

    @Override
    protected void parseIntent(Intent intent) {
        // A missing extra throws at once rather than letting the screen open with no position to
        // show.
        Parcelable parcelableExtra = intent.getParcelableExtra(EXTRA_HISTORY_POSITION);
        if (parcelableExtra == null) {
            throw new NullPointerException();
        }
        historyPosition = (PerpetualHistoryPosition) parcelableExtra;
    }

    @Override
    protected void initViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Opens the detail screen for the same position, passing its id, side, market and the
        // currency and quote units worked out by PerpetualPositionUtils.
        binding.tvDetail.setOnClickListener(v -> PerpetualPositionDetailActivity.Companion.start(this,
                new PerpetualPositionDetailInfo(historyPosition.getPositionId(), historyPosition.getSide(),
                        historyPosition.getMarket(), PerpetualPositionUtils.getCurrencyUnit(historyPosition, this),
                        PerpetualPositionUtils.getQuoteUnit(historyPosition))));
        bindSideTag(binding);
        binding.tvMarket.setText(historyPosition.getMarket());
        bindRateOfReturn(binding);

        // Defaults used when the market is found neither online nor in storage: type 1, money
        // "USD" and an empty stock name.
        int marketType = 1;
        String moneyName = "USD";
        String stockName = "";
        // The online market list is tried first, and the stored copy only when it has no entry for
        // this market name.
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(historyPosition.getMarket());
        if (marketInfo == null) {
            marketInfo = PerpetualMarketUtils.getMarketInfoFromStorage(historyPosition.getMarket());
        }
        if(marketInfo != null){
            marketType = marketInfo.getType();
            moneyName = marketInfo.getMoney();
            stockName = marketInfo.getStock();
        }
        // Type 1 takes its precision from the money name and any other type from the stock name; a
        // type 2 market with stock "BTC" uses the precision for "BTC".
        int precision = DecimalUtils.getPrecision(marketType == 1 ? moneyName : stockName);
        bindPrices(binding, marketType, moneyName, stockName);
        bindProfit(binding, historyPosition, precision);
        binding.tvOpenPrice.setText(NumberUtils.formatWithPrecision(historyPosition.getOpenPrice(), precision));
        // An empty or zero first price shows the double-dash placeholder rather than a formatted
        // 0; the exit price below follows the same rule.
        binding.tvEnterPrice.setText(!TextUtils.isEmpty(historyPosition.getFirstPrice()) && NumberUtils.sign(historyPosition.getFirstPrice()) != 0 ?
                NumberUtils.formatNumber(historyPosition.getFirstPrice()) : getString(R.string.double_dash_placeholder));
        binding.tvExitPrice.setText(!TextUtils.isEmpty(historyPosition.getLatestPrice()) && NumberUtils.sign(historyPosition.getLatestPrice()) != 0 ?
                NumberUtils.formatNumber(historyPosition.getLatestPrice()) : getString(R.string.double_dash_placeholder));
        binding.tvMaxPosition.setText(NumberUtils.formatNumber(historyPosition.getAmountMax()));
        binding.tvMaxValue.setText(NumberUtils.formatWithPrecision(historyPosition.getOpenValMax(), precision));
        binding.tvOpenTime.setText(DateUtils.format(historyPosition.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        binding.tvFlatTime.setText(DateUtils.format(historyPosition.getFlatTime(), "yyyy-MM-dd HH:mm:ss"));
        // Tapping the label opens a dialog explaining how the rate of return is defined.
        binding.tvProfitRateLabel.setOnClickListener(v -> DialogUtil.showDialog(this,
                getString(R.string.perpetual_position_rate_of_return),
                getString(R.string.perpetual_history_position_profit_rate_description)));
        binding.tvTotalProfitLabel.setOnClickListener(v -> DialogUtil.showDialog(this,
                getString(R.string.perpetual_total_profit_and_loss),
                getString(R.string.perpetual_total_profit_and_loss_description)));
        // Long-pressing the label shows a tips dialog; the callback returns Unit.INSTANCE because
        // setOnLongPress takes a Kotlin function that returns Unit.
        ViewUtils.setOnLongPress(binding.tvEnterPriceLabel, () -> {
            Activity activity = PerpetualHistoryPositionOverviewActivity.this;
            DialogUtil.showTipsDialog(activity, activity.getString(R.string.perpetual_enter_price),
                    getString(R.string.perpetual_enter_price_tips));
            return Unit.INSTANCE;
        });
        ViewUtils.setOnLongPress(binding.tvExitPriceLabel, () -> {
            Activity activity = PerpetualHistoryPositionOverviewActivity.this;
            DialogUtil.showTipsDialog(activity, activity.getString(R.string.perpetual_exit_price),
                    getString(R.string.perpetual_exit_price_tips));
            return Unit.INSTANCE;
        });
    }

    /**
     * Side 2 is labelled buy with a bamboo tint and side 1 sell with a volcano tint; any other
     * value leaves the tag exactly as the layout defines it.
     */
    private void bindSideTag(ActivityPerpetualHistoryPositionOverviewBinding binding) {
        int side = historyPosition.getSide();
        if (2 == side) {
            binding.tvSide.setText(R.string.perpetual_buy);
            binding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_bamboo));
        } else if (1 == side) {
            binding.tvSide.setText(R.string.perpetual_sell);
            binding.tvSide.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_volcano));
        }
    }

    private void bindRateOfReturn(ActivityPerpetualHistoryPositionOverviewBinding binding) {
        // The rate string is used for both the text and the colour, so the colour always agrees
        // with the number shown.
        String rateOfReturn = PerpetualPositionUtils.getRateOfReturn(historyPosition);
        binding.tvProfitRate.setText(getString(R.string.percent_with_placeholder, rateOfReturn));
        binding.tvProfitRate.setTextColor(PriceColorUtils.getPriceColor(rateOfReturn, this));
    }

    /**
     * The three price labels always use the money name. Type 1 shows profit and maximum value in
     * money and maximum position in stock, while type 2 shows profit and value in stock and
     * position in contract units. Any other type leaves those three labels as the layout defines
     * them.
     */
    private void bindPrices(ActivityPerpetualHistoryPositionOverviewBinding binding, int marketType, String moneyName, String stockName) {
        binding.tvOpenPriceLabel.setText(getString(R.string.perpetual_position_average_price, moneyName));
        binding.tvEnterPriceLabel.setText(getString(R.string.perpetual_enter_price_with_placeholder, moneyName));
        binding.tvExitPriceLabel.setText(getString(R.string.perpetual_exit_price_with_placeholder, moneyName));
        switch (marketType) {
            case 1:
                binding.tvTotalProfitLabel.setText(getString(R.string.perpetual_total_profit_and_loss_with_unit, moneyName));
                binding.tvMaxPositionLabel.setText(getString(R.string.perpetual_position_history_max_position, stockName));
                binding.tvMaxValueLabel.setText(getString(R.string.perpetual_position_history_max_value_with_unit, moneyName));
                break;
            case 2:
                binding.tvTotalProfitLabel.setText(getString(R.string.perpetual_total_profit_and_loss_with_unit, stockName));
                binding.tvMaxPositionLabel.setText(getString(R.string.perpetual_position_history_max_position, getString(R.string.contract_unit)));
                binding.tvMaxValueLabel.setText(getString(R.string.perpetual_position_history_max_value_with_unit, stockName));
                break;
        }
    }

    private void bindProfit(ActivityPerpetualHistoryPositionOverviewBinding binding, PerpetualHistoryPosition history, int precision) {
        // The realised profit is shown at the market's precision and coloured from its own value.
        binding.tvTotalProfit.setTextColor(PriceColorUtils.getPriceColor(history.getProfitReal(), this));
        binding.tvTotalProfit.setText(NumberUtils.formatWithPrecision(history.getProfitReal(), precision));
    }

    @Override
    protected View createContentView() {
        // Stores the binding before returning its root, since initViews and every bind helper read
        // it.
        binding = ActivityPerpetualHistoryPositionOverviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The click time is read and written through FilterFastClickAspect and is set before the
         * launch, so a launch that throws still blocks the next one for 600 ms. With an accepted
         * call at 1000 ms, a call at 1500 ms is dropped and one at 1600 ms goes ahead.
         */
        public final void jump(Context context, PerpetualHistoryPosition historyPosition){
            // Calls within 600 ms of the previous accepted one are ignored
            if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
                FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
                // Any failure while building or starting the Intent is printed and not rethrown,
                // so the caller is never interrupted.
                try {
                    Intent intent = new Intent(context, PerpetualHistoryPositionOverviewActivity.class);
                    intent.putExtra(EXTRA_HISTORY_POSITION, historyPosition);
                    context.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

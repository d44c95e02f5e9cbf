/*
 * Shows a landscape chart of historical turnover, together with 24-hour turnover and its change.
 * onIntentReceived stores the asset, day range and trade info. initViews builds a
 * TurnoverHistoryController on the binding's views and applies that filter and period.
 * applyTitleAndIcons loads the chart data and fills the two summary texts, or placeholders when
 * trade info is missing. Close and back both return the controller's current filter label and
 * period as an OK result.
 */
package com.quarenia.trade.modules.quotation.data.spot

import android.app.Activity
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityHistoryTurnoverSeriesLandBinding
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.modules.quotation.data.spot.controller.TurnoverHistoryController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor

/**
 * Landscape screen of the historical turnover chart; returns the selected asset and interval as its result.
 */
class HistoryTurnoverSeriesLandActivity :
    BaseViewBindingActivity<ActivityHistoryTurnoverSeriesLandBinding>() {

    /**
     * The 7-day default applies when the Intent carries no interval.
     */
    private var interval: Int = RANGE_DAYS_DEFAULT
    private var asset: String? = null
    private var tradeInfo: SystemTradeInfo? = null

    private lateinit var seriesController: TurnoverHistoryController

    override fun onIntentReceived(intent: Intent) {
        asset = intent.getStringExtra(EXTRA_ASSET)
        interval = intent.getIntExtra(EXTRA_INTERVAL, RANGE_DAYS_DEFAULT)
        // The as? cast yields null when the extra is missing or of another type, and the summary
        // texts then show placeholders.
        tradeInfo = intent.getSerializableExtra(EXTRA_TRADE_INFO) as? SystemTradeInfo
    }

    override fun initViews() {
        binding.closeIcon.setOnClickListener { _ ->
            returnResultAndFinish()
        }
        seriesController = TurnoverHistoryController(
            this,
            null,
            binding.filterText,
            binding.rangeGroup,
            binding.chart
        )
        // A null asset selects "ALL"; initViews needs asset and interval to have been read from
        // the Intent first.
        seriesController.selectFilter(asset ?: "ALL")
        seriesController.selectPeriod(interval)
    }

    override fun handleBack() {
        returnResultAndFinish()
    }

    override fun applyTitleAndIcons() {
        // seriesController is lateinit, so initViews must have run before this.
        seriesController.loadData()
        val info = tradeInfo
        if (info == null) {
            binding.turnover24h.text = getString(R.string.double_dash_placeholder)
            binding.turnover24hChange.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        val rate = ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())
        // The 24-hour deal value is divided by the fiat rate of the user's currency, with 10 as
        // the scale argument. Example: "800" divided by "2" gives 400, which is then
        // compact-formatted.
        val valueInCurrency = DecimalUtils.divideScaled(info.spotDeal24, rate, 10).toPlainString()
        binding.turnover24h.text = DecimalUtils.formatCompactChinese(this, valueInCurrency)
        // The fraction is turned into a percent with scale 2. Example: "-0.012" becomes "-1.20"
        // and takes the plain percent string.
        val changePercent = DecimalUtils.multiplyScaled(info.spotDealRate, "100", 2).toPlainString()
        binding.turnover24hChange.apply {
            setTextColor(changePercent.getValueColor(context))
            val sign = DecimalUtils.signum(changePercent)
            text = when {
                // A zero change is shown as "0" rather than the scaled text.
                sign == 0 -> getString(R.string.percent_with_placeholder, "0")
                sign > 0 -> getString(R.string.positive_percent_with_placeholder, changePercent)
                else -> getString(R.string.percent_with_placeholder, changePercent)
            }
        }
    }

    /**
     * The filter label is returned under the asset key, together with the current period.
     */
    private fun returnResultAndFinish() {
        val data = Intent().apply {
            putExtra(EXTRA_ASSET, seriesController.selectedFilterLabel)
            putExtra(EXTRA_INTERVAL, seriesController.getPeriodDays())
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private companion object {
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_INTERVAL = "extra_interval"
        private const val EXTRA_TRADE_INFO = "trade_info"

        private const val RANGE_DAYS_DEFAULT = 7
    }
}

/*
 * Shows a landscape chart of historical market value, together with the total market value and its
 * change. The asset, day range and trade info arrive in the Intent. initViews wires a
 * MarketValueSeriesController to the filter text, range group and chart. applyTitleAndIcons
 * refreshes the chart and fills the two summary texts. Closing by icon or back returns the
 * controller's current market and period as an OK result, so the caller can restore them.
 */
package com.quarenia.trade.modules.quotation.data.spot

import android.app.Activity
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityHistoryMarketValueSeriesLandBinding
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.modules.quotation.data.spot.controller.MarketValueSeriesController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor

/**
 * Landscape screen of the historical market value chart; returns the selected asset and interval as its result.
 */
class HistoryMarketValueSeriesLandActivity :
    BaseViewBindingActivity<ActivityHistoryMarketValueSeriesLandBinding>() {

    /**
     * The 7-day default applies when the Intent carries no interval.
     */
    private var interval: Int = RANGE_DAYS_DEFAULT
    private var asset: String? = null
    private var tradeInfo: SystemTradeInfo? = null

    private lateinit var seriesController: MarketValueSeriesController

    /**
     * initViews reads asset and interval, so these fields must be set before it runs.
     */
    override fun onIntentReceived(intent: Intent) {
        interval = intent.getIntExtra(EXTRA_INTERVAL, RANGE_DAYS_DEFAULT)
        asset = intent.getStringExtra(EXTRA_ASSET)
        // The as? cast yields null when the extra is missing or of another type, and
        // updateMarketViews then shows placeholders.
        tradeInfo = intent.getSerializableExtra(EXTRA_TRADE_INFO) as? SystemTradeInfo
    }

    override fun initViews() {
        binding.closeIcon.setOnClickListener { _ ->
            returnResultAndFinish()
        }
        seriesController = MarketValueSeriesController(
            this,
            null,
            binding.filterText,
            binding.rangeGroup,
            binding.chart
        )
        // A null asset selects "ALL".
        seriesController.selectedMarket = asset ?: "ALL"
        seriesController.setPeriodDays(interval)
    }

    override fun handleBack() {
        returnResultAndFinish()
    }

    /**
     * seriesController is lateinit, so initViews must have run before this.
     */
    override fun applyTitleAndIcons() {
        seriesController.refresh()
        updateMarketViews()
    }

    private fun updateMarketViews() {
        val info = tradeInfo
        if (info == null) {
            binding.totalMarketValue.text = getString(R.string.double_dash_placeholder)
            binding.totalMarketValueChange.text =
                getString(R.string.double_dash_placeholder)
            return
        }
        // The USD total is divided by the fiat rate of the user's currency, with 10 as the scale
        // argument. Example: "1000" divided by "4" gives 250, which is then compact-formatted.
        val rate = ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())
        val valueInCurrency = DecimalUtils.divideScaled(
            info.totalCirculationUsd,
            rate,
            10
        ).toPlainString()
        binding.totalMarketValue.text =
            DecimalUtils.formatCompactChinese(this, valueInCurrency)

        // The change rate is a fraction, so it is multiplied by 100 with scale 2. Example:
        // "0.0345" becomes "3.45"; its sign is positive, so the positive percent string is used.
        val changePercent = DecimalUtils.multiplyScaled(
            info.circulationUsdChangeRate,
            "100",
            2
        ).toPlainString()
        binding.totalMarketValueChange.apply {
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
     * The result carries the controller's current selections, which may differ from the values
     * received.
     */
    private fun returnResultAndFinish() {
        val data = android.content.Intent().apply {
            putExtra(EXTRA_ASSET, seriesController.selectedMarket)
            putExtra(EXTRA_INTERVAL, seriesController.getPeriodDays())
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The caller must use the same keys for the extras it sends and for the result it reads.
     */
    private companion object {
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_INTERVAL = "extra_interval"
        private const val EXTRA_TRADE_INFO = "trade_info"

        private const val RANGE_DAYS_DEFAULT = 7
    }
}

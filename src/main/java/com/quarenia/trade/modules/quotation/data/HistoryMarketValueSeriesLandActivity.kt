/*
 * Shows a landscape chart of an asset's market value history above a header with the total value
 * and its change rate. The intent supplies the asset, an interval (default 7) and an optional
 * SystemTradeInfo. setupViews gives the asset and interval to a MarketValueSeriesController that
 * drives the filter text, range group and chart, and loadData refreshes it and fills the header.
 * readIntentExtras must run before setupViews, and setupViews before loadData, because each uses
 * lateinit fields the previous step sets. On close or back, the controller's current asset and
 * interval go back to the caller.
 */
package com.quarenia.trade.modules.quotation.data

import android.app.Activity
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityHistoryMarketValueSeriesLandBinding
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.modules.quotation.data.spot.controller.MarketValueSeriesController
import com.quarenia.trade.utils.CurrencyUtils
import com.quarenia.trade.utils.extensions.changeColor
import com.quarenia.uicommon.extension.dividedBy
import com.quarenia.trade.utils.extensions.formatAmountUnit
import com.quarenia.trade.utils.extensions.formatAmountValue
import com.quarenia.uicommon.extension.multipliedBy
import com.quarenia.trade.utils.signum

class HistoryMarketValueSeriesLandActivity :
    BaseViewBindingActivity<ActivityHistoryMarketValueSeriesLandBinding>() {

    companion object {
        private const val KEY_ASSET = "extra_asset"
        private const val KEY_TRADE_INFO = "trade_info"
        private const val KEY_INTERVAL = "extra_interval"
    }

    /**
     * Null when the intent has no SystemTradeInfo, which makes updateStats show placeholders.
     */
    private var tradeInfo: SystemTradeInfo? = null
    private lateinit var historyMarketValueSeriesController: MarketValueSeriesController
    private lateinit var originAsset: String
    private var interval: Int = 7

    /**
     * Divides the USD circulation total by the selected currency's exchange rate, and turns the
     * change rate from a fraction into a two-decimal percentage.
     */
    private fun updateStats() {
        val tradeInfo = this.tradeInfo
        val binding = binding
        // Without trade info only the two value texts get placeholders; the unit label and the
        // change colour stay as they were.
        if (tradeInfo == null) {
            binding.totalMarketValue.text = getString(R.string.double_dash_placeholder)
            binding.totalMarketValueChange.text = getString(R.string.double_dash_placeholder)
        } else {
            val curSymbol = ExchangeRateUtils.getExchangeRate(CurrencyUtils.getSelectedCurrency())

            val amount = tradeInfo.totalCirculationUsd
            val resultAmount = amount.dividedBy(curSymbol, 10).toPlainString()
            binding.totalMarketValue.text = formatAmountValue(this, resultAmount)
            binding.tvMarketValueUnit.text = formatAmountUnit(this, resultAmount)
            // Example: a rate of 0.0523 times 100 at two decimals gives "5.23".
            val resultChanged = tradeInfo.circulationUsdChangeRate.multipliedBy("100", 2).toPlainString()
            binding.totalMarketValueChange.setTextColor(
                resultChanged.changeColor(binding.totalMarketValueChange.context)
            )
            // The sign picks the format: zero shows "0" rather than a string such as "0.00",
            // positive values use a separate format resource, and negatives such as "-1.50" keep
            // their own minus sign.
            val changeSign = resultChanged.signum()
            binding.totalMarketValueChange.text = when {
                changeSign == 0 -> getString(
                    R.string.percent_with_placeholder,
                    "0"
                )
                changeSign > 0 -> getString(
                    R.string.positive_percent_with_placeholder,
                    resultChanged
                )
                else -> getString(R.string.percent_with_placeholder, resultChanged)
            }
        }
    }

    override fun readIntentExtras(intent: Intent) {
        interval = intent.getIntExtra(KEY_INTERVAL, 7)
        // The !! throws when the caller leaves out the asset, so every launch must supply it. A
        // missing or wrongly typed trade info becomes null through as?.
        originAsset = intent.getStringExtra(KEY_ASSET)!!
        tradeInfo = intent.getSerializableExtra(KEY_TRADE_INFO) as? SystemTradeInfo
    }

    override fun setupViews() {
        binding.closeIcon.setOnClickListener {
            returnResult()
            finish()
        }

        // The controller must exist before loadData, which calls refresh on it.
        historyMarketValueSeriesController = MarketValueSeriesController(
            this,
            null,
            binding.filterText,
            binding.rangeGroup,
            binding.chart
        )
        historyMarketValueSeriesController.asset = originAsset
        historyMarketValueSeriesController.interval = interval
    }

    override fun loadData() {
        historyMarketValueSeriesController.refresh()
        updateStats()
    }

    // Hands the currently selected asset and interval back to the caller.
    private fun returnResult() {
        val intent = Intent()
        // Reads from the controller rather than originAsset and interval, so the caller gets
        // whatever the controller holds when the screen closes.
        intent.putExtra(KEY_ASSET, historyMarketValueSeriesController.asset)
        intent.putExtra(KEY_INTERVAL, historyMarketValueSeriesController.interval)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The result is set before finish so the caller receives it; super is not called, and finish
     * alone ends the screen.
     */
    override fun onBackPressed() {
        returnResult()
        finish()
    }
}

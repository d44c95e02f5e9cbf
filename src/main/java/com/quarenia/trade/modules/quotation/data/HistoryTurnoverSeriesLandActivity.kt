/*
 * Shows a landscape chart of an asset's turnover history above a header with 24-hour turnover and
 * its change rate. The intent gives the asset, an interval (default 7) and an optional
 * SystemTradeInfo. setupViews passes the asset and interval to a TurnoverHistoryController bound
 * to the filter text, range group and chart. loadData refreshes that controller and then fills the
 * header in place. readIntentExtras must come before setupViews, and setupViews before loadData,
 * because of the lateinit fields. Closing or going back returns the controller's current asset and
 * interval as the result.
 */
package com.quarenia.trade.modules.quotation.data

import android.app.Activity
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityHistoryTurnoverSeriesLandBinding
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.modules.quotation.data.spot.controller.TurnoverHistoryController
import com.quarenia.trade.utils.CurrencyUtils
import com.quarenia.trade.utils.extensions.changeColor
import com.quarenia.uicommon.extension.dividedBy
import com.quarenia.trade.utils.extensions.formatAmountUnit
import com.quarenia.trade.utils.extensions.formatAmountValue
import com.quarenia.uicommon.extension.multipliedBy
import com.quarenia.trade.utils.signum

class HistoryTurnoverSeriesLandActivity :
    BaseViewBindingActivity<ActivityHistoryTurnoverSeriesLandBinding>() {

    companion object {
        private const val KEY_ASSET = "extra_asset"
        private const val KEY_TRADE_INFO = "trade_info"
        private const val KEY_INTERVAL = "extra_interval"
    }

    /**
     * Stays null when no SystemTradeInfo was passed; loadData then shows placeholders.
     */
    private var tradeInfo: SystemTradeInfo? = null
    private lateinit var originAsset: String
    private var interval: Int = 7

    private lateinit var historyTurnoverSeriesController: TurnoverHistoryController

    override fun readIntentExtras(intent: Intent) {
        // The !! makes the asset extra mandatory and throws if it is absent. The interval falls
        // back to 7.
        originAsset = intent.getStringExtra(KEY_ASSET)!!
        interval = intent.getIntExtra(KEY_INTERVAL, 7)
        tradeInfo = intent.getSerializableExtra(KEY_TRADE_INFO) as? SystemTradeInfo
    }

    override fun setupViews() {
        binding.closeIcon.setOnClickListener {
            returnResult()
            finish()
        }

        // Built here so loadData can call refresh on it; loadData fails if setupViews has not run.
        historyTurnoverSeriesController = TurnoverHistoryController(
            this,
            null,
            binding.filterText,
            binding.rangeGroup,
            binding.chart
        )
        // Starts the controller from the caller's asset and interval.
        historyTurnoverSeriesController.asset = originAsset
        historyTurnoverSeriesController.interval = interval
    }

    override fun loadData() {
        historyTurnoverSeriesController.refresh()

        // The header uses only the trade info from the intent, never data from the controller.
        val tradeInfo = this.tradeInfo
        val binding = binding
        if (tradeInfo == null) {
            binding.turnover24h.text = getString(R.string.double_dash_placeholder)
            binding.turnover24hChange.text = getString(R.string.double_dash_placeholder)
        } else {
            val curSymbol = ExchangeRateUtils.getExchangeRate(CurrencyUtils.getSelectedCurrency())

            // Converts the 24-hour USD deal amount into the selected currency by dividing it by
            // that currency's exchange rate.
            val resultDeal = tradeInfo.spotDeal24.dividedBy(curSymbol, 10).toPlainString()
            binding.turnover24h.text = formatAmountValue(this, resultDeal)
            binding.tvTurnoverUnit.text = formatAmountUnit(this, resultDeal)
            // Turns the fractional rate into a percentage with two decimals, e.g. -0.015 becomes
            // "-1.50".
            val resultRate = tradeInfo.spotDealRate.multipliedBy("100", 2).toPlainString()
            binding.turnover24hChange.setTextColor(
                resultRate.changeColor(binding.turnover24hChange.context)
            )
            // Zero shows "0", positives use a separate format resource, and negatives are shown
            // with their own minus sign.
            val rateSign = resultRate.signum()
            binding.turnover24hChange.text = when {
                rateSign == 0 -> getString(R.string.percent_with_placeholder, "0")
                rateSign > 0 ->
                    getString(R.string.positive_percent_with_placeholder, resultRate)
                else -> getString(R.string.percent_with_placeholder, resultRate)
            }
        }
    }

    // Hands the currently selected asset and interval back to the caller.
    private fun returnResult() {
        val intent = Intent()
        // Takes the values from the controller, not the extras, so the caller gets whatever the
        // controller holds now.
        intent.putExtra(KEY_ASSET, historyTurnoverSeriesController.asset)
        intent.putExtra(KEY_INTERVAL, historyTurnoverSeriesController.interval)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Sets the result first so it reaches the caller, then finishes without calling super.
     */
    override fun onBackPressed() {
        returnResult()
        finish()
    }
}

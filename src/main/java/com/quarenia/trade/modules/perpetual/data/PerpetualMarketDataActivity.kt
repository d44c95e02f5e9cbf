/*
 * Hosts the perpetual market data screen for one market symbol. The market passed to start reaches
 * the view model in onIntentReceived. initViews adds help icons and creates a
 * PerpetualMarketDataController over the binding, which loads chart data. It also wires the market
 * and interval pickers and pull-to-refresh. The pickers read the current symbol or period from the
 * view model when opened. PerpetualIntervalSelectorDialog writes its choice back into this same
 * view model.
 */
package com.quarenia.trade.modules.perpetual.data

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPerpetualMarketDataBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class PerpetualMarketDataActivity : BaseViewBindingActivity<ActivityPerpetualMarketDataBinding>() {

    companion object {
        private const val MARKET_KEY = "market"

        /**
         * The market string is the only extra. If it is missing, getStringExtra returns null and
         * that null goes to setSymbol.
         */
        fun start(context: Context, market: String) {
            val starter = Intent(context, PerpetualMarketDataActivity::class.java)
            starter.putExtra(MARKET_KEY, market)
            context.startActivity(starter)
        }
    }

    /**
     * Activity-scoped, the same instance the interval selector dialog obtains through
     * activityViewModels.
     */
    private val viewModel by viewModels<PerpetualMarketDataViewModel>()
    private lateinit var marketDataController: PerpetualMarketDataController

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A null intent leaves the symbol untouched.
        intent?.let { viewModel.setSymbol(it.getStringExtra(MARKET_KEY)) }
    }

    override fun initViews() {
        super.initViews()

        setupExplainIcons()

        // Created before the refresh listener is wired below, so this lateinit field is already
        // set whenever onRefreshData runs.
        marketDataController = PerpetualMarketDataController(this, viewModel, this, this, binding)
        marketDataController.loadChartData()

        binding.apply {
            ivBack.setOnSafeClick { finishOnClick() }
            clMarket.setOnSafeClick { openTradersDialog() }
            clInterval.setOnSafeClick { openIntervalDialog() }
            swipeRefreshLayout.setOnRefreshListener { onRefreshData() }
        }
    }

    private fun setupExplainIcons() {
        binding.apply {
            // Each of the four metric titles gets the same explain icon at 18 dp, and tapping it
            // opens a simple dialog with that metric's title and description.
            tvHoldingAndTradeAmount.setEndDrawableRes(
                R.drawable.ic_uniform_stroke_explain_circle_s24,
                DensityUtils.dpToPx(18f)
            )
            tvLongShortHeadcountRatio.setEndDrawableRes(
                R.drawable.ic_uniform_stroke_explain_circle_s24,
                DensityUtils.dpToPx(18f)
            )
            tvTakerBuySellVolume.setEndDrawableRes(
                R.drawable.ic_uniform_stroke_explain_circle_s24,
                DensityUtils.dpToPx(18f)
            )
            tvTopTraderLongShortRatio.setEndDrawableRes(
                R.drawable.ic_uniform_stroke_explain_circle_s24,
                DensityUtils.dpToPx(18f)
            )

            tvHoldingAndTradeAmount.setOnSafeClick {
                showHoldingAmountHelp()
            }
            tvLongShortHeadcountRatio.setOnSafeClick {
                showHeadcountRatioHelp()
            }
            tvTakerBuySellVolume.setOnSafeClick {
                showTakerVolumeHelp()
            }
            tvTopTraderLongShortRatio.setOnSafeClick {
                showTopTraderRatioHelp()
            }
        }
    }

    private fun showHoldingAmountHelp() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_holding_and_tade_amount),
            getString(R.string.perpetual_market_data_holding_and_trade_amount_description)
        )
    }

    private fun showHeadcountRatioHelp() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_market_data_long_short_headcount_ratio),
            getString(R.string.perpetual_market_data_long_short_headcount_ratio_description)
        )
    }

    private fun showTakerVolumeHelp() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_taker_buy_sell_volume),
            getString(R.string.perpetual_market_data_taker_buy_sell_volume_description)
        )
    }

    private fun showTopTraderRatioHelp() {
        DialogUtil.showSimpleDialog(
            this,
            getString(R.string.perpetual_market_data_top_trader_long_short_ratio),
            getString(R.string.perpetual_market_data_top_trader_long_short_ratio_description)
        )
    }

    private fun finishOnClick() {
        finish()
    }

    private fun openTradersDialog() {
        // Passes the current symbol, or an empty string when none is set.
        PerpetualMarketSelectorDialog.show(
            supportFragmentManager,
            viewModel.symbol.value.orEmpty()
        )
    }

    private fun openIntervalDialog() {
        // An unset period becomes an empty string, which marks no row in the selector.
        PerpetualIntervalSelectorDialog.show(
            supportFragmentManager,
            viewModel.period.value.orEmpty()
        )
    }

    private fun onRefreshData() {
        marketDataController.loadChartData()
        // The refresh spinner is cleared on the main thread after a fixed 1000 ms, a timer
        // independent of loadChartData.
        AppExecutors.postToMainDelayed({
            stopRefreshing()
        }, 1000)
    }

    /**
     * Overrides the base activity's hook; here it only hides the swipe refresh spinner.
     */
    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}

/*
 * Displays market-wide spot statistics, with a header of totals and six sections, each run by a
 * controller that owns its views. bindViews builds every controller from the binding.
 * onViewCreated then registers on EventBus and starts each section's first load, so the lateinit
 * controllers must already be assigned by then. Pull-to-refresh reloads the five chart sections
 * with their caches cleared. The two full-screen buttons open landscape chart screens, and the
 * filter chosen there comes back through onActivityResult. updateOverview fills the header totals
 * from a SystemTradeInfo handed in from outside this class.
 */
package com.quarenia.trade.modules.quotation.data.spot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationSpotDataBinding
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.exchange.SystemTradeInfo
import com.quarenia.trade.modules.quotation.data.spot.controller.BuySellDistributionController
import com.quarenia.trade.modules.quotation.data.spot.controller.HeatMapController
import com.quarenia.trade.modules.quotation.data.spot.controller.MarketValueSeriesController
import com.quarenia.trade.modules.quotation.data.spot.controller.TradeInfoController
import com.quarenia.trade.modules.quotation.data.spot.controller.TurnoverHistoryController
import com.quarenia.trade.modules.quotation.data.spot.controller.UpDownDistributionController
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.subtract2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationSpotDataFragment :
    BaseViewBindingFragment<FragmentQuotationSpotDataBinding>() {

    /**
     * Owns the overview header view. Its current trade info is also forwarded to both landscape
     * chart screens. It is refreshed on a WebSocket reconnect and relabelled on a currency change.
     */
    private lateinit var tradeInfoController: TradeInfoController

    private lateinit var spotDealListController: HeatMapController

    /**
     * Like the two fields above, each controller is assigned once in bindViews, and touching one
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var distributionController: BuySellDistributionController
    private lateinit var priceChangeController: UpDownDistributionController
    private lateinit var marketValueController: MarketValueSeriesController
    private lateinit var turnoverController: TurnoverHistoryController

    // Unsupported for this fragment.
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Every controller gets this fragment as its lifecycle provider. The buy/sell controller uses
     * it to bind its requests to the fragment's lifecycle and to obtain a context.
     */
    override fun bindViews() {
        tradeInfoController = TradeInfoController(
            requireContext(),
            this,
            binding.quotationOverview.root
        )

        distributionController = BuySellDistributionController(
            lifecycleProvider = this,
            periodRadioGroup = binding.rgBuySellDistribution,
            distributionPie = binding.buySellDistributionPie,
            buyPercentText = binding.tvBuyDistribution,
            sellPercentText = binding.tvSellDistribution,
            periodLabelText = binding.tvBuySellDistributed,
        )

        spotDealListController = HeatMapController(
            this,
            binding.rgHeatMap,
            binding.hotMap,
        )

        priceChangeController = UpDownDistributionController(
            this,
            binding.barChartUpDownDistribution,
            binding.quotationUpDownDistributionBar,
            binding.tvUpDistribution,
            binding.tvDownDistribution,
        )

        // Both history controllers receive the same scrolling container nsContent along with their
        // own filter label, radio group and line chart.
        marketValueController = MarketValueSeriesController(
            this,
            binding.nsContent,
            binding.tvHistoryMarketValueFilter,
            binding.rgHistoryMarketValue,
            binding.linechartHistoryMarketValue,
        )

        turnoverController = TurnoverHistoryController(
            this,
            binding.nsContent,
            binding.tvHistoryTurnoverFilter,
            binding.rgHistoryTurnover,
            binding.linechartHistoryTurnover,
        )

        // -----------下面是没有包装为 Controller 的代码-----------

        binding.ivHistoryMarketValueFullScreen.setOnSafeClick {
            // Sends the current period, selected market and trade info so the landscape screen
            // opens in the same state; its answer comes back under REQUEST_MARKET_VALUE_FILTER.
            val intent = Intent(context, HistoryMarketValueSeriesLandActivity::class.java)
            intent.putExtra(
                EXTRA_INTERVAL,
                marketValueController.getPeriodDays()
            )
            intent.putExtra(
                EXTRA_ASSET,
                marketValueController.selectedMarket
            )
            intent.putExtra(
                EXTRA_SYSTEM_TRADE_INFO,
                tradeInfoController.getTradeInfo()
            )
            startActivityForResult(intent, REQUEST_MARKET_VALUE_FILTER)
        }

        binding.ivHistoryTurnoverFullScreen.setOnSafeClick {
            // Same hand-off as the market value screen, except that the asset extra carries the
            // turnover controller's selected filter label.
            val intent = Intent(requireContext(), HistoryTurnoverSeriesLandActivity::class.java)
            intent.putExtra(
                EXTRA_INTERVAL,
                turnoverController.getPeriodDays()
            )
            intent.putExtra(
                EXTRA_ASSET,
                turnoverController.selectedFilterLabel
            )
            intent.putExtra(
                EXTRA_SYSTEM_TRADE_INFO,
                tradeInfoController.getTradeInfo()
            )
            startActivityForResult(intent, REQUEST_TURNOVER_FILTER)
        }

        // Reloads every section except the overview header with caches dropped. The spinner is
        // hidden after a fixed second instead of when the requests end, and hasBinding covers a
        // view destroyed within that second.
        binding.refreshLayout.setOnRefreshListener {
            distributionController.loadDistribution(true)
            priceChangeController.loadData(true)
            spotDealListController.loadData(true)
            marketValueController.refresh(true)
            turnoverController.loadData(true)
            AppExecutors.postToMainDelayed(Runnable {
                if (hasBinding()) {
                    binding.refreshLayout.isRefreshing = false
                }
            }, 1000L)
        }

        binding.tvHeatMapAll.setOnSafeClick {
            HotMapAllActivity.start(requireContext())
        }
    }

    /**
     * Fills the header from one SystemTradeInfo. If the info is null or either up/down count is
     * missing, only the three count fields change to a double dash, and the value and turnover
     * fields keep whatever they showed before.
     */
    fun updateOverview(tradeInfo: SystemTradeInfo?) {
        if (tradeInfo == null || tradeInfo.priceUpNums == null || tradeInfo.priceDownNums == null) {
            binding.quotationOverview.run {
                tvLCoinUpCount.text = getString(R.string.double_dash_placeholder)
                tvLCoinDownCount.text = getString(R.string.double_dash_placeholder)
                tvLCoinChangeZeroCount.text = getString(R.string.double_dash_placeholder)
            }

            return
        }

        // Both were null-checked above. Copying them into locals gives non-null values for the
        // string arithmetic below.
        val priceUpNums = tradeInfo.priceUpNums!!
        val priceDownNums = tradeInfo.priceDownNums!!

        binding.quotationOverview.run {
            tvLCoinUpCount.text = priceUpNums
            tvLCoinDownCount.text = priceDownNums

            // The flat count is total minus up minus down, computed on strings by subtract2; for
            // example a total of 500 with 320 up and 150 down gives 30.
            val changeZeroCount = subtract2(
                subtract2(
                    tradeInfo.totalAssetCount.toString(),
                    priceUpNums
                ),
                priceDownNums
            )
            tvLCoinChangeZeroCount.text = changeZeroCount
        }

        // Both USD amounts below are divided by the fiat rate of the user's currency at scale 10
        // and then shown in compact form; for example 1000000 at a rate of 0.5 becomes 2000000.
        val rate = ExchangeRateUtils.getFiatRate(UserSession.getCurrencyUnit())
        val totalCirculationUsd = DecimalUtils.divideScaled(
            tradeInfo.totalCirculationUsd,
            rate,
            10
        ).toPlainString()
        binding.tvTotalMarketValue.text = DecimalUtils.formatCompactChinese(
            context,
            totalCirculationUsd
        )

        // The change rate is scaled by 100 to 2 decimals for display as a percent, so 0.0345
        // becomes 3.45.
        val change = DecimalUtils.multiplyScaled(
            tradeInfo.circulationUsdChangeRate,
            "100",
            2
        ).toPlainString()
        binding.tvTotalMarketValueChange.run {
            setTextColor(change.getValueColor(context))
            val signum = DecimalUtils.signum(change)
            // Zero is shown as plain 0, positive values use the positive-percent format, and
            // negative values use the plain format because the number already carries its minus
            // sign.
            text = when {
                signum == 0 -> getString(
                    R.string.percent_with_placeholder,
                    "0"
                )

                signum > 0 -> getString(
                    R.string.positive_percent_with_placeholder,
                    change
                )

                else -> getString(R.string.percent_with_placeholder, change)
            }
        }

        // Same conversion, formatting and sign handling as the market value, applied to 24h spot
        // turnover and its change rate.
        val turnover24h = DecimalUtils.divideScaled(
            tradeInfo.spotDeal24,
            rate,
            10
        ).toPlainString()
        binding.tvTurnover24h.text = DecimalUtils.formatCompactChinese(
            context,
            turnover24h
        )

        val turnover24hChange = DecimalUtils.multiplyScaled(
            tradeInfo.spotDealRate,
            "100",
            2
        ).toPlainString()
        binding.tvTurnover24hChange.run {
            setTextColor(turnover24hChange.getValueColor(context))
            val signum = DecimalUtils.signum(turnover24hChange)
            text = when {
                signum == 0 -> getString(
                    R.string.percent_with_placeholder,
                    "0"
                )

                signum > 0 -> getString(
                    R.string.positive_percent_with_placeholder,
                    turnover24hChange
                )

                else -> getString(
                    R.string.percent_with_placeholder,
                    turnover24hChange
                )
            }
        }
    }

    /**
     * Applies the filter picked on a landscape chart screen back to the matching controller.
     * Cancelled or empty results are ignored, and missing extras fall back to ALL and 360.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_MARKET_VALUE_FILTER -> {
                marketValueController.selectedMarket = intent.getStringExtra(
                    EXTRA_ASSET
                ) ?: "ALL"
                marketValueController.setPeriodDays(intent.getIntExtra(
                    EXTRA_INTERVAL,
                    360
                ))
            }

            REQUEST_TURNOVER_FILTER -> {
                turnoverController.selectFilter(intent.getStringExtra(EXTRA_ASSET) ?: "ALL")
                turnoverController.selectPeriod(intent.getIntExtra(
                    EXTRA_INTERVAL,
                    360
                ))
            }
        }
    }

    /**
     * After a WebSocket reconnect only the overview header reloads, and the chart sections keep
     * their data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent?) {
        tradeInfoController.refresh()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrencyUpdate(event: UpdateCurrencyEvent) {
        tradeInfoController.initLabels()
    }

    /**
     * Covers the screen being shown again while the fragment stays resumed; onResume covers coming
     * back to the foreground.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && isResumed && isVisible) {
            refreshTimeSensitiveData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            refreshTimeSensitiveData()
        }
    }

    /**
     * The isRegistered check keeps a recreated view from registering the fragment twice. The loads
     * below run without clearing caches, unlike pull-to-refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tradeInfoController.refresh()
        distributionController.loadDistribution()
        priceChangeController.loadData()
        spotDealListController.loadData()
        marketValueController.refresh()
        turnoverController.loadData()
    }

    /**
     * Records the two metric counters, one plain and one unique, each time the screen becomes
     * visible; no data is reloaded here.
     */
    private fun refreshTimeSensitiveData() {
        MetricsUtil.recordCounter(1006)
        MetricsUtil.recordUniqueCounter(1007)
    }

    /**
     * The extra keys are used both when launching the landscape charts and when reading their
     * results, and the request codes tell those results apart.
     */
    companion object {
        private const val EXTRA_INTERVAL = "extra_interval"
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_SYSTEM_TRADE_INFO = "trade_info"
        private const val REQUEST_MARKET_VALUE_FILTER = 1000
        private const val REQUEST_TURNOVER_FILTER = 1001
    }
}

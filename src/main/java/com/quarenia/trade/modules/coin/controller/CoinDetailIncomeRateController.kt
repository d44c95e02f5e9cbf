/*
 * Runs the income-rate section of the coin detail page. Each new coinId resets the cached rates
 * and exposure flags, then starts a fetch whose reply is used only if no newer fetch has begun.
 * refreshSection waits until both the rates and viewModel.projectInfo are present. It then hides
 * the section for perpetual-only projects, shows one card for a single rate, or shows a horizontal
 * list with a scroll progress bar for several rates. The card and the list rows share the same
 * text, colour and click helpers, and a click opens the staking, invest or market-making screen.
 */
package com.quarenia.trade.modules.coin.controller

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCoinDetailPortaritBinding
import com.quarenia.trade.databinding.ItemCoinDetailIncomeRateBinding
import com.quarenia.trade.model.coin.CoinIncomeRate
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingAddLiquidityActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.modules.staking.StakingCreateActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.util.Locale

class CoinDetailIncomeRateController(
    private val activity: CoinDetailPortraitActivity,
    private val binding: ActivityCoinDetailPortaritBinding,
    private val viewModel: CoinDetailPortraitViewModel,
) {
    /**
     * Null means the current coinId's rates have not arrived yet, so refreshSection returns early.
     */
    private var incomeRates: List<CoinIncomeRate>? = null
    /**
     * Incremented on every coinId change and captured by that request. If coin A's request is 1
     * and coin B's is 2, A's late reply sees 1 != 2 and is dropped.
     */
    private var rateRequestSeq = 0
    /**
     * Kept so the listener attached earlier can be removed before a new one is added, and from
     * detachScrollListener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Created lazily on the first setDataList call, which only happens when there are at least two
     * rates.
     */
    private val adapter: MutableDataList<CoinIncomeRate> by lazy {
        RecyclerViewBuilder(binding.incomeRatesList) { parent ->
            IncomeRateViewHolder(
                ItemCoinDetailIncomeRateBinding.inflate(activity.layoutInflater, parent, false)
            )
        }.setOrientation(2)
            .setDecoration(DividerFactory.createPlainDivider(activity))
            .build()
    }

    /**
     * These flags keep each exposure counter pair to once per coinId, and the coinId observer
     * resets them.
     */
    private var investTracked = false
    private var ammTracked = false

    init {
        viewModel.coinIdLiveData.observe(activity, FunctionObserver { coinId ->
            investTracked = false
            ammTracked = false
            incomeRates = null
            // The request captures its own sequence number here so its reply can be checked
            // against the latest one later.
            val requestSeq = ++rateRequestSeq
            HttpRequestUtils.subscribeUntilDestroy(
                activity,
                HttpRequestUtils.getApiService().fetchCoinIncomeRateList(coinId),
                object : CommonObserver<HttpResult<List<CoinIncomeRate>>>() {
                    // On failure incomeRates stays null, so the section is left as it was.
                    override fun onFailure(error: ResponseError) {
                        ToastUtils.showErrorToast(error.message)
                    }

                    override fun onSuccess(data: HttpResult<List<CoinIncomeRate>>) {
                        if (requestSeq != rateRequestSeq) return
                        incomeRates = data.data
                        refreshSection()
                    }
                }
            )
        })

        // projectInfo and the rates can arrive in either order, and each arrival retries
        // refreshSection, which proceeds only once both exist.
        viewModel.projectInfo.observe(activity, FunctionObserver {
            refreshSection()
        })
    }

    private fun refreshSection() {
        val rates = incomeRates ?: return
        val projectInfo = viewModel.projectInfo.value ?: return

        if (projectInfo.isPerpetualOnly) {
            binding.incomeRatesContainer.isVisible = false
            binding.incomeRatesProgressBar.isVisible = false
            return
        }

        binding.incomeRatesContainer.isVisible = true

        when {
            // With no rates the container stays visible but the list, card and progress bar are
            // all hidden.
            rates.isEmpty() -> {
                binding.incomeRatesList.isVisible = false
                binding.incomeRate.isVisible = false
                binding.incomeRatesProgressBar.isVisible = false
            }
            rates.size == 1 -> {
                binding.incomeRatesList.isVisible = false
                binding.incomeRate.isVisible = true
                binding.incomeRatesProgressBar.isVisible = false
                bindSingleRate(rates.first())
                trackRateExposure(rates)
            }
            else -> {
                // The progress bar's visibility is left to setupRateList, which knows whether the
                // list can scroll.
                binding.incomeRatesList.isVisible = true
                binding.incomeRate.isVisible = false
                setupRateList(rates)
                trackRateExposure(rates)
            }
        }
    }

    /**
     * Records the invest or AMM counter pair on the first matching rate and stops looping once
     * both have been recorded.
     */
    private fun trackRateExposure(rates: List<CoinIncomeRate>) {
        for (rate in rates) {
            if (rate.type == "invest" && !investTracked) {
                MetricsUtil.recordCounter(1506)
                MetricsUtil.recordUniqueCounter(1507)
                investTracked = true
            } else if (rate.isAmm() && !ammTracked) {
                MetricsUtil.recordCounter(1510)
                MetricsUtil.recordUniqueCounter(1511)
                ammTracked = true
            }
            if (investTracked && ammTracked) break
        }
    }

    private fun setupRateList(rates: List<CoinIncomeRate>) {
        // Without this removal, each refresh would stack another listener on the same
        // RecyclerView.
        scrollListener?.let { binding.incomeRatesList.removeOnScrollListener(it) }

        binding.incomeRatesList.isVisible = true
        adapter.setDataList(rates)

        // Width of all items and gaps beyond the visible list width
        val itemWidth = pxFromDpInt(120)
        val itemSpacing = pxFromDpInt(8)
        // At density 1 with 3 rates on a 360 px screen: 3*120 + 2*8 = 376, minus (360 - 16) = 344,
        // gives 32. The value is positive, so the bar is shown.
        val maxScrollWidth = rates.size * itemWidth + (rates.size - 1) * itemSpacing - (DensityUtils.getScreenWidth(activity) - pxFromDpInt(16))

        if (maxScrollWidth > 0) {
            binding.incomeRatesProgressBar.visibility = View.VISIBLE
            // This branch only runs when maxScrollWidth is positive, so the listener never divides
            // by zero.
            scrollListener = IncomeRateScrollListener(maxScrollWidth, binding)
            binding.incomeRatesList.addOnScrollListener(scrollListener!!)
        } else {
            binding.incomeRatesProgressBar.visibility = View.GONE
        }
    }

    private fun bindSingleRate(rate: CoinIncomeRate) {
        setValueText(binding.incomeRateTitle, rate)
        setLabelText(binding.incomeRateLabel, rate)
        setApyText(binding.incomeRateValue, rate)

        // Each refresh replaces the card's click listener, so it always opens the rate bound last.
        binding.incomeRate.setOnFastClickListener {
            navigateToRate(rate)
        }
    }

    fun detachScrollListener() {
        // This removes the listener from the list but keeps the reference in scrollListener.
        scrollListener?.let { binding.incomeRatesList.removeOnScrollListener(it) }
    }

    /**
     * Staking and invest get fixed titles, and AMM gets its title plus the market asset in
     * parentheses. Any other type shows a placeholder.
     */
    private fun setValueText(valueView: TextView, rate: CoinIncomeRate) {
        val text = when {
            rate.type == "staking" -> StringResources.getString(R.string.staking)
            rate.type == "invest" -> StringResources.getString(R.string.assets_tab_invest)
            // Locale.ROOT keeps the uppercase mapping independent of the device language.
            rate.isAmm() -> StringResources.getString(R.string.assets_tab_market_making) + "(" + rate.getAmmMarketAsset().uppercase(Locale.ROOT) + ")"
            else -> StringResources.getString(R.string.double_dash_placeholder)
        }
        valueView.text = text
    }

    private fun setLabelText(labelView: TextView, rate: CoinIncomeRate) {
        val resId = when {
            // Staking and invest use the annual APY label, and every other type, AMM included,
            // uses the seven-day label.
            rate.type == "staking" || rate.type == "invest" -> R.string.apy
            rate.isAmm() -> R.string.assets_market_making_seven_day_apy
            else -> R.string.assets_market_making_seven_day_apy
        }
        labelView.setText(resId)
    }

    private fun setApyText(apyView: TextView, rate: CoinIncomeRate) {
        // The APY source follows the same split as the label: yearApy for staking and invest,
        // sevenDaysApy for everything else.
        val apyValue = when {
            rate.type == "staking" || rate.type == "invest" -> rate.incomeRate.yearApy
            rate.isAmm() -> rate.incomeRate.sevenDaysApy
            else -> rate.incomeRate.sevenDaysApy
        }

        apyView.text = when {
            // An empty value shows the placeholder. Otherwise the value goes through toPercent and
            // is rounded down to two decimals.
            apyValue.isEmpty() -> StringResources.getString(R.string.double_dash_placeholder)
            else -> StringResources.getFormattedString(
                R.string.percent_with_placeholder,
                apyValue.toPercent().roundDown(2)
            )
        }
        // The colour comes from the raw string even when the placeholder is shown.
        apyView.setTextColor(apyValue.getValueColor(activity))
    }

    private fun navigateToRate(rate: CoinIncomeRate) {
        // Staking always opens with the fixed asset "CET", whatever the current coin is.
        if (rate.type == "staking") {
            StakingCreateActivity.start(activity, "CET")
        } else if (rate.type == "invest") {
            MetricsUtil.recordCounter(1508)
            MetricsUtil.recordUniqueCounter(1509)
            InvestSubscriptionActivity.launchWithAsset(activity, viewModel.coinId)
        } else if (rate.isAmm()) {
            MetricsUtil.recordCounter(1512)
            MetricsUtil.recordUniqueCounter(1513)
            // The market name is coinId followed by the uppercased market asset; coinId "BTC" with
            // asset "usdt" gives "BTCUSDT". Types that match no branch do nothing on click.
            MarketMakingAddLiquidityActivity.start(activity, viewModel.coinId + rate.getAmmMarketAsset().uppercase(Locale.ROOT))
        }
    }

    /**
     * Declared inner so rows can use the controller's text and navigation helpers; its binding
     * field shadows the controller's page binding.
     */
    private inner class IncomeRateViewHolder(
        private val binding: ItemCoinDetailIncomeRateBinding
    ) : BindingViewHolder<CoinIncomeRate>(binding.root) {
        override fun bind(data: CoinIncomeRate) {
            setValueText(binding.valueView, data)
            setLabelText(binding.labelView, data)
            setApyText(binding.apyView, data)

            binding.root.setOnFastClickListener {
                navigateToRate(data)
            }
        }
    }
}

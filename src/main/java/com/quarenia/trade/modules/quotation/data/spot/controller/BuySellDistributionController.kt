/*
 * Shows the buy versus sell share for a period chosen in a radio group (6, 12 or 24 hours) as a
 * pie and two percent labels, with a period caption. Responses are cached per period, so a period
 * already fetched renders without a request, and loadDistribution(true) drops the cache first. A
 * fetch stores the response on success and renders in onFinish, so failures also render, showing
 * placeholders when nothing is cached.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

import android.widget.RadioGroup
import android.widget.TextView
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.quotation.QuotationBuySellDistribution
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.asContext
import com.quarenia.trade.widget.quotation.QuotationBuySellDistributionPie
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider

class BuySellDistributionController(
    private val lifecycleProvider: LifecycleProvider<*>,
    private val periodRadioGroup: RadioGroup,
    private val distributionPie: QuotationBuySellDistributionPie,
    private val buyPercentText: TextView,
    private val sellPercentText: TextView,
    private val periodLabelText: TextView?,
) {

    /**
     * Keyed by period in hours. Entries stay until loadDistribution is called with clearCache set.
     */
    private val distributionCache = mutableMapOf<Int, QuotationBuySellDistribution>()

    init {
        // Every period switch goes through the cache check, so a given period only hits the
        // network the first time it is chosen.
        periodRadioGroup.setOnCheckedChangeListener { _, _ ->
            loadDistribution()
        }
    }

    /**
     * Any checked id other than the 12h and 6h buttons, including no selection, counts as 24
     * hours.
     */
    private val selectedPeriodHours: Int
        get() {
            return when (periodRadioGroup.checkedRadioButtonId) {
                R.id.rb_buy_sell_distribution_12h -> 12
                R.id.rb_buy_sell_distribution_6h -> 6
                else -> 24
            }
        }

    fun loadDistribution(clearCache: Boolean = false) {
        if (clearCache) {
            distributionCache.clear()
        }

        if (distributionCache.containsKey(selectedPeriodHours)) {
            renderDistribution()
        } else {
            fetchDistribution()
        }
    }

    private fun fetchDistribution() {
        // Captured before the request so the response is stored under the period it was asked for,
        // even if the user switches while it is in flight.
        val period = selectedPeriodHours
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchQuotationBuySellDistribution(
                period
            ),
            object : CommonObserver<HttpResult<QuotationBuySellDistribution>>() {
                override fun onSuccess(response: HttpResult<QuotationBuySellDistribution>?) {
                    // A success without data stores nothing, and the render in onFinish then shows
                    // the placeholders.
                    val data = response?.data ?: return
                    distributionCache[period] = data
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showDefault(error.message)
                }

                override fun onFinish() {
                    // Renders whatever period is selected when the request ends, which may be a
                    // different one than was fetched.
                    renderDistribution()
                }
            }
        )
    }

    private fun renderDistribution() {
        val period = selectedPeriodHours
        val data = distributionCache[period]

        if (data != null) {
            // When both sides are zero the pie is split evenly at 0.5 and both labels read 0. This
            // avoids dividing by a zero total.
            if (
                data.totalBuyAmount.isZero() &&
                data.totalSellAmount.isZero()
            ) {
                distributionPie.setBuyPercent(0.5f)
                buyPercentText.text = lifecycleProvider.asContext()?.getString(
                    R.string.percent_with_placeholder,
                    "0"
                )
                sellPercentText.text = lifecycleProvider.asContext()?.getString(
                    R.string.percent_with_placeholder,
                    "0"
                )
            } else {
                // The buy share is buy / (buy + sell) as a fraction, and the sell share is 1 minus
                // it. For example, buy 300 and sell 100 give 0.75, labelled 75 and 25 percent.
                val buyPercent = DecimalUtils.divide(
                    data.totalBuyAmount,
                    DecimalUtils.add(
                        data.totalBuyAmount,
                        data.totalSellAmount
                    ).toPlainString()
                ).toPlainString()

                distributionPie.setBuyPercent(buyPercent.toFloat())
                buyPercentText.text = lifecycleProvider.asContext()?.getString(
                    R.string.percent_with_placeholder,
                    DecimalUtils.multiplyScaled(buyPercent, "100", 2).toPlainString()
                )
                sellPercentText.text = lifecycleProvider.asContext()?.getString(
                    R.string.percent_with_placeholder,
                    DecimalUtils.multiplyScaled(
                        DecimalUtils.subtract("1", buyPercent).toPlainString(),
                        "100",
                        2
                    ).toPlainString()
                )
            }

            // If the provider yields no context, the percent labels above were set to null and the
            // period caption is left unchanged.
            val context = lifecycleProvider.asContext() ?: return
            periodLabelText?.text = context.getString(
                R.string.text_with_new_line,
                context.getString(R.string.time_hour_with_uppercase_letter, period.toString()),
                context.getString(R.string.buy_sell_distribution)
            )
        } else {
            // With no cached data the pie gets -1 instead of a share between 0 and 1, and both
            // labels show a double dash inside the percent format.
            distributionPie.setBuyPercent(-1f)
            buyPercentText.text = lifecycleProvider.asContext()?.getString(
                R.string.percent_with_placeholder,
                lifecycleProvider.asContext()?.getString(R.string.double_dash_placeholder)
            )
            sellPercentText.text = lifecycleProvider.asContext()?.getString(
                R.string.percent_with_placeholder,
                lifecycleProvider.asContext()?.getString(R.string.double_dash_placeholder)
            )

            val context = lifecycleProvider.asContext() ?: return
            periodLabelText?.text = context.getString(
                R.string.text_with_new_line,
                context.getString(R.string.time_hour_with_uppercase_letter, period.toString()),
                context.getString(R.string.buy_sell_distribution)
            )
        }
    }
}

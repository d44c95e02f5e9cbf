/*
 * Shows a ranked list of coins with price and 24h change, refreshes it on a timer while the
 * fragment is resumed, and opens detail or full-list screens on tap. The caller hands rows to
 * submitItems, which fills the adapter and starts polling; each tick asks the server for real-time
 * data of every listed asset, rebuilds the rows and resubmits them. The adapter diffs old and new
 * rows by asset, and getChangePayload tells Change24hViewHolder which fields changed so only those
 * views update. Rows whose market is bidding or counting down show a per-second countdown instead
 * of price and change rate, and report its end through onPollFinished.
 */
package com.quarenia.trade.modules.home.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemCoinChange24hRankBinding
import com.quarenia.trade.databinding.ItemCoinRankViewAllBinding
import com.quarenia.trade.model.assets.asset.CoinRealTimeData
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class Change24hRankPanel(
    private val fragment: BaseViewBindingFragment<*>,
    private val recyclerView: RecyclerView,
    private val rankViewModel: RankViewModel,
    private val category: String,
    private val pollStateProvider: () -> Pair<Boolean, Long>,
    private val onPollFinished: (() -> Unit)? = null,
    private val position: Int = -1
) {

    /**
     * Read once at construction, so the fragment must already be attached when the panel is
     * created, or requireContext throws.
     */
    private val context: Context = fragment.requireContext()
    /**
     * Live polling timer, or null when stopped; startPolling uses it to avoid running two timers
     * at once.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Rows are matched by asset and partially rebound with the payload map; the loading footer
     * slot holds the view-all button.
     */
    private val adapter: MutableDataList<Change24hItem> =
        RecyclerViewBuilder<Change24hItem>(recyclerView, ::createItemViewHolder)
            .setItemsComparator(::areItemsTheSame)
            /**
             * 在数据操作后正在展示的 item，也就是在 DiffUtil 计算差异后需要重新数据绑定的 item，
             * 会被回调 onBindPayloads()，在这里可以获取 getChangePayload() 返回的 payload 值。
             */
            .setPayloadProvider(::getChangePayload)
            .setLoadingFooter(::createViewAllHolder)
            .setFixedSize()
            .build()

    /**
     * Recycled row view; position is the panel's slot, used only to pick the tracking counters on
     * click.
     */
    private class Change24hViewHolder(
        private val fragment: BaseViewBindingFragment<*>,
        private val binding: ItemCoinChange24hRankBinding,
        private val onCountdownFinished: (() -> Unit)?,
        private val position: Int
    ) : BindingViewHolder<Change24hItem>(binding.root) {
        // One countdown per holder; it is disposed before any rebind so a recycled view never
        // shows the previous row's timer.
        private var countdownDisposable: Disposable? = null

        // Pads each time field to at least two digits, so 5 becomes "05" while 100 stays "100".
        private val formatter by lazy {
            DecimalFormat("00")
        }

        override fun bind(item: Change24hItem) {
            // Stop the countdown left over from the row this holder showed before being recycled.
            countdownDisposable?.dispose()

            binding.tvAsset.text = item.asset
            binding.tvFullName.text = ProjectItemUtils.findFullName(item.asset)

            binding.ivLogo.loadDefaultCoinIcon(item.logo)

            binding.tvPrice.text = item.price

            bindChangeRate(item.changeRate)

            bindStatus(item)

            binding.root.setOnSafeClick { onItemClick(item) }
        }

        // Each entry is a map built by getChangePayload with the same keys; only the keys present
        // are applied, so unchanged fields keep their views. The logo uses a soft cast; the others
        // are hard casts and expect exactly the types put in by getChangePayload.
        override fun onBindPayloads(data: List<Any?>) {
            Logger.logDebug("quotation_refactor", "${binding.javaClass.simpleName} payload $data")
            data.forEach { entry ->
                val payload = entry as Map<*, *>
                (payload["key_logo"])?.let { binding.ivLogo.loadDefaultCoinIcon(it as? String) }
                (payload["key_price"])?.let { binding.tvPrice.text = it as String }
                (payload["key_change_rate"])?.let { bindChangeRate(it as String) }
                (payload["key_market_online_time"])?.let { startCountdown(it as Long) }
            }
        }

        // The color is set before the empty check, so an empty rate still gets the tertiary
        // fallback color along with the placeholder text. A positive rate gets a leading "+", and
        // the percent value is rounded down to two places.
        private fun bindChangeRate(changeRate: String) {
            binding.tvChangeRate.setTextColor(
                changeRate.getValueColor(fragment.requireContext(), R.color.color_text_tertiary)
            )
            if (StringMaskUtils.isNullOrEmpty(changeRate)) {
                binding.tvChangeRate.text = StringResources.getString(R.string.double_dash_placeholder)
            } else {
                binding.tvChangeRate.text = (if (changeRate.isPositive())
                    "+${changeRate.toPercent().roundDown(2)}%" else "${changeRate.toPercent().roundDown(2)}%")
            }
        }

        // While bidding or counting down, price and change rate are hidden and the countdown
        // shown; the countdown only starts when an online time is present.
        private fun bindStatus(item: Change24hItem) {
            if (item.marketStatus == "BIDDING" ||
                item.marketStatus == "COUNTING_DOWN"
            ) {
                binding.layoutCountdown.root.visibility = View.VISIBLE
                binding.tvPrice.visibility = View.GONE
                binding.tvChangeRate.visibility = View.GONE

                item.marketOnlineTime?.let { startCountdown(it) }
            } else {
                binding.layoutCountdown.root.visibility = View.GONE
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvChangeRate.visibility = View.VISIBLE
            }
        }

        // Times are in seconds on the server clock. An end time already passed shows 00:00:00 at
        // once without calling onCountdownFinished; an end time equal to now still runs one tick
        // and completes.
        private fun startCountdown(endTimeSeconds: Long) {
            countdownDisposable?.takeIf { !it.isDisposed }?.dispose()

            val nowSeconds = TimeUtils.getServerTimeSeconds()

            if (endTimeSeconds < nowSeconds) {
                bindTimeParts(
                    formatter.format(0L),
                    formatter.format(0L),
                    formatter.format(0L),
                )
                return
            }

            // Example: end 3 s after now gives 3000 ms; ticks 0,1,2,3 map to 3000, 2000, 1000 and
            // 0, tick 4 gives -1000 and stops the stream, which completes and invokes
            // onCountdownFinished.
            val durationMillis = (endTimeSeconds - nowSeconds) * 1000

            countdownDisposable =
                io.reactivex.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .map { elapsedSeconds -> durationMillis - (elapsedSeconds * 1000) }
                    .takeWhile { remainMillis -> remainMillis >= 0 }
                    .doOnNext { remainMillis -> updateCountdownText(remainMillis) }
                    .doOnComplete { onCountdownFinished?.invoke() }
                    .doOnError { error -> logError(error) }
                    .subscribe()
        }

        private fun updateCountdownText(millis: Long) {
            // Example: 1 day 2 h 5 min 9 s shows as 26:05:09, since there is no day field.
            val (day, hour, minute, second) = TimeUtils.splitDuration(millis)
            // Days are folded into the hour field
            bindTimeParts(
                hour = formatter.format(day * 24 + hour),
                minute = formatter.format(minute),
                second = formatter.format(second)
            )
        }

        private fun bindTimeParts(hour: String, minute: String, second: String) {
            binding.layoutCountdown.tvHour.text = hour
            binding.layoutCountdown.tvMinute.text = minute
            binding.layoutCountdown.tvSecond.text = second
        }

        private fun logError(throwable: Throwable) {
            Logger.logDebug("quotation_refactor", "")
        }

        private fun onItemClick(item: Change24hItem) {
            reportTracking()
            CoinDetailPortraitActivity.start(fragment.requireContext(), item.asset)
        }

        // Positions 0 to 5 each map to their own counter pair; any other position, including the
        // default -1, records nothing.
        private fun reportTracking() {
            val (counter, uniqueCounter) = when (position) {
                0 -> 1464 to 1465
                1 -> 1466 to 1467
                2 -> 1468 to 1469
                3 -> 1470 to 1471
                4 -> 1472 to 1473
                5 -> 1474 to 1475
                else -> -1 to -1
            }

            if (counter != -1) {
                MetricsUtil.recordCounter(counter)
                MetricsUtil.recordUniqueCounter(uniqueCounter)
            }
        }
    }

    private class ViewAllViewHolder(v: FrameLayout) : RecyclerView.ViewHolder(v)

    data class Change24hItem(
        val asset: String,
        val logo: String,
        val isSt: Boolean,
        val price: String,
        val changeRate: String,
        val marketStatus: String = "",
        val marketOnlineTime: Long? = null
    ) {
        /**
         * Also reloads the thumbnail logo by asset, so a refresh can change the logo as well as
         * price and rate.
         */
        fun withPriceAndChangeRate(
            price: String,
            changeRate: String
        ): Change24hItem =
            copy(
                logo = ProjectItemUtils.getThumbnailLogoByShortName(asset),
                price = price,
                changeRate = changeRate
            )

        /**
         * False exactly in the statuses where bindStatus hides the change rate.
         */
        fun isChangeRateShown(): Boolean {
            return marketStatus != "BIDDING" &&
                    marketStatus != "COUNTING_DOWN"
        }

        companion object
    }

    /**
     * Polling starts only after the first interval, since the rows just submitted are already
     * current.
     */
    fun submitItems(items: List<Change24hItem>) {
        adapter.setDataList(items)
        resumePolling(REFRESH_INTERVAL_SECONDS)
    }

    /**
     * Change rate is sent only when the old row was showing it, and an online time only when the
     * new value is non-null. Returns null instead of an empty map when no tracked field differs.
     */
    private fun getChangePayload(oldItem: Change24hItem, newItem: Change24hItem): Any? {
        val payload = mutableMapOf<String, Any>()

        if (oldItem.logo != newItem.logo) payload["key_logo"] = newItem.logo

        if (oldItem.price != newItem.price) payload["key_price"] = newItem.price

        if (oldItem.changeRate != newItem.changeRate &&
            oldItem.isChangeRateShown()) payload["key_change_rate"] = newItem.changeRate

        if (oldItem.marketOnlineTime != newItem.marketOnlineTime) {
            newItem.marketOnlineTime?.let { payload["key_market_online_time"] = it }
        }

        return payload.takeIf { it.isNotEmpty() }
    }

    private fun areItemsTheSame(oldItem: Change24hItem, newItem: Change24hItem): Boolean {
        return oldItem.asset == newItem.asset
    }

    private fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<Change24hItem> {
        val binding = ItemCoinChange24hRankBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Change24hViewHolder(
            fragment = fragment,
            binding = binding,
            onCountdownFinished = onPollFinished,
            position = position
        )
    }

    /**
     * Footer shown after the rows; its button opens the full list for this category.
     */
    private fun createViewAllHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemCoinRankViewAllBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.btnViewAll.setOnSafeClick { onViewAllClick() }
        return ViewAllViewHolder(binding.root)
    }

    private fun onViewAllClick() {
        MetricsUtil.recordCounter(1486)
        MetricsUtil.recordUniqueCounter(1487)

        // The online_time category has its own new-coins screen; every other category opens the
        // sort screen with the category passed along.
        if (category == "online_time") {
            MainActivity.jumpToNewCoinsQuotation(context)
        } else {
            MainActivity.jumpToQuotationSort(context, category, true)
        }
    }

    private fun startPolling(initialDelaySeconds: Long) {
        // A timer that is still live is kept; after stopPolling sets the field to null the check
        // passes and a new timer starts.
        if (refreshDisposable?.isDisposed == false) return

        // Ticks every refresh interval after the given delay, tied to the fragment with
        // FragmentEvent.PAUSE.
        refreshDisposable = RxTimers.tickWhileActive(
            fragment,
            initialDelaySeconds,
            REFRESH_INTERVAL_SECONDS,
            FragmentEvent.PAUSE
        ) {
            reloadVisibleData()
        }
    }

    fun resumePolling(initialDelaySeconds: Long) {
        // Polling is pointless with no rows or while the fragment is not resumed, so both cases
        // stop any running timer.
        if (fragment.isResumed.not() || adapter.getDataList().isEmpty()) {
            stopPolling()
        } else {
            startPolling(initialDelaySeconds)
        }
    }

    fun stopPolling() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * Runs on each timer tick. A tick is skipped while the list is scrolling, while the provider
     * reports a pending reload, or when its last reload time is too recent.
     */
    private fun reloadVisibleData() {
        Logger.logDebug("quotation_refactor", "${fragment.javaClass.simpleName} reloadVisibleData")
        val (isPending, lastReloadMillis) = pollStateProvider()
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE ||
            isPending ||
            System.currentTimeMillis() - lastReloadMillis < 10L
        ) {
            return
        }

        // An emptied list ends polling, since there is nothing to refresh until submitItems is
        // called again.
        val items = adapter.getDataList()
        if (items.isEmpty()) {
            stopPolling()
            return
        }

        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService()
                .fetchCoinRealTimeDataList(adapter.getDataList().joinToString(",") { it.asset }),
            object : CommonObserver<HttpResult<Map<String, CoinRealTimeData>>>() {
                // Failures are ignored; the next tick simply tries again.
                override fun onFailure(error: ResponseError) = Unit

                override fun onSuccess(result: HttpResult<Map<String, CoinRealTimeData>>) {
                    val realTimeDataMap = result.data
                    // The list is read again at response time, so rows replaced during the request
                    // are the ones updated. Assets missing from the response keep their old row;
                    // found ones get the USD price converted to the selected currency, formatted
                    // with spaces stripped, plus the new change rate.
                    val refreshedItems =
                        adapter.getDataList().map { oldItem ->
                            realTimeDataMap[oldItem.asset]?.let { coinRealTimeData ->
                                oldItem.withPriceAndChangeRate(
                                    DecimalUtils.formatAssetDisplay(
                                        ExchangeRateUtils.calcFiatAmount(
                                            coinRealTimeData.priceUsd,
                                            rankViewModel.currency.value
                                        )
                                    ).stripSpaces(),
                                    coinRealTimeData.changeRate
                                )
                            } ?: oldItem
                        }
                    // Resubmitting runs the diff, so only rows whose fields changed receive
                    // payload rebinds.
                    adapter.setDataList(refreshedItems)
                }
            }
        )
    }

    private companion object {
        /**
         * Used both as the tick period and as the first delay after submitItems.
         */
        private const val REFRESH_INTERVAL_SECONDS = 10L
    }
}

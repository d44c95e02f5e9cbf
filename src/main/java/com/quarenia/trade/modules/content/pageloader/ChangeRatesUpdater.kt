/*
 * Keeps a map of recent change rates per symbol and merges it into the rows around the first
 * visible row of a RecyclerView. The map is fetched from the API on a repeating timer. Each
 * successful fetch replaces the map and redraws the nearby rows through rateMapper and
 * RecyclerViewUtils.replaceRange, and the scroll listener repeats that redraw whenever scrolling
 * comes to rest. startPolling and stopPolling own the single timer subscription. getRatesFor
 * answers symbol-to-rate lookups from the same map and falls back to "0".
 */
package com.quarenia.trade.modules.content.pageloader

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.disposables.Disposable
import kotlin.math.max
import kotlin.math.min

/**
 * 分页涨跌幅拉取更新器
 *
 * 轮询拉取涨跌幅数据并保存下来，滑动停止或拉取完成后，根据可见区域附近数据和持有的涨跌数据做个组合。
 */
class ChangeRatesUpdater<D>(
    private val fragment: BaseRefreshFragment,
    private val recyclerView: RecyclerView,
    private val adapter: ListOperations<D>,
    private val preloadCount: Int = 1,
    private val rateMapper: (D, rates: Map<String, String>) -> D  // 如何映射到新的数据类型
) {
    private var subscription: Disposable? = null
    /**
     * Null until the first successful fetch; no rows are redrawn while it stays null.
     */
    private var rates: Map<String, String>? = null
    private var lastFetchTime: Long = 0

    init {
        // Redraws only when scrolling stops, so rows are not rewritten on every scroll frame.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleRates()
                }
            }
        })
    }

    private fun fetchRates() {
        // 拉取动态涨跌幅数据
        Logger.logDebug(TAG, "${fragment.javaClass.simpleName} fetchRecentChangeRates")
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService().fetchAssetsRecentChangeRates(),
            object : CommonObserver<HttpResult<Map<String, String>>>() {
                // A failed fetch leaves the previously held rates in place.
                override fun onFailure(error: ResponseError) {
                }

                override fun onSuccess(data: HttpResult<Map<String, String>>) {
                    rates = data.data
                    lastFetchTime = System.currentTimeMillis()

                    updateVisibleRates()
                }
            })
    }

    private fun isRatesMissing() = rates == null

    private fun updateVisibleRates() {
        val rates = rates ?: return

        // Assumes the list uses a LinearLayoutManager; any other layout manager makes this cast
        // throw.
        val firstVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            return
        }
        val dataset = adapter.items
        if (dataset.isEmpty()) {
            return
        }
        // Remaps rows from preloadCount*4 above to preloadCount*8 below the first visible row,
        // clamped to the list. With preloadCount 1, first visible row 10 and 15 items, the range
        // runs from 6 until 15, so rows 6 to 14 are remapped.
        val startIndex = max(0, firstVisible - preloadCount * 4)
        val endIndex = min(firstVisible + preloadCount * 8, dataset.size)

        Logger.logDebug(
            TAG,
            "${fragment.javaClass.simpleName} updateVisibleData startIndex:=$startIndex, endIndex:=$endIndex"
        )

        val visibleData = dataset.subList(startIndex, endIndex).map { rateMapper(it, rates) }
        // 设置新的可见区域的数据源
        RecyclerViewUtils.replaceRange(adapter, visibleData, startIndex, endIndex)
    }

    /**
     * Returns one pair per input symbol, in input order. A symbol gets "0" when the map lacks it,
     * and every symbol gets "0" before any rates have arrived.
     */
    fun getRatesFor(marketItems: List<String>): List<Pair<String, String>> {
        // 使用涨跌幅列表的数据，更新可能有新币种分页
        val results: MutableList<Pair<String, String>> = ArrayList(marketItems.size)
        if (isRatesMissing()) {
            // 默认数据
            for (symbol in marketItems) {
                results.add(Pair(symbol, "0"))
            }
        } else {
            for (symbol in marketItems) {
                val change = rates?.get(symbol)
                results.add(
                    if (change != null) {
                        Pair(symbol, change)
                    } else {
                        Pair(symbol, "0")
                    }
                )
            }
        }
        return results
    }

    /**
     * 开始轮询拉取涨跌幅数据
     */
    fun startPolling() {
        Logger.logDebug(TAG, "startIntervalFetchChangeRates")
        // Creates a timer only when none is live, so calling this again while polling does not add
        // a second timer.
        if (subscription == null || subscription!!.isDisposed) {
            subscription = RxTimers.startInterval(
                fragment, 0, REFRESH_TIME_INTERVAL.toLong(), FragmentEvent.PAUSE
            ) { this.fetchRates() }
        }
    }

    /**
     * 取消所有轮询
     */
    fun stopPolling() {
        Logger.logDebug(TAG, "stopIntervalFetchChangeRatesData")
        subscription?.dispose()
        // Clearing the field lets a later startPolling create a fresh subscription.
        subscription = null
    }

    private companion object {
        const val TAG = "PageChangeRatesUpdater"
        const val REFRESH_TIME_INTERVAL = 60
    }
}

/*
 * Keeps a home-screen line chart fed with one day of 15-minute K-line data for the current symbol.
 * Each fetch passes a KLineFetchCallback, which updates chartHelper and calls scheduleFetch to
 * queue the next attempt, so polling runs as a chain of one-shot timers. The paused flag, set from
 * the attached lifecycle, breaks that chain: onPause cancels the pending timer and onResume
 * fetches at once.
 */
package com.quarenia.trade.modules.home

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.utils.HttpRequestUtils
import com.github.mikephil.charting.charts.LineChart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class HomeMarketKLineController constructor(
    context: Context,
    private var symbol: String,
    private val viewModel: HomeViewModel,
    backingChart: LineChart,
    lifecycle: LifecycleOwner?
) : DefaultLifecycleObserver {
    internal val chartHelper: HomeChartController
    private var disposable: Disposable? = null
    /**
     * Candle period in seconds: 15 minutes is 900.
     */
    private val period: Long

    internal var paused: Boolean = false
        private set

    init {
        this.paused = false
        this.chartHelper = HomeChartController(context, backingChart)
        this.period = TimeUnit.MINUTES.toSeconds(15)

        // Runs before the lifecycle observer is attached, so the first fetch starts at
        // construction when symbol is non-empty.
        fetchWhenSymbolSet()

        if (lifecycle != null) {
            lifecycle.lifecycle.addObserver(this)
        }
    }

    private fun fetchKLineData() {
        // Seconds since the epoch. The window starts 86,400 seconds before this, which at 900
        // seconds per candle is about 96 candles.
        val currentTimestamp = System.currentTimeMillis() / 1000

        viewModel.viewModelScope.launch {
            HttpRequestUtils.getApiService()
                .fetchCoinPeriodKLineData(
                    symbol,
                    startTimeOneDayAgo(),
                    currentTimestamp,
                    period
                )
                .subscribeOn(Schedulers.io())
                .subscribe(KLineFetchCallback(this@HomeMarketKLineController))
        }
    }

    private fun startTimeOneDayAgo(): Long {
        return System.currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(1)
    }

    private fun fetchWhenSymbolSet() {
        if (symbol.isNotEmpty()) {
            fetchKLineData()
        }
    }

    internal fun scheduleFetch(interval: Long) {
        // Disposing the previous timer first keeps at most one refetch pending.
        disposable?.dispose()
        disposable = Observable.timer(interval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A timer that fires after onPause is ignored.
                if (paused) return@subscribe
                fetchWhenSymbolSet()
            }
    }

    fun setSymbol(symbol: String) {
        this.symbol = symbol
        fetchWhenSymbolSet()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        this.paused = true
        disposable?.dispose()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        this.paused = false
        fetchWhenSymbolSet()
    }
}

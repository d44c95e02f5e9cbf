/*
 * Handles each K-line response for a HomeMarketKLineController and decides when it polls next: 5
 * seconds after an empty or failed response, 900 seconds after a chart update. Responses that
 * arrive while the controller is paused are dropped without scheduling anything, leaving onResume
 * to restart polling.
 */
package com.quarenia.trade.modules.home

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.coin.CoinPeriodKLineData

internal class KLineFetchCallback constructor(
    private val controller: HomeMarketKLineController
) : CommonObserver<HttpResult<CoinPeriodKLineData>>() {
    override fun onSuccess(result: HttpResult<CoinPeriodKLineData>) {
        if (controller.paused) {
            return
        }

        val data = result.data
        if (data == null || data.klineList.isEmpty()) {
            controller.scheduleFetch(5)
            return
        }

        val list: List<List<String>> = data.klineList.sortedWith(KLineTimeComparator())
        controller.chartHelper.updateChartData(list)
        controller.scheduleFetch(15 * 60L)
    }

    override fun onFailure(e: ResponseError) {
        if (controller.paused) {
            return
        }
        controller.scheduleFetch(5)
    }
}

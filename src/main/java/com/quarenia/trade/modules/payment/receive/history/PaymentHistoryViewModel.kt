/*
 * Holds two PaymentHistoryPager instances, one for received and one for sent payments. Each pager
 * keeps a filter, a cached page-1 result and month-header bookkeeping. Fragments page through
 * fetchPage, which serves the cached page 1 when present and otherwise calls the network.
 * loadBothHistories fetches page 1 of both at once, stores both results in the pagers' caches and
 * publishes progress through receiveResult: 1 before the request, 2 when both results arrive and 3
 * on failure or a missing result.
 */
package com.quarenia.trade.modules.payment.receive.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.payment.bean.FilterModel
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

/**
 * Shared ViewModel for Payment History page
 *
 * Responsible for:
 *  - Maintaining filter parameters
 *  - Caching historical request results
 *
 */
class PaymentHistoryViewModel : ViewModel() {

    /**
     * Number of items per page for loading
     */
    val pageSize = 10

    /**
     * PaymentHistoryPager Encapsulates logic fields:
     *  - The current filtering conditions
     *  - Used to cache the most recent request results
     *  - Provide the ability to request a single page of data based on conditions
     */
    class PaymentHistoryPager(
        private val requestFunction: (
            filter: FilterModel,
            page: Int,
            pageSize: Int
        ) -> Observable<HttpResult<Page<PaymentHistoryItem>>>
    ) {

        /**
         * Until setFilter is called, fetchPage requests with a default FilterModel().
         */
        private val filterHolder = MutableLiveData<FilterModel>()

        val filterLive: LiveData<FilterModel> = filterHolder

        /**
         * Cached page-1 response, null when empty; written by setResult and emptied by
         * clearResult.
         */
        private val resultHolder =
            MutableLiveData<HttpResult<Page<PaymentHistoryItem>>?>()

        val resultLive: LiveData<HttpResult<Page<PaymentHistoryItem>>?> = resultHolder

        /**
         * Maps each "yyyy-MM" month to the payId of the first item seen for it, covering every
         * page loaded since the last page-1 load; only the keys are consulted.
         */
        private val monthHeaders = mutableMapOf<String, String>()

        fun clearResult() {
            resultHolder.value = null
        }

        /**
         * Fetch a specific page of data
         * If the result is already cached on the first page, return it directly.
         */
        fun fetchPage(
            page: Int,
            pageSize: Int
        ): Observable<HttpResult<Page<PaymentHistoryItem>>> {
            // A cached page 1 bypasses the network, but headers are rebuilt from it because a new
            // first page must reset month tracking for the pages that follow.
            if (page == 1) {
                resultLive.value?.let {
                    monthHeaders.clear()
                    markMonthHeaders(true, it.data.data)
                    return Observable.just(it)
                }
            }
            val filter = filterLive.value ?: FilterModel()
            // Marking runs when each response arrives, so pages must arrive in order. If page 1
            // ends partway through a month and page 2 continues it, page 2's items get no header
            // because that month key is already present.
            return requestFunction(filter, page, pageSize).map { result ->
                val first = page == 1
                if (first) monthHeaders.clear()
                markMonthHeaders(first, result.data.data)
                result
            }
        }

        private fun markMonthHeaders(
            first: Boolean,
            list: List<PaymentHistoryItem>
        ) {
            // Items are scanned in list order, and the first item of each month gets the header
            // flag; flags are only ever set to true here, never cleared.
            list.forEach {
                val month = TimeUtils.formatSeconds(it.time, "yyyy-MM")
                if (!monthHeaders.containsKey(month)) {
                    monthHeaders[month] = it.payId
                    it.isFirstPaymentThisMonth = true
                }
            }
            if (first) {
                // Only page 1's first item is flagged newest; an empty first page flags nothing.
                list.firstOrNull()?.isNewestPayment = true
            }
        }

        fun setFilter(filter: FilterModel) {
            filterHolder.value = filter
        }

        fun setResult(result: HttpResult<Page<PaymentHistoryItem>>?) {
            resultHolder.value = result
        }
    }

    /**
     * [receivePager]:
     *  - Request the received asset list
     */
    val receivePager: PaymentHistoryPager by lazy {
        // Created on first access and kept in the ViewModel, so every fragment of the Activity
        // shares this pager and its cache.
        PaymentHistoryPager { filter, page, pageSize ->
            fetchReceiveHistory(filter, page, pageSize)
        }
    }

    /**
     * [sendPager]:
     *  - Request the sent asset list
     */
    val sendPager: PaymentHistoryPager by lazy {
        PaymentHistoryPager { filter, page, pageSize ->
            fetchSendHistory(filter, page, pageSize)
        }
    }

    private fun fetchReceiveHistory(
        filter: FilterModel,
        page: Int,
        pageSize: Int,
    ): Observable<HttpResult<Page<PaymentHistoryItem>>> {
        return HttpRequestUtils.getApiService().getReceivePaymentHistory(
            filter.assert,
            filter.startTimeSeconds,
            filter.endTimeSeconds,
            page,
            pageSize
        )
    }

    private fun fetchSendHistory(
        filter: FilterModel,
        page: Int,
        pageSize: Int,
    ): Observable<HttpResult<Page<PaymentHistoryItem>>> {
        return HttpRequestUtils.getApiService().getSendPaymentHistory(
            filter.assert,
            filter.startTimeSeconds,
            filter.endTimeSeconds,
            page,
            pageSize
        )
    }

    /**
     * Request both the receiving and sending list data at the same time
     */
    fun loadBothHistories(lifecycle: LifecycleProvider<*>) {
        setValueIfChanged(
            liveData = receiveResultHolder,
            value = 1
        )
        // zip emits one ZipResult only after both page-1 observables emit; an error from either
        // source ends the zip.
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycle,
            Observable.zip(
                receivePager.fetchPage(1, pageSize),
                sendPager.fetchPage(1, pageSize),
                { r1, r2 -> ZipResult(r1, r2) }
            ),
            object : CommonObserver<ZipResult>() {
                override fun onSuccess(bean: ZipResult?) {
                    val r1 = bean?.receiveResult
                    val r2 = bean?.sendResult
                    // Both caches are written only when both results are present, so a partial
                    // result leaves both pagers unchanged and reports 3.
                    if (r1 != null && r2 != null) {
                        receivePager.setResult(r1)
                        sendPager.setResult(r2)
                        setValueIfChanged(
                            liveData = receiveResultHolder,
                            value = 2
                        )
                    } else {
                        setValueIfChanged(
                            liveData = receiveResultHolder,
                            value = 3
                        )
                    }
                }

                override fun onFailure(error: ResponseError?) {
                    setValueIfChanged(
                        liveData = receiveResultHolder,
                        value = 3
                    )
                }
            }
        )
    }

    /**
     * Pairs the two page-1 responses so the zipped stream hands them to one observer.
     */
    private data class ZipResult(
        val receiveResult: HttpResult<Page<PaymentHistoryItem>>?,
        val sendResult: HttpResult<Page<PaymentHistoryItem>>?
    )

    /**
     * Despite its name, this status covers the combined load of both histories.
     */
    private val receiveResultHolder = MutableLiveData<Int>()
    val receiveResult: LiveData<Int> = receiveResultHolder
}

/*
 * Keeps the send and receive history lists as two independent tabs, each with its own filter, page
 * counter and LiveData of results. A filter holds a time value and a coin type, both "all" by
 * default. Loading turns them into request parameters: a year becomes a start and an end in epoch
 * seconds, and "all" becomes null. Requests are tied to the fragment view lifecycle and fetch
 * PAGE_SIZE entries per page, and a failure publishes null instead of keeping the previous list.
 */
package com.quarenia.trade.modules.cbox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.cbox.CBoxRecordFilter
import com.quarenia.trade.model.cbox.CBoxRecordReceiveBean
import com.quarenia.trade.model.cbox.CBoxRecordSendBean
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import java.util.concurrent.TimeUnit

class CBoxRecordViewModel : ViewModel() {

    companion object {
        const val PAGE_SIZE = 10
    }

    var selectedTab = 0
    /**
     * Last page fetched successfully for each tab; set back to 1 by a successful refresh.
     */
    private var sendPage = 1
    private var receivePage = 1

    private var receiveFilterLive = MutableLiveData<CBoxRecordFilter>()
    val receiveFilter: LiveData<CBoxRecordFilter> = receiveFilterLive

    private var sendFilterLive = MutableLiveData<CBoxRecordFilter>()
    val sendFilter: LiveData<CBoxRecordFilter> = sendFilterLive

    private var sendRecordsLive = MutableLiveData<CBoxRecordSendBean?>()
    val sendRecords: LiveData<CBoxRecordSendBean?> = sendRecordsLive

    private var receiveRecordsLive = MutableLiveData<CBoxRecordReceiveBean?>()
    val receiveRecords: LiveData<CBoxRecordReceiveBean?> = receiveRecordsLive

    /**
     * Both tabs start unfiltered, so the first load sends no coin type and no time range.
     */
    init {
        receiveFilterLive.value = CBoxRecordFilter("all", "all")
        sendFilterLive.value = CBoxRecordFilter("all", "all")
    }

    fun setReceiveFilter(filter: CBoxRecordFilter) {
        receiveFilterLive.setValueIfChanged(filter)
    }

    fun setSendFilter(filter: CBoxRecordFilter) {
        sendFilterLive.setValueIfChanged(filter)
    }

    fun loadReceiveRecords(lifecycle: LifecycleProvider<FragmentEvent>, isRefresh: Boolean) {
        // The counter moves only when the request succeeds, so a failed load-more asks for the
        // same page again.
        val page = if (isRefresh) 1 else receivePage + 1
        // A null filter leaves coinType, startTime and endTime all null.
        val currentFilter = receiveFilter.value
        var startTime: Long? = null
        var endTime: Long? = null
        val coinType = currentFilter?.let {
            // Any time value other than "all" must parse as an integer year, since toInt is
            // applied to it.
            if (it.time != "all") {
                // Selected year as a range of epoch seconds
                startTime = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.createCalendarDate(it.time.toInt(), 1, 1).timeInMillis)
                // The end is one millisecond before the date built for the following year, so the
                // range covers the chosen year inclusively in whole seconds.
                endTime = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.createCalendarDate(it.time.toInt() + 1, 1, 1).timeInMillis - 1)
            } else {
                startTime = null
                endTime = null
            }
            // A coin type of "all" is sent as null, meaning no coin filter.
            if (it.coinType != "all") {
                it.coinType
            } else {
                null
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxReceiveHistory(
                coinType,
                startTime,
                endTime,
                page,
                PAGE_SIZE
            ),
            object : CommonObserver<HttpResult<CBoxRecordReceiveBean>>() {
                override fun onFailure(e: ResponseError) {
                    // Null rather than the previous data marks the failure for observers.
                    receiveRecordsLive.value = null
                }

                override fun onSuccess(result: HttpResult<CBoxRecordReceiveBean>) {
                    // page was captured when the request was built, so a refresh resets the
                    // counter to 1 and a load-more advances it by exactly one.
                    receivePage = page
                    receiveRecordsLive.value = result.data
                }
            }
        )
    }

    /**
     * Same steps as loadReceiveRecords but for the send history, using sendFilter and sendPage;
     * sendPage also changes only in onSuccess.
     */
    fun loadSendRecords(lifecycle: LifecycleProvider<FragmentEvent>, isRefresh: Boolean) {
        val page = if (isRefresh) 1 else sendPage + 1
        val currentFilter = sendFilter.value
        var startTime: Long? = null
        var endTime: Long? = null
        val coinType = currentFilter?.let {
            if (it.time != "all") {
                // Selected year as a range of epoch seconds
                startTime = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.createCalendarDate(it.time.toInt(), 1, 1).timeInMillis)
                endTime = TimeUnit.MILLISECONDS.toSeconds(TimeUtils.createCalendarDate(it.time.toInt() + 1, 1, 1).timeInMillis - 1)
            } else {
                startTime = null
                endTime = null
            }
            if (it.coinType != "all") {
                it.coinType
            } else {
                null
            }
        }
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxSendHistory(
                coinType,
                startTime,
                endTime,
                page,
                PAGE_SIZE
            ),
            object : CommonObserver<HttpResult<CBoxRecordSendBean>>() {
                override fun onFailure(e: ResponseError) {
                    // Null rather than the previous data marks the failure for observers.
                    sendRecordsLive.value = null
                }

                override fun onSuccess(result: HttpResult<CBoxRecordSendBean>) {
                    sendPage = page
                    sendRecordsLive.value = result.data
                }
            }
        )
    }
}

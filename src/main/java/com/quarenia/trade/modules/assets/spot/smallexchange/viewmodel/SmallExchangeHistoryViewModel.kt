/*
 * Fetches small-exchange history in pages of 30 and publishes each page, or null on failure,
 * through historyResult. pageIndex is the page last requested. A refresh resets it to 1, and a
 * load-more advances it before the call.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class SmallExchangeHistoryViewModel : ViewModel() {

    private var historyLiveData = MutableLiveData<SmallExHistoryBean?>()
    val historyResult: MutableLiveData<SmallExHistoryBean?> = historyLiveData

    var pageIndex = 1
        private set

    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }

    fun requestHistory(
        lifecycle: LifecycleProvider<ActivityEvent>,
        isRefresh: Boolean = true
    ) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // Records the page this call asked for, so a later failure can tell whether another
        // request has since moved pageIndex.
        val requestPage = pageIndex
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().getSmallExchangeHistory(pageIndex, DEFAULT_PAGE_SIZE),
            object : CommonObserver<HttpResult<SmallExHistoryBean>>() {
                override fun onFailure(error: ResponseError) {
                    historyLiveData.value = null
                    ToastUtils2.showDefault(error.message)
                    // A failed load-more for page 3 puts pageIndex back to 2. If a refresh has
                    // reset it to 1 in the meantime, it stays at 1.
                    if (!isRefresh && pageIndex == requestPage) {
                        pageIndex--
                    }
                }

                override fun onSuccess(result: HttpResult<SmallExHistoryBean>) {
                    // A success with null data leaves the previous value in place, and observers
                    // are not called.
                    result.data?.let {
                        historyLiveData.value = it
                    }
                }
            }
        )
    }
}

/*
 * Loads the paged detail of one CBox, identified by boxCode, at ten entries per request and
 * publishes each response to detail. page holds the last page loaded successfully: a refresh asks
 * for page 1 and a load-more asks for page + 1. DetailCallback changes the counter only on
 * success, so a failed load-more retries the same page.
 */
package com.quarenia.trade.modules.cbox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.cbox.CBoxDetailBean
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class CBoxDetailViewModel : ViewModel() {

    var boxCode = ""
    var page = 1


    private val mutableDetail = MutableLiveData<CBoxDetailBean>()
    val detail: LiveData<CBoxDetailBean> = mutableDetail

    fun loadDetail(lifecycle: LifecycleProvider<ActivityEvent>, isRefresh: Boolean) {
        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchCBoxInfo(boxCode, if (isRefresh) 1 else page + 1, 10),
            DetailCallback(isRefresh, this)
        )
    }

    /**
     * A nested class rather than an inner one, so it is handed the view model explicitly; it can
     * still reach the private mutableDetail. Null data is published as is.
     */
    class DetailCallback(
        private val isRefresh: Boolean,
        private val viewModel: CBoxDetailViewModel
    ) : CommonObserver<HttpResult<CBoxDetailBean>>() {
        override fun onSuccess(result: HttpResult<CBoxDetailBean>) {
            if (isRefresh) {
                viewModel.page = 1
            } else {
                viewModel.page++
            }
            viewModel.mutableDetail.value = result.data
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils2.showDefault(e.message)
        }
    }
}

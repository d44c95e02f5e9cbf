/*
 * Loads one convert order's details by id and publishes them through detail. The caller sets
 * orderId and then calls loadDetail with a lifecycle provider. A successful response stores
 * result.data in detail, and a failure passes the error message to ToastUtils2.showDefault.
 */
package com.quarenia.trade.modules.convert.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.convert.ConvertOrderRecordDetails
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class ConvertOrderDetailViewModel : ViewModel() {

    var orderId: Long = 0
    private val mutableDetail: MutableLiveData<ConvertOrderRecordDetails> = MutableLiveData()
    /**
     * Exposes the same MutableLiveData object as mutableDetail, so outside code can also assign to
     * it.
     */
    val detail: MutableLiveData<ConvertOrderRecordDetails> = mutableDetail

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for the public var orderId,
     * which has the same signature.
     */
    @JvmName("setOrderIdOf")
    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    /**
     * orderId is read when this is called, so it must be set first; otherwise the default 0 is
     * sent.
     */
    fun loadDetail(provider: LifecycleProvider<ActivityEvent>) {
        HttpRequestUtils.subscribeUntilDestroy(provider,
            HttpRequestUtils.getApiService().fetchConvertOrderRecordDetails(orderId),
            object : CommonObserver<HttpResult<ConvertOrderRecordDetails>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<ConvertOrderRecordDetails>) {
                    mutableDetail.value = result.data
                }
            })
    }
}

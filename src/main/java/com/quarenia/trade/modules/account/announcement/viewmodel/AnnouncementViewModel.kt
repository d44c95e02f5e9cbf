/*
 * Loads announcement categories and an announcement list over HTTP, each into a private
 * MutableLiveData exposed read-only to observers. Each load method builds the request from the API
 * service and subscribes it through HttpRequestUtils, bound to the caller's activity lifecycle
 * provider. A success writes the response body into the matching LiveData. The two loads do not
 * depend on each other and may be called in any order. Observers get a value only once a response,
 * or for the list also a failure, comes back.
 */
package com.quarenia.trade.modules.account.announcement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider

class AnnouncementViewModel : ViewModel() {

    private val announcementData = MutableLiveData<List<QuareNiaAnnouncementItem>?>()
    val announcementList: LiveData<List<QuareNiaAnnouncementItem>?> = announcementData

    private val categoryData = MutableLiveData<List<AnnouncementCategoryItem>?>()
    val categoryList: LiveData<List<AnnouncementCategoryItem>?> = categoryData

    fun loadCategories(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        val observable = HttpRequestUtils.getApiService().fetchAnnouncementCategories()
        HttpRequestUtils.subscribeUntilDestroy(lifecycle, observable, object : CommonObserver<HttpResult<List<AnnouncementCategoryItem>>>() {
            override fun onSuccess(result: HttpResult<List<AnnouncementCategoryItem>>) {
                // A successful response whose data is null leaves the previous category list in
                // place and emits nothing.
                if (result.data != null) {
                    categoryData.value = result.data
                }
            }

            // On failure only a toast appears. `categoryList` keeps its last value, or stays unset
            // if nothing has arrived yet.
            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
            }
        })
    }

    fun loadAnnouncements(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>) {
        // The arguments 1 and 4 are fixed, so every call asks for the same request.
        val observable = HttpRequestUtils.getApiService().fetchAnnouncementList(1, 4)
        val observer: CommonObserver<HttpResult<List<QuareNiaAnnouncementItem>>> = object : CommonObserver<HttpResult<List<QuareNiaAnnouncementItem>>>() {
            override fun onSuccess(result: HttpResult<List<QuareNiaAnnouncementItem>>) {
                if (result.data != null) {
                    announcementData.value = result.data
                }
            }

            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
                // Unlike the category load, a failure here emits an empty list, so observers still
                // get a value to render after the toast.
                announcementData.value = emptyList()
            }

        }
        HttpRequestUtils.subscribeUntilDestroy(lifecycle, observable, observer)
    }
}

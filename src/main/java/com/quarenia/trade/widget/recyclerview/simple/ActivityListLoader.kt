/*
 * Loads one page of Page-shaped results for an activity. requestPage asks the RequestFactory for a
 * request for the given page and size, casts it, and passes it with the observer to
 * HttpRequestUtils.subscribeUntilDestroy together with the activity.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.utils.HttpRequestUtils

internal class ActivityListLoader<D>(
    private val activity: BaseActivity,
    private val api: RequestFactory
) : PageLoader2<D>() {
    override fun requestPage(
        page: Int,
        size: Int,
        observer: CommonObserver<HttpResult<Page<D>>>
    ) {
        // Generic types are erased, so at runtime this cast checks only that the request is an
        // Observable, not what it emits.
        @Suppress("UNCHECKED_CAST")
        val request = api.createRequest(page, size) as io.reactivex.Observable<HttpResult<Page<D>>>
        HttpRequestUtils.subscribeUntilDestroy(activity, request, observer)
    }
}

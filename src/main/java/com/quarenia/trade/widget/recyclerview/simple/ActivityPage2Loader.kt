/*
 * Same flow as the Page loader, but for an activity screen that reads Page2 results. The request
 * built for page and pageSize is cast and then subscribed through
 * HttpRequestUtils.subscribeUntilDestroy with the activity and callback.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.utils.HttpRequestUtils

internal class ActivityPage2Loader<D>(
    private val activity: BaseActivity,
    private val api: RequestFactory
) : PageLoader<D>() {
    override fun requestPage(
        page: Int,
        pageSize: Int,
        callback: CommonObserver<HttpResult<Page2<D>>>
    ) {
        // Generic types are erased, so at runtime this cast checks only that the request is an
        // Observable, not its element type.
        @Suppress("UNCHECKED_CAST")
        val request = api.createRequest(page, pageSize) as io.reactivex.Observable<HttpResult<Page2<D>>>
        HttpRequestUtils.subscribeUntilDestroy(activity, request, callback)
    }
}

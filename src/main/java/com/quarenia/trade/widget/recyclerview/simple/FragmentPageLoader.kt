/*
 * Loads one page of Page-shaped results for a fragment. requestPage builds a request from the
 * RequestFactory for the given page and size, casts it, and passes it with the observer to
 * HttpRequestUtils.subscribeUntilDestroyView together with the fragment.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.utils.HttpRequestUtils

internal class FragmentPageLoader<D>(
    private val fragment: BaseRefreshFragment,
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
        HttpRequestUtils.subscribeUntilDestroyView(fragment, request, observer)
    }
}

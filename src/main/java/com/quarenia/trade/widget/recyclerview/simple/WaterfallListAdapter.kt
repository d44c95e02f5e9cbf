/*
 * Waterfall loader whose only change is how requests run: each observable and observer pair is
 * handed, together with the fragment, to HttpRequestUtils.subscribeUntilDestroyView. The page size
 * and repository go unchanged to WaterfallLoader.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.utils.HttpRequestUtils
import io.reactivex.Observable

/**
 * 瀑布流分页加载，请求通过[fragment]订阅
 */
internal class WaterfallListAdapter<D : BaseWaterfallPageItem>(
    private val fragment: BaseRefreshFragment,
    pageSize: Int,
    repository: WaterfallApi<D>
) : WaterfallLoader<D>(pageSize, repository) {

    override fun request(
        observable: Observable<HttpResult<WaterfallPage<D>>>,
        observer: CommonObserver<HttpResult<WaterfallPage<D>>>
    ) {
        HttpRequestUtils.subscribeUntilDestroyView(fragment, observable, observer)
    }
}

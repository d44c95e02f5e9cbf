package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.HttpResult

/**
 * Fetches a waterfall page as an Rx Observable, keyed by a string start id and a size rather than
 * a page number.
 */
fun interface WaterfallApi<D : BaseWaterfallPageItem> {
    fun fetch(startId: String, size: Int): io.reactivex.Observable<HttpResult<WaterfallPage<D>>>
}

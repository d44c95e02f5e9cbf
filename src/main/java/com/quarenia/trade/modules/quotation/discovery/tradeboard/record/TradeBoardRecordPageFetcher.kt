/*
 * Fetches one page of trade board records through the shared ApiClient, keeping no state.
 */
package com.quarenia.trade.modules.quotation.discovery.tradeboard.record

import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.discovery.TradeBoardRecord
import io.reactivex.Observable
import com.quarenia.trade.base.server.http.ApiClient

internal object TradeBoardRecordPageFetcher {

    fun fetchPage(pageNumber: Int, pageSize: Int): Observable<HttpResult<Page<TradeBoardRecord>>> {
        // Page number and size reach the API unchanged, with no range check.
        return ApiClient.getInstance().getApi().fetchTradeBoardRecordList(pageNumber, pageSize)
    }
}

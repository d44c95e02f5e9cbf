package com.quarenia.trade.modules.quotation.discovery.tradeboard.record

import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.discovery.TradeBoardRecord
import unnamed.ApiCall
import unnamed.ApiProvider

internal object TradeBoardRecordPageFetcher {

    /**
     * Passes the loader's page number and size straight to the service.
     */
    fun fetchPage(pageNumber: Int, pageSize: Int): ApiCall<HttpResult<Page<TradeBoardRecord>>> {
        return ApiProvider.service().fetchTradeBoardRecordList(pageNumber, pageSize)
    }
}

/*
 * Fetches one page of airdrop records through the shared ApiClient, keeping no state.
 */
package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.discovery.AirdropRecord
import io.reactivex.Observable
import com.quarenia.trade.base.server.http.ApiClient

internal object AirdropRecordPageFetcher {

    fun fetchPage(pageNumber: Int, pageSize: Int): Observable<HttpResult<Page<AirdropRecord>>> {
        // Page number and size reach the API unchanged, with no range check.
        return ApiClient.getInstance().getApi().fetchAirdropRecordList(pageNumber, pageSize)
    }
}

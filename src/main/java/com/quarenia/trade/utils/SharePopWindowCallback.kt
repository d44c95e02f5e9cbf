/*
 * Adapts the share pop-up request observer to one lambda. A failure passes null and a success
 * passes the response data. A success whose result or data is null never calls the lambda.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.SharePopWindowBean

class SharePopWindowCallback(
    val callback: (SharePopWindowBean?) -> Unit
) : CommonObserver<HttpResult<SharePopWindowBean>>() {

    override fun onFailure(e: ResponseError?) {
        callback(null)
    }

    override fun onSuccess(result: HttpResult<SharePopWindowBean>?) {
        result?.data?.let {
            callback(it)
        }
    }

}

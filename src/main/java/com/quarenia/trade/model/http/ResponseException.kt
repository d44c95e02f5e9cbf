/*
 * Exception carrying a ResponseError, its message taken from that error.
 */
package com.quarenia.trade.model.http

import com.quarenia.trade.base.server.http.ResponseError

class ResponseException(
    val responseError: ResponseError,
    elements: Array<StackTraceElement>? = null
) :
    Exception(responseError.message) {

    init {
        if (elements != null) {
            // Supplied frames come before the frames captured at construction.
            stackTrace = elements + stackTrace
        }
    }
}

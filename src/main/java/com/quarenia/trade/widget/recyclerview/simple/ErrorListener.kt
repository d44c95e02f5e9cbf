/*
 * Single-method callback receiving a ResponseError; it can be written as a lambda.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.server.http.ResponseError

fun interface ErrorListener {
    fun onError(error: ResponseError)
}

/*
 * A one-method callback that passes back a single String result; as a fun interface, it can be
 * written as a lambda.
 */
package com.quarenia.trade.utils

fun interface StringCallback {

    fun onResult(result: String)

}

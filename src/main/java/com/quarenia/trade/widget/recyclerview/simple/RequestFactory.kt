/*
 * Builds the reactive request for one page number and page size.
 */
package com.quarenia.trade.widget.recyclerview.simple

fun interface RequestFactory {
    fun createRequest(page: Int, pageSize: Int): io.reactivex.Observable<*>
}

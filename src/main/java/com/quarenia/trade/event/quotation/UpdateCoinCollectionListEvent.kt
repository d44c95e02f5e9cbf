/*
 * One flag, isFromSearch, which is false when the argument is omitted.
 */
package com.quarenia.trade.event.quotation

data class UpdateCoinCollectionListEvent(val isFromSearch: Boolean = false)

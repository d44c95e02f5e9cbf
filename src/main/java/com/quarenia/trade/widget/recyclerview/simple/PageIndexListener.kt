package com.quarenia.trade.widget.recyclerview.simple

/**
 * Single-method callback taking an Int page index; it can be written as a lambda.
 */
fun interface PageIndexListener {
    fun onPageIndex(index: Int)
}

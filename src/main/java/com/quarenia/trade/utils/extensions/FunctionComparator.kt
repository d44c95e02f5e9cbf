/*
 * Wraps a Number-returning lambda as a Comparator; toInt truncates, so 0.7 means equal.
 */
package com.quarenia.trade.utils.extensions

class FunctionComparator(private val comparison: (Any?, Any?) -> Number) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return comparison(first, second).toInt()
    }
}

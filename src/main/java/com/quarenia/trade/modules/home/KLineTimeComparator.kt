/*
 * Orders K-line rows ascending by their first field, parsed as a Long.
 */
package com.quarenia.trade.modules.home

class KLineTimeComparator : Comparator<List<String>> {
    override fun compare(item1: List<String>, item2: List<String>): Int {
        return compareValues(item1[0].toLong(), item2[0].toLong())
    }
}

/*
 * Orders strings naturally through compareValues, with null before any string.
 */
package com.quarenia.trade.modules.p2p.utils

class StringComparator : Comparator<String> {
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(o1, o2)
    }
}

/*
 * Compares perpetual positions so that a larger updateTime comes first, using compareValues with
 * the arguments reversed.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.perpetual.PerpetualPosition

internal class UpdateTimeComparatorC : Comparator<PerpetualPosition> {
    override fun compare(o1: PerpetualPosition, o2: PerpetualPosition): Int {
        return compareValues(o2.updateTime, o1.updateTime)
    }
}

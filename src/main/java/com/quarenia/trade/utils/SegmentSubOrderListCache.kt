/*
 * Holds a sub-order list together with the allocation type and input data it was built from, so
 * callers reuse it only when both inputs match. Equality and hash cover all three fields.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.segment.SegmentInputData
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem

class SegmentSubOrderListCache(
    private val allocationTypeCache: Int,
    private val inputDataCache: SegmentInputData,
    private val subOrderList: List<SegmentSubOrderDetailItem>?) {
    /**
     * A null list never counts as valid: with type 1, data D and a null list, isValidFor(1, D)
     * returns false.
     */
    fun isValidFor(allocationType: Int, inputData: SegmentInputData): Boolean {
        return allocationTypeCache == allocationType &&
                inputDataCache == inputData &&
                subOrderList != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentSubOrderListCache) return false

        if (allocationTypeCache != other.allocationTypeCache) return false
        if (inputDataCache != other.inputDataCache) return false
        if (subOrderList != other.subOrderList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allocationTypeCache
        result = 31 * result + inputDataCache.hashCode()
        // A null list adds 0, which agrees with equals, where two null lists are equal.
        result = 31 * result + (subOrderList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SegmentSubOrderListCache(allocationTypeCache=$allocationTypeCache, inputDataCache=$inputDataCache, subOrderList=$subOrderList)"
    }

    fun getSubOrderList(): List<SegmentSubOrderDetailItem>? {
        return subOrderList
    }
}

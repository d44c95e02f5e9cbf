/*
 * Holds a strategy list's sort order, count and filter as LiveData, with a value-equal filter
 * model so a filter matching the current one is distinguishable from a real change.
 */
package com.quarenia.trade.modules.strategy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setValueIfChanged

class FilterViewModel: ViewModel() {

    /**
     * Sort order and count start with no value, so observers receive nothing until one is set.
     */
    private val sortOrder = MutableLiveData<Int>()
    val sortOrderData: LiveData<Int> = sortOrder
    private val count = MutableLiveData<Int>()
    val countData: LiveData<Int> = count
    /**
     * The filter starts as all types and all statuses.
     */
    private val filter = MutableLiveData(FilterModel2(FilterModel2.TYPE_ALL, FilterModel2.TYPE_STATUS_ALL))
    val filterData: LiveData<FilterModel2> = filter

    fun setSortOrder(newSortOrder: Int) {
        sortOrder.setValueIfChanged(newSortOrder)
    }

    fun setFilter(newFilter: FilterModel2) {
        filter.setValueIfChanged(newFilter)
    }

    class FilterModel2(val type: Int, val status: String) {

        companion object {
            const val TYPE_ALL = 0
            const val TYPE_STATUS_ALL = "all"
        }

        /**
         * Two filters are equal when type and status match, regardless of instance; hashCode mixes
         * the same two fields, so equal filters hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterModel2) return false

            if (type != other.type) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "FilterModel(type=$type, status=$status)"
        }

    }

}

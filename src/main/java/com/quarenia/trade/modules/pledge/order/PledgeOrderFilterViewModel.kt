/*
 * Holds the pledge order filter as LiveData that emits only when a new FilterModel differs from
 * the previous one, compared by data-class equality.
 */
package com.quarenia.trade.modules.pledge.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged

class PledgeOrderFilterViewModel : ViewModel() {

    private val mutableFilter = MutableLiveData<FilterModel>()
    val filter: LiveData<FilterModel> = mutableFilter.distinctUntilChanged()

    fun setFilter(filter: FilterModel) {
        // Uses setValue, so callers must be on the main thread.
        mutableFilter.value = filter
    }

    data class FilterModel(
        val loanAsset: String?,

        // 为 null 说明是 all
        val status: String?,
    )
}

/*
 * Holds the market and role filter for role-based records as LiveData and turns it into request
 * parameters. The "all" market becomes a null market filter. roleFilter is "all" only for role 1,
 * and observers of filter see each new value given to setFilter.
 */
package com.quarenia.trade.modules.assets.marketmaking.records.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setValueIfChanged

class RoleFilterViewModel : ViewModel() {

    companion object

    data class FilterModel(
        val market: String = "all",
        val marketDisplay: String = "all",
        val role: Int = 2, // 1全部 2统计谁的（自己）
    ) {

        val isAllRole: Boolean
            get() = role == 1

    }

    private val mutableFilter = MutableLiveData(FilterModel())
    private val filterLiveData: LiveData<FilterModel> = mutableFilter

    val filter: LiveData<FilterModel>
        get() = filterLiveData

    /**
     * Any role other than 1, including the default 2, gives "user".
     */
    val roleFilter: String
        get() = if (mutableFilter.value!!.isAllRole) "all" else "user"

    val marketFilter: String?
        get() = if (mutableFilter.value!!.market == "all") null else mutableFilter.value!!.market

    fun setFilter(filter: FilterModel) {
        mutableFilter.setValueIfChanged(filter)
    }

}

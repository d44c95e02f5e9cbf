/*
 * Holds the filter chosen for operation records as LiveData and turns it into request parameters.
 * The "all" market maps to a null market filter. Operation 1 maps to null, 2 maps to "add" and any
 * other value maps to "remove", so 0 or 3 both give "remove". userRole is always "user".
 */
package com.quarenia.trade.modules.assets.marketmaking.records.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setValueIfChanged

class OperationFilterViewModel : ViewModel() {

    companion object {}

    data class FilterModel(
        val market: String = "all",
        val marketDisplay: String = "all",
        val operation: Int = 1,
    )

    private val mutableFilter = MutableLiveData(FilterModel())
    private val filterLiveData: LiveData<FilterModel> = mutableFilter

    val filter: LiveData<FilterModel>
        get() = filterLiveData

    val userRole: String
        get() = "user"

    /**
     * The !! relies on the LiveData having started with a FilterModel, which it does at
     * construction.
     */
    val operationFilter: String?
        get() = when (mutableFilter.value!!.operation) {
            // all
            1 -> null
            // add
            2 -> "add"
            // remove
            else -> "remove"
        }

    val marketFilter: String?
        get() = if (mutableFilter.value!!.market == "all") null else mutableFilter.value!!.market

    /**
     * A new FilterModel is published through setValueIfChanged.
     */
    fun setFilter(filter: FilterModel) {
        mutableFilter.setValueIfChanged(filter)
    }

}

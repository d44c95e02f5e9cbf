/*
 * Keeps two independent filter selections, primary and secondary, as observable state, each made
 * of an asset string and an integer type. It also converts each selection into nullable query
 * values. An asset of "all" becomes null, and the types map as 0 to null, 1 to "ON_CHAIN" and any
 * other number to "LOCAL". When a LiveData has no value yet, the getters read a default
 * FilterModel, so both getters return null.
 */
package com.quarenia.trade.modules.assets.spot.record.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.assignLiveData

class RecordFilterViewModel : ViewModel() {

    companion object {}

    private val _primaryFilter = MutableLiveData(FilterModel())
    val primaryFilter: LiveData<FilterModel> = _primaryFilter

    private val _secondaryFilter = MutableLiveData(FilterModel())
    val secondaryFilter: LiveData<FilterModel> = _secondaryFilter

    fun setPrimaryFilter(filter: FilterModel) {
        _primaryFilter.assignLiveData(filter)
    }

    fun setSecondaryFilter(filter: FilterModel) {
        _secondaryFilter.assignLiveData(filter)
    }

    fun getPrimaryAsset(): String? {
        // Falling back to a fresh FilterModel makes an unset filter behave exactly like the
        // default "all" selection.
        val filter = primaryFilter.value ?: FilterModel()
        return when {
            filter.asset == "all" -> null
            else -> filter.asset
        }
    }

    fun getPrimaryType(): String? {
        // For example, type 2 returns "LOCAL", and so would 5 or -1, because only 0 and 1 have
        // their own branches.
        return when ((primaryFilter.value ?: FilterModel()).type) {
            0 -> null
            1 -> "ON_CHAIN"
            else -> "LOCAL"
        }
    }

    fun getSecondaryAsset(): String? {
        val filter = secondaryFilter.value ?: FilterModel()
        return when {
            filter.asset == "all" -> null
            else -> filter.asset
        }
    }

    fun getSecondaryType(): String? {
        return when ((secondaryFilter.value ?: FilterModel()).type) {
            0 -> null
            1 -> "ON_CHAIN"
            else -> "LOCAL"
        }
    }

    /**
     * The defaults, asset "all" and type 0, are the values that the getters turn into null.
     */
    data class FilterModel(
        val asset: String = "all",
        val type: Int = 0,
    )
}

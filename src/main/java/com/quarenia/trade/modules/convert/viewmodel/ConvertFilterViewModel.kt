/*
 * Holds two filter selections for a convert list: a draft being edited and an applied one, each
 * exposed read-only as LiveData. Both start as FilterModel() with both assets set to "all", and
 * the getters turn "all" into null so callers receive no asset constraint.
 */
package com.quarenia.trade.modules.convert.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setLiveDataValue

class ConvertFilterViewModel : ViewModel() {

    private val draftFilterData = MutableLiveData(FilterModel())
    val draftFilter: LiveData<FilterModel> = draftFilterData
    private val appliedFilterData = MutableLiveData(FilterModel())
    val appliedFilter: LiveData<FilterModel> = appliedFilterData

    fun setAppliedFilter(value: FilterModel) {
        setLiveDataValue(appliedFilterData, value)
    }

    fun setDraftFilter(value: FilterModel) {
        setLiveDataValue(draftFilterData, value)
    }

    /**
     * Requires appliedFilter to hold a value. Returns null for "all", otherwise the asset string;
     * the three getters below apply the same rule to their own field.
     */
    fun getAppliedSourceAsset(): String? {
        return if (appliedFilter.value!!.sourceAsset == "all") null else appliedFilter.value!!.sourceAsset
    }

    fun getAppliedTargetAsset(): String? {
        return if (appliedFilter.value!!.targetAsset == "all") null else appliedFilter.value!!.targetAsset
    }

    fun getDraftSourceAsset(): String? {
        return if (draftFilter.value!!.sourceAsset == "all") null else draftFilter.value!!.sourceAsset
    }

    fun getDraftTargetAsset(): String? {
        return if (draftFilter.value!!.targetAsset == "all") null else draftFilter.value!!.targetAsset
    }

    data class FilterModel(val sourceAsset: String = "all", val targetAsset: String = "all") {
        companion object
    }
}

/*
 * Holds the insight filter state as two LiveData values, each written through setValueIfChanged:
 * the chosen report type (initially "", shown as All) and the selected page index (initially 0).
 */
package com.quarenia.trade.modules.home.insight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.setValueIfChanged

class ReportTypeFilterViewModel : ViewModel() {
    private val selectedTypeData = MutableLiveData("")
    val selectedType: LiveData<String> = selectedTypeData

    private val selectedIndexData = MutableLiveData(0)
    val selectedIndex: LiveData<Int> = selectedIndexData

    fun setSelectedType(type: String) {
        selectedTypeData.setValueIfChanged(type)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexData.setValueIfChanged(index)
    }
}

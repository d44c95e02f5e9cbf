/*
 * Holds the summary and selected period index (LiveData, starting at 0) shared by the APY dialog
 * and its pages; periodDays maps index 0–3 to days, e.g. 2 gives 180.
 */
package com.quarenia.trade.modules.invest.flexible.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.invest.InvestSummary

class InvestApyViewModel : ViewModel() {

    lateinit var summary: InvestSummary

    private val _selectedPeriod = MutableLiveData(0)
    val selectedPeriod: LiveData<Int> = _selectedPeriod

    fun setSelectedPeriod(index: Int) {
        _selectedPeriod.value = index
    }

    companion object {
        val periodDays = mapOf(0 to 30, 1 to 90, 2 to 180, 3 to 365)
    }
}

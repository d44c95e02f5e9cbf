/*
 * Supplies a ViewModelProvider factory that ignores the requested class and always constructs an
 * InsuranceFundViewModel with the type given to the factory.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InsuranceFundViewModelFactory(
    private val type: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return InsuranceFundViewModel(type) as T
    }
}

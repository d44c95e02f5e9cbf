/*
 * Supplies a ViewModelProvider factory that ignores the requested class and always constructs a
 * PerpetualContractInfoViewModel from the symbol and type passed in.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PerpetualContractInfoViewModelFactory(
    private val symbol: String,
    private val type: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PerpetualContractInfoViewModel(symbol, type) as T
    }
}

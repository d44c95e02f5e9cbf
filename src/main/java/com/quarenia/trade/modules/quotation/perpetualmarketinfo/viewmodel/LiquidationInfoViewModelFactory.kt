/*
 * Supplies a ViewModelProvider factory that ignores the requested class and always constructs a
 * LiquidationInfoViewModel from the symbol, enable flag and type passed in.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiquidationInfoViewModelFactory(private val symbol: String, private val enable: Boolean, private val type: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LiquidationInfoViewModel(symbol, enable, type) as T
    }
}

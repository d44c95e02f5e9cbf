/*
 * Keeps the current price and amount as strings, both starting at "0", changed only through
 * setPrice and setAmount.
 */
package com.quarenia.trade.modules.exchange.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.utils.extensions.updateLiveData

class PriceAmountViewModel : ViewModel() {
    private val _price = MutableLiveData("0")
    val price: LiveData<String> = _price

    private val _amount = MutableLiveData("0")
    val amount: LiveData<String> = _amount

    fun setAmount(value: String) {
        _amount.updateLiveData(value)
    }

    fun setPrice(value: String) {
        _price.updateLiveData(value)
    }
}

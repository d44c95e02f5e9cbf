/*
 * Holds the fiat trade screen's shared observable state: the selected trade type (starting as
 * "BUY"), the buy and sell partner lists, and a count for each side. Replacing a side's partner
 * list also resets that side's count to 0. Each get…() function returns the same LiveData as the
 * matching property.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners

class FiatCurrencyViewModel : ViewModel() {

    private val _tradeType = MutableLiveData("BUY")
    val tradeType: LiveData<String> = _tradeType

    private val _buyPartners = MutableLiveData<FiatCurrencyPartners>()
    val buyPartners: LiveData<FiatCurrencyPartners> = _buyPartners

    private val _sellPartners = MutableLiveData<FiatCurrencyPartners>()
    val sellPartners: LiveData<FiatCurrencyPartners> = _sellPartners

    /**
     * Both counts hold no value until a count or partner list is set.
     */
    private val _buyCount = MutableLiveData<Int>()
    val buyCount: LiveData<Int> = _buyCount

    private val _sellCount = MutableLiveData<Int>()
    val sellCount: LiveData<Int> = _sellCount

    /**
     * The property buyCount already compiles to a JVM getter named getBuyCount, so this function
     * needs another JVM name to avoid a platform declaration clash; the same holds for the other
     * getters.
     */
    @JvmName("getBuyCountOf")
    fun getBuyCount(): LiveData<Int> {
        return buyCount
    }

    @JvmName("getBuyPartnersOf")
    fun getBuyPartners(): LiveData<FiatCurrencyPartners> {
        return buyPartners
    }

    @JvmName("getSellCountOf")
    fun getSellCount(): LiveData<Int> {
        return sellCount
    }

    @JvmName("getSellPartnersOf")
    fun getSellPartners(): LiveData<FiatCurrencyPartners> {
        return sellPartners
    }

    @JvmName("getTradeTypeOf")
    fun getTradeType(): LiveData<String> {
        return tradeType
    }

    fun setBuyCount(value: Int) {
        _buyCount.value = value
    }

    /**
     * The partner list is published before the count reset, so count observers run after the new
     * list is visible. Setting value must happen on the main thread.
     */
    fun setBuyPartners(value: FiatCurrencyPartners) {
        _buyPartners.value = value
        setBuyCount(0)
    }

    fun setSellCount(value: Int) {
        _sellCount.value = value
    }

    fun setSellPartners(value: FiatCurrencyPartners) {
        _sellPartners.value = value
        setSellCount(0)
    }

    fun setTradeType(value: String) {
        _tradeType.value = value
    }

    companion object

}

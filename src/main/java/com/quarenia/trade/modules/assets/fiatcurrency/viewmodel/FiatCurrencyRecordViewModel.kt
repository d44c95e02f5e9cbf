/*
 * Holds the active record filter as observable state and builds detail records by adding partner
 * logo and help URL to a plain record. The lookups search buyPartners first, then sellPartners, so
 * both must be assigned before toDetailRecord or getAssets. While they are null, lookups return
 * empty strings and getAssets returns an empty list.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyDetailRecord
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyRecord

class FiatCurrencyRecordViewModel : ViewModel() {

    private val _state = MutableLiveData(FiatRecordFilterModel.empty())
    val state: LiveData<FiatRecordFilterModel> = _state

    var buyPartners: FiatCurrencyPartners? = null
    var sellPartners: FiatCurrencyPartners? = null

    /**
     * Returns the helpUrl of the first partner whose name matches exactly. A buy partner wins over
     * a sell partner with the same name, and the result is "" when nothing matches or both lists
     * are null.
     */
    private fun getPartnerHelpUrl(partnerName: String): String {
        buyPartners?.partners?.forEach {
            if (it.name == partnerName) {
                return it.helpUrl
            }
        }
        sellPartners?.partners?.forEach {
            if (it.name == partnerName) {
                return it.helpUrl
            }
        }
        return ""
    }

    /**
     * Uses the same search order as getPartnerHelpUrl, but returns the partner's logo.
     */
    private fun getPartnerLogo(partnerName: String): String {
        buyPartners?.partners?.forEach {
            if (it.name == partnerName) {
                return it.logo
            }
        }
        sellPartners?.partners?.forEach {
            if (it.name == partnerName) {
                return it.logo
            }
        }
        return ""
    }


    /**
     * mutableSetOf keeps insertion order and drops duplicates, so buy assets come first. For
     * example, buy [BTC, ETH] and sell [ETH, USDT] give [BTC, ETH, USDT].
     */
    fun getAssets() = mutableSetOf<String>().apply {
        buyPartners?.assets?.let { this.addAll(it) }
        sellPartners?.assets?.let { this.addAll(it) }
    }.toList()

    fun setState(record: FiatRecordFilterModel) {
        _state.value = record
    }

    /**
     * Arguments are positional, so their order must match FiatCurrencyDetailRecord's parameters.
     */
    fun toDetailRecord(record: FiatCurrencyRecord): FiatCurrencyDetailRecord {
        return FiatCurrencyDetailRecord(
            record.status,
            record.uppercaseType,
            record.asset,
            record.assetAmount,
            record.fiat,
            record.price,
            record.fiatTotalAmount,
            record.createAt,
            record.partnerName,
            getPartnerLogo(record.partnerName),
            getPartnerHelpUrl(record.partnerName)
        )
    }

    companion object

}

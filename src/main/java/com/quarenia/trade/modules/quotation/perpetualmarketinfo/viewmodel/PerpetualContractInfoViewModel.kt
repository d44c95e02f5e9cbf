/*
 * Tracks the selected perpetual market name and derives its settlement currency. At creation, the
 * given name is kept only if it matches a market for marketType, meaning online markets when
 * marketType is 1 and demo markets otherwise. Otherwise the first market of that list is used, or
 * "BTCUSDT" if the list is empty. settlementCurrency gives the market's money when its type is 1,
 * its stock otherwise, and null for an unknown name. It stays active for 5 seconds after the last
 * collector leaves and reads null until it is first computed.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.utils.PerpetualMarketUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PerpetualContractInfoViewModel(
    marketName: String? = null,
    val marketType: Int = 1
) : ViewModel() {

    private val mutableMarketName: MutableStateFlow<String>
    val marketName: StateFlow<String>
    val settlementCurrency: StateFlow<String?>

    init {
        val validatedMarketName = marketName?.takeIf {
            if (marketType == 1) {
                PerpetualMarketUtils.onlineMarketByName(it) != null
            } else {
                PerpetualMarketUtils.demoMarketByName(it) != null
            }
        }
        val initialMarketName = validatedMarketName ?: (if (marketType == 1) {
            PerpetualMarketUtils.onlineMarkets()
        } else {
            PerpetualMarketUtils.demoOnlineMarkets()
        })?.firstOrNull()?.name ?: "BTCUSDT"
        mutableMarketName = MutableStateFlow(initialMarketName)
        this.marketName = mutableMarketName.asStateFlow()
        settlementCurrency = mutableMarketName.map { fullName ->
            val market = if (marketType == 1) {
                PerpetualMarketUtils.onlineMarketByName(fullName)
            } else {
                PerpetualMarketUtils.demoMarketByName(fullName)
            }
            if (market != null) {
                if (market.type == 1) {
                    market.money
                } else {
                    market.stock
                }
            } else {
                null
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )
    }

    /**
     * The name is not validated here, so an unknown name makes settlementCurrency null.
     */
    fun setMarketName(newMarketName: String) {
        mutableMarketName.value = newMarketName
    }
}

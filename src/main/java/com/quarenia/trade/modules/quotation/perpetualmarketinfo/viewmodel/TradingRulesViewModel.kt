/*
 * Loads position-level tables for perpetual trading once, as soon as the ViewModel is built, and
 * publishes them as a StateFlow keyed by the map keys the server returns. The constructor's
 * rulesType picks the endpoint: 3 reads the demo-trading levels and any other value reads the
 * regular perpetual levels. Each raw row is turned into a PerpetualPositionLevelItem from its
 * first four values. On failure the flow keeps its empty map and a toast shows the error.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TradingRulesViewModel(val rulesType: Int) : ViewModel() {

    private val mutableRules: MutableStateFlow<Map<String, List<PerpetualPositionLevelItem>>> =
        MutableStateFlow(emptyMap())
    val rules: StateFlow<Map<String, List<PerpetualPositionLevelItem>>> = mutableRules.asStateFlow()

    init {
        fetchTradingRulesData()
    }

    private fun fetchTradingRulesData() {
        viewModelScope.launch {
            try {
                // type 3 reads the demo trading position levels
                val resultMap = if (rulesType == 3) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchDemoTradingPositionLevel()
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchPerpetualPositionLevel()
                    )
                }

                // Every key is created first, so a key whose rows are all too short still appears,
                // mapped to an empty list.
                val data = mutableMapOf<String, MutableList<PerpetualPositionLevelItem>>()
                resultMap.keys.forEach {
                    data[it] = mutableListOf()
                }
                resultMap.entries.forEach {
                    it.value.forEach next@{ ruleItemArray ->
                        val priceLevelItem = if (ruleItemArray.size >= 4) {
                            PerpetualPositionLevelItem(
                                ruleItemArray[0],
                                ruleItemArray[1],
                                ruleItemArray[2],
                                ruleItemArray[3]
                            )
                        } else {
                            return@next
                        }
                        data[it.key]?.add(priceLevelItem)
                    }
                }
                // Only one complete map is published, so collectors never see a half-built result.
                mutableRules.value = data
            } catch (e: ResponseException) {
                Logger.logError("TradingRulesViewModel", e.message)
                ToastUtils.showDefaultToast(e.message)
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation, such as the ViewModel being cleared, end the
                // coroutine instead of reaching the generic handler and showing a toast.
                throw e
            } catch (e: Exception) {
                Logger.logError("TradingRulesViewModel", e.message)
                // A fallback text is used because a general exception may carry no message.
                ToastUtils.showDefaultToast(e.message ?: "Unknown error")
            }
        }
    }
}

/*
 * Immutable fiat-record filter of trade type, status and asset; empty() supplies the blank initial
 * state.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.viewmodel

data class FiatRecordFilterModel(
    val tradeType: String,
    val status: String,
    val asset: String
) {
    companion object {
        fun empty(): FiatRecordFilterModel {
            return FiatRecordFilterModel("", "", "")
        }
    }
}

/*
 * Amount input errors: below a minimum amount for a symbol, or above what is available.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

sealed interface InputError {
    data class UnderMin(val message: String, val minAmount: String, val symbol: String) :
        InputError

    data class OverAvailable(val message: String) : InputError
}

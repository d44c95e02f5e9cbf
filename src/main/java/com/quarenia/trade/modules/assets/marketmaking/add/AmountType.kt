/*
 * Names the two sides a deposit request can target: stock or money.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

enum class AmountType {
    Stock,
    Money,
}

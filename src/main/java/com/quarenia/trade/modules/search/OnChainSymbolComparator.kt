/*
 * Orders on-chain tokens lexicographically by symbol, ignoring case by uppercasing both symbols
 * before comparing.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.model.onchain.OnChainToken

class OnChainSymbolComparator : Comparator<OnChainToken> {
    override fun compare(a: OnChainToken, b: OnChainToken): Int {
        return compareValues(a.symbol.uppercase(), b.symbol.uppercase())
    }
}

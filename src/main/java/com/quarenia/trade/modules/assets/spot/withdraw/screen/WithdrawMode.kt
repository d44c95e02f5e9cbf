/*
 * Lists the two withdrawal modes, CHAIN and LOCAL, as plain constants.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen

enum class WithdrawMode {
    CHAIN,
    LOCAL,
}

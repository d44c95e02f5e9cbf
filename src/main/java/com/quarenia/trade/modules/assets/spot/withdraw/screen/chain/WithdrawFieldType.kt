/*
 * Tells apart the two withdraw input fields, address and memo.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain

enum class WithdrawFieldType {
    ADDRESS,
    MEMO,
}

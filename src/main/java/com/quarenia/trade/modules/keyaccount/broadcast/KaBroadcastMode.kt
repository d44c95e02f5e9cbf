package com.quarenia.trade.modules.keyaccount.broadcast

/** The broadcast screen's two steps: picking the customers, then writing the message. */
enum class KaBroadcastMode {
    SELECT,
    EDIT,
}

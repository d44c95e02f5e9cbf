package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail

/** State of a withdraw status step. */
private enum class WithdrawStatusStep { DONE, CURRENT, PENDING }

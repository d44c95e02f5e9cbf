package com.quarenia.trade.event.copytrading

/**
 * 跟单账户更新资金事件
 */
class CopyTradingAssetUpdateEvent {
}

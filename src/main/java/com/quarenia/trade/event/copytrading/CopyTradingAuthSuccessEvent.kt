package com.quarenia.trade.event.copytrading

/**
 * 跟单认证成功事件
 */
class CopyTradingAuthSuccessEvent {
}

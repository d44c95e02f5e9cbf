package com.quarenia.trade.event.copytrading

/**
 * 跟单ws连接事件
 */
class CopyTradingWsConnectEvent {
}

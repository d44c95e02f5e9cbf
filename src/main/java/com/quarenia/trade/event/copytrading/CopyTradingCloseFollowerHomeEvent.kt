package com.quarenia.trade.event.copytrading

/**
 * 关闭跟单首页事件
 */
class CopyTradingCloseFollowerHomeEvent {
}

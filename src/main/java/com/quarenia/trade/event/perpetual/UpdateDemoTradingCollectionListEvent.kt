package com.quarenia.trade.event.perpetual

/**
 * 更新模拟合约自选列表信息
 */
class UpdateDemoTradingCollectionListEvent

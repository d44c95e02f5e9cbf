package com.quarenia.trade.event.quotation

// K线时区更新广播
class KLineTimeZoneUpdateEvent

package com.quarenia.trade.event.trade

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class CancelAllTradeOrderEvent

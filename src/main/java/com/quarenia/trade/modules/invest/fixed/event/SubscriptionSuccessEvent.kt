package com.quarenia.trade.modules.invest.fixed.event

/**
 * A one-time signal indicating that a fixed investment subscription was successful.
 */
class SubscriptionSuccessEvent

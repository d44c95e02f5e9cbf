package com.quarenia.trade.event.assets

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class OpenProfitAndLossEvent

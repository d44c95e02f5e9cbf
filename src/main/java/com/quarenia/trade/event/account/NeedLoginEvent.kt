package com.quarenia.trade.event.account

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class NeedLoginEvent

package com.quarenia.trade.event

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class ClosePageEvent

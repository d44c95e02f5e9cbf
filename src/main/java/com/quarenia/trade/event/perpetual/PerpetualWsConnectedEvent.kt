package com.quarenia.trade.event.perpetual

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class PerpetualWsConnectedEvent

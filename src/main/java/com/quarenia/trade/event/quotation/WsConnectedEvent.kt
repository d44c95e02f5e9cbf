package com.quarenia.trade.event.quotation

/**
 * Carries no fields. Receivers react to the event type alone.
 */
class WsConnectedEvent

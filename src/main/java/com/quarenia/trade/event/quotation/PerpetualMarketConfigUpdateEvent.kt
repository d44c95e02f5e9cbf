/*
 * Signal event without fields; plain class, so equality is identity-based.
 */
package com.quarenia.trade.event.quotation

class PerpetualMarketConfigUpdateEvent

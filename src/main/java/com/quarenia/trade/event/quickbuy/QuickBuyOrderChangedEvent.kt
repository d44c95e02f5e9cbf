/*
 * Signal event without fields; plain class, so instances compare by identity.
 */
package com.quarenia.trade.event.quickbuy

class QuickBuyOrderChangedEvent

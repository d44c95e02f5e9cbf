/*
 * Declares a class with no fields; its instances hold no state.
 */
package com.quarenia.trade.event

class PerpetualDormantDaysChangedEvent

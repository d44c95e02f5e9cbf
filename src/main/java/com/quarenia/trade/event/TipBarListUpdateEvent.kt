/*
 * Declares a class with no fields, so instances hold no data.
 */
package com.quarenia.trade.event

class TipBarListUpdateEvent

/*
 * Declares a field-less class whose instances carry no data of their own.
 */
package com.quarenia.trade.event

class MaintainMarketUpdateEvent

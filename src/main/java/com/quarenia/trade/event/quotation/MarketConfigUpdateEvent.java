/*
 * Declares an empty class with no members, so an instance carries only its type.
 */
package com.quarenia.trade.event.quotation;

public class MarketConfigUpdateEvent {
}

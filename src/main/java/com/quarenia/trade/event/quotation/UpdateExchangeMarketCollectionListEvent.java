/*
 * Declares an empty class with no fields or methods, so instances hold only their type.
 */
package com.quarenia.trade.event.quotation;

public class UpdateExchangeMarketCollectionListEvent {
}

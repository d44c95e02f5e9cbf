/*
 * An empty type with no fields or methods, carrying no data.
 */
package com.quarenia.trade.model.trade;

public class TradeSignMarginEvent {
}

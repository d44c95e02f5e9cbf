/*
 * Declares an empty class, so each instance carries no data beyond its type.
 */
package com.quarenia.trade.event.quotation;

public class UpdateCoinPositionListEvent {
}

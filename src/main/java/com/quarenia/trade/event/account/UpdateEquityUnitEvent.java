/*
 * Declares an empty class, so its instances carry no fields or data.
 */
package com.quarenia.trade.event.account;

public class UpdateEquityUnitEvent {
}

/*
 * Empty type with only the implicit constructor; its class is the whole message.
 */
package com.quarenia.trade.event.perpetual;

public class PerpetualSignEvent {
}

/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.quarenia.trade.event.floatwindow;

public class FloatWindowPerpetualWsConnectedEvent {
}

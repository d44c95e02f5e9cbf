/*
 * Declares an empty class whose instances carry nothing but their type.
 */
package com.quarenia.trade.event.floatwindow;

public class FloatWindowWsConnectedEvent {
}

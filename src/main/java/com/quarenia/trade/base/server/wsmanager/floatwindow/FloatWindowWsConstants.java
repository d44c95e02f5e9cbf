/*
 * Declares no members or state, and cannot be subclassed.
 */
package com.quarenia.trade.base.server.wsmanager.floatwindow;

public final class FloatWindowWsConstants {
}

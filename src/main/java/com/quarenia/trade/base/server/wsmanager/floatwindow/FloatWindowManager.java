/*
 * Declares a final class that declares no fields or methods.
 */
package com.quarenia.trade.base.server.wsmanager.floatwindow;

public final class FloatWindowManager {
}

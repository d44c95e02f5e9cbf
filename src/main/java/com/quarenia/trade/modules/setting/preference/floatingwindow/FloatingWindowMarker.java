package com.quarenia.trade.modules.setting.preference.floatingwindow;

/**
 * Empty final class with no members, state or behavior of its own.
 */
public final class FloatingWindowMarker {
}

package com.quarenia.trade.base.util;

/**
 * Final and empty, so there is nothing to reference or subclass.
 */
public final class UtilConstants {
}

/*
 * Declares another empty final class without members or behaviour.
 */
package com.quarenia.trade.utils;

public final class EmptyConstants2 {}

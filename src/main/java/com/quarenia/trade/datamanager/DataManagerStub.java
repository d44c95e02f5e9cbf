/*
 * Declares an empty final class that has no members.
 */
package com.quarenia.trade.datamanager;

public final class DataManagerStub {
}

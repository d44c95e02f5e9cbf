/*
 * Declares an empty final class with no fields or methods.
 */
package com.quarenia.trade.modules.p2p.orders.dialog;

public final class P2pOrderDialogs {
}

/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.quarenia.trade.modules.p2p.orders.event

class P2pOrderEvents

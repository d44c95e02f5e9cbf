/*
 * Callback contract: a start notice plus enter and exit events, each carrying an order string and
 * its P2pOrderDetail.
 */
package com.quarenia.trade.utils.statemachine

import com.quarenia.trade.model.p2p.order.P2pOrderDetail

interface OrderStateListener {
    fun onStart()
    fun onOrderEntered(order: String, orderDetail: P2pOrderDetail)
    fun onOrderExited(order: String, orderDetail: P2pOrderDetail)
}

/*
 * Groups pay-channel dialog helpers behind a static handle method that takes a fiat selection
 * listener.
 */
package com.quarenia.trade.modules.p2p.home.dialog

object PayChannelDialogs {
    @JvmStatic
    fun handle(listener: P2pFiatChooseDialog.SelectionListener) {
    }
}

/*
 * Renders the face verification row at a given index of its item list. It passes the shared
 * status, the agreed flag and onCancel to showFaceVerifyRow, so every row shows the same single
 * status value.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyViewModel.VerifyStatus

internal class VerifyItemListContent(private val items: List<OrderVerifyAdvItem>, private val status: VerifyStatus, private val agreed: Boolean, private val onCancel: () -> Unit) {
    @Composable
    fun itemContent(scope: LazyItemScope, index: Int) {
        val item = items[index]
        showFaceVerifyRow(item, status, agreed, onCancel)
    }
}

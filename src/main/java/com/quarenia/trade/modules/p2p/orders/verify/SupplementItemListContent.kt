/*
 * Builds one upload row for a non-face verification item at a given list index. It looks up that
 * item's uploaded and in-progress files by id, using empty lists when none are found. It binds the
 * screen's id-taking callbacks to the item, so P2pVerifyItemUpload receives callbacks that need no
 * id.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.UploadedFile
import com.quarenia.trade.model.p2p.order.VerificationFileRef

internal class SupplementItemListContent(
    private val items: List<OrderVerifyAdvItem>,
    private val map: Map<String, List<UploadedFile>>,
    private val map1: Map<String, List<UploadingFile>>,
    private val onFileChosen: (String) -> Unit,
    private val onUpload: (String, VerificationFileRef) -> Unit,
    private val onRemove: (String, VerificationFileRef) -> Unit
) {
    @Composable
    fun supplementItemContent(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val list1 = map[item.id] ?: emptyList()
        val list3 = map1[item.id] ?: emptyList()
        // remember, keyed on the callback and the item, returns the same wrapper object across
        // recompositions until either of them changes.
        val function = remember(onFileChosen, item) { VerifyItemClickAction(onFileChosen, item) }
        val function1 = remember(onUpload, item) { VerifyFileChosenCallback(onUpload, item) }
        val function3 = remember(onRemove, item) { VerifyFileRemovedCallback(onRemove, item) }
        // The onUpload wrapper is passed as onOpen, and the onFileChosen wrapper is passed as
        // onAdd.
        P2pVerifyItemUpload(item = item, uploaded = list1, uploading = list3, onAdd = function, onRemove = function3, onOpen = function1)
    }
}

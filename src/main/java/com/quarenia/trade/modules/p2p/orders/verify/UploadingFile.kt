/*
 * Holds an upload's id, optional name and size, and progress starting at 0f.
 */
package com.quarenia.trade.modules.p2p.orders.verify

data class UploadingFile(
    val id: Long,
    val name: String? = null,
    val sizeBytes: Long? = null,
    val progress: Float = 0f,
)

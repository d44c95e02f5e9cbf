/*
 * Describes a chain choice as either a Chain or a Local entry, each carrying an id and the remark
 * that the interface exposes.
 */
package com.quarenia.trade.modules.assets.spot.address.screen

sealed interface ChainOption {
    val remark: String

    data class Chain(
        val id: Long,
        override val remark: String,
    ) : ChainOption

    data class Local(
        val id: Long,
        override val remark: String,
    ) : ChainOption {
        private val isLocal: Boolean = true
    }
}

/*
 * Index value and time with optional per-source entries, all defaulting to null.
 */
package com.quarenia.trade.model.perpetual

data class PerpetualIndexBean(
    val index: String? = null,
    val time: Long? = null,
    val sources: List<PerpetualIndexSourceBean>? = null
)

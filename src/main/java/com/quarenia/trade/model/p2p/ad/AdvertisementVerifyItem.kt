/*
 * Describes one ad verification item, where only id is required; Java serialization also needs
 * params to be null or serializable.
 */
package com.quarenia.trade.model.p2p.ad

import com.quarenia.trade.model.p2p.verify.VerifyItemParams
import java.io.Serializable

data class AdvertisementVerifyItem(
    val id: String,
    val key: String? = null,
    val type: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val params: VerifyItemParams? = null
) : Serializable

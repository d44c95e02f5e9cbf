/*
 * Serializable wallet address response in which cryptoAddress and cryptoAssetId are required,
 * while cryptoTag becomes null when its key is absent.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WalletAddressEntity(
    val cryptoAddress: String,
    val cryptoAssetId: String,
    val cryptoTag: String? = null
)

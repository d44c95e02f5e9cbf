/*
 * Declares a serializable request record and JSONObject extensions that read wallet entries;
 * tryGetWallets reads "cryptoWalletAddress" as an array or a single object and maps each object
 * through toWalletAddressEntity.
 */
package com.valnetia.mobilewidget.model.response.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import org.json.JSONArray
import org.json.JSONObject

@Serializable
@Keep
data class RequestEntity(
    val requestId: String,
    val email: String? = null,
    val status: String? = null,
    val invoiceId: String? = null,
    val quoteId: String? = null,
    val themeId: String? = null,
    val translationResource: String,
    val locale: String,
    val productId: String,
    val parameters: RequestParametersEntity,
    val oneTimeToken: String?,
    val paymentMethod: String?,
    val payoutMethod: String?,
    val transactionFlow: String?,
    val cryptoPaymentMethod: String?,
    val isPromoCodesEnabled: Boolean?
)
fun JSONObject.toWalletAddressEntity(): WalletAddressEntity {
	val address = getString("cryptoAddress")
	val assetId = getString("cryptoAssetId")
	/**
	 * The tag is optional: a missing or unreadable "cryptoTag" becomes null, while a missing
	 * address or asset id makes getString throw.
	 */
	val sourceTag = try {
		getString("cryptoTag")
	} catch (ignored: Exception) {
		null
	}

	return WalletAddressEntity(address, assetId, sourceTag)
}

/**
 * Reads the wallets under "cryptoWalletAddress", which may be either an array
 * or a single object. Returns null if neither can be read.
 * */
fun JSONObject.tryGetWallets(): List<WalletAddressEntity>? {
	return try {
		val jsonArray = getJSONArray("cryptoWalletAddress")
		val entities = mutableListOf<WalletAddressEntity>()
		for (i in 0 until jsonArray.length()) {
			// Any element that is not a readable object discards the whole list and falls through
			// to the single-object path.
			entities.add((jsonArray.get(i) as JSONObject).toWalletAddressEntity())
		}
		entities
	} catch (ignored: Exception) {
		// For example, when the key holds one object, getJSONArray throws and that object becomes
		// a one-element list.
		try {
			listOf(getJSONObject("cryptoWalletAddress").toWalletAddressEntity())
		} catch (ignored: Exception) {
			null
		}
	}
}

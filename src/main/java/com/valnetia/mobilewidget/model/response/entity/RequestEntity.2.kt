package com.valnetia.mobilewidget.model.response.entity

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.toWalletAddressEntity(): WalletAddressEntity {
	val address = getString("cryptoAddress")
	val assetId = getString("cryptoAssetId")
	// A missing cryptoTag throws, and that is read as no tag.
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
internal fun JSONObject.tryGetWallets(): List<WalletAddressEntity>? {
	return try {
		val jsonArray = getJSONArray("cryptoWalletAddress")
		val entities = mutableListOf<WalletAddressEntity>()
		for (i in 0 until jsonArray.length()) {
			// A non-object element throws here; the single-object fallback then fails too, so one
			// bad entry makes the whole result null.
			entities.add((jsonArray.get(i) as JSONObject).toWalletAddressEntity())
		}
		entities
	} catch (ignored: Exception) {
		try {
			listOf(getJSONObject("cryptoWalletAddress").toWalletAddressEntity())
		} catch (ignored: Exception) {
			null
		}
	}
}

/*
 * Turns a currency's info into a local Crypto or Fiat item. The display name comes from the
 * metadata entry whose code matches, falling back to the info's own currency field. For crypto,
 * the asset keyed by that code leads to its blockchain, network and fiat entries in the asset
 * response. Each lookup yields null when a step is missing, so the item is still built with those
 * fields empty.
 */
package com.valnetia.mobilewidget.core.mapper

import com.valnetia.mobilewidget.model.local.Crypto
import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.model.local.NamedItem
import com.valnetia.mobilewidget.model.response.CryptoAssetResponse
import com.valnetia.mobilewidget.model.response.CryptoUnmapped
import com.valnetia.mobilewidget.model.response.CurrencyInfo
import com.valnetia.mobilewidget.model.response.CurrencyMeta

class CurrencyMapper {

    // Regex to strip all placeholders from crypto names
    private val placeholderRegex = "\\{currencyCode\\}|\\(\\{networkName\\}\\)|\\{blockchainName\\}".toRegex()

    /**
     * Maps a currency to its local model, resolving its display name and image
     * from the currency metadata and, for crypto, the asset, blockchain, network and fiat data.
     */
    fun mapCurrency(
        currencyCodes: List<CurrencyMeta>,
        currencyInfo: CurrencyInfo,
        cryptoResponse: CryptoAssetResponse,
    ): NamedItem {
        // The first metadata entry with the same code wins; with no match, the name falls back and
        // a crypto image becomes an empty string.
        val cc = currencyCodes.find { it.code == currencyInfo.currencyCode }
        return if (currencyInfo is CryptoUnmapped) {
            val crAsset = cryptoResponse.cryptoAssets[currencyInfo.currencyCode]
            val blockchain = cryptoResponse.blockchains[crAsset?.blockchain]
            val fiat = cryptoResponse.currencies[crAsset?.currency]
            // The network is looked up inside the blockchain's own map, so it is null whenever the
            // blockchain or the asset is missing.
            val network = blockchain?.network?.get(crAsset?.network)
            // Placeholder tokens are stripped from the crypto name and the rest trimmed, e.g.
            // "Coin ({networkName})" becomes "Coin"; hasTag defaults to false.
            Crypto(
                currencyCode = currencyInfo.currencyCode,
                currency = currencyInfo.currency,
                name = cc?.name?.replace(placeholderRegex, "")?.trim() ?: currencyInfo.currency,
                image = cc?.image ?: "",
                hasTag = cc?.hasDestinationTag ?: false,
                assetBlockchainName = blockchain?.name,
                assetNetworkName = network?.name,
                assetCurrencyName = fiat?.name,
                assetCurrencyCode = crAsset?.currency
            )
        } else {
            // Fiat keeps the metadata name as is, with no placeholder stripping.
            Fiat(
                currency = currencyInfo.currency,
                name = cc?.name ?: currencyInfo.currency
            )
        }
    }
}

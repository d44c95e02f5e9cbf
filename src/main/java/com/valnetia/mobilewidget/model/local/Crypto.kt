/*
 * Holds a crypto asset as a NamedItem, with optional asset fields that describeAsset joins into
 * one label.
 */
package com.valnetia.mobilewidget.model.local

data class Crypto(
    override val currencyCode: String, override val currency: String,
    override val name: String, val image: String, val hasTag: Boolean,
    val assetBlockchainName: String?, val assetNetworkName: String?,
    val assetCurrencyName: String?, val assetCurrencyCode: String?
): NamedItem {
    /**
     * Appends each non-null part in order, so blockchain "Chain", network "Main", code "TKN" gives
     * "Chain Main • TKN"; a null blockchain leaves a leading space, and all nulls give an empty
     * string.
     */
    fun describeAsset(): String {
        var description = ""
        if (assetBlockchainName != null) {
            description += assetBlockchainName
        }
        if (assetNetworkName != null) {
            description += " $assetNetworkName"
        }
        if (assetCurrencyCode != null) {
            description += " • $assetCurrencyCode"
        }
        return description
    }
}

/*
 * Immutable snapshot that the add-address form renders: selections, typed text, memo settings, and
 * per-field error flags or messages.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

/**
 * Defaults describe an empty Normal form with the memo hidden and no errors. An empty
 * invalid-error string means that field has no error.
 */
data class ChainAddressAddUiState(
    val addressType: AddressType = AddressType.Normal,
    val assetMain: String? = null,
    val assetSecondary: String? = null,
    val chainMain: String? = null,
    val chainSecondary: String? = null,
    val address: String = "",
    val memo: String = "",
    val remark: String = "",
    val memoEnabled: Boolean = false,
    val memoFieldLabel: String? = null,
    val assetEmptyError: Boolean = false,
    val chainEmptyError: Boolean = false,
    val addressEmptyError: Boolean = false,
    val addressInvalidError: String = "",
    val memoInvalidError: String = "",
) {
    /**
     * Choosing Common removes the coin selector from the form.
     */
    enum class AddressType {
        Normal,
        Common,
    }
}

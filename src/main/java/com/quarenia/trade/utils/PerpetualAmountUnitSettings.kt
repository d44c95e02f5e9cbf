package com.quarenia.trade.utils

/**
 * The user's amount-unit choice for perpetual order inputs, one flag for forward (USDT-margined)
 * contracts and one for inverse contracts. Forward: true means the transaction asset, false USDT.
 * Inverse: true means the contract count, false the asset unit.
 */
object PerpetualAmountUnitSettings {

    private const val KEY_FORWARD_TRANSACTION_ASSET = "perpetual_forward_amount_unit_transaction_asset"
    private const val KEY_INVERSE_COUNT = "perpetual_inverse_amount_unit_count"

    @JvmStatic
    fun isForwardAmountUnitTransactionAsset(): Boolean =
        KvStore.getBoolean2(KEY_FORWARD_TRANSACTION_ASSET, true)

    @JvmStatic
    fun isInverseAmountUnitCount(): Boolean = KvStore.getBoolean2(KEY_INVERSE_COUNT, true)

    /** The flag of the forward setting when isForward is true, else that of the inverse one. */
    @JvmStatic
    fun getAmountUnit(isForward: Boolean): Boolean =
        if (isForward) isForwardAmountUnitTransactionAsset() else isInverseAmountUnitCount()

    @JvmStatic
    fun getUnit(isForward: Boolean): Boolean = getAmountUnit(isForward)

    @JvmStatic
    fun setAmountUnit(value: Boolean, isForward: Boolean) {
        KvStore.putBoolean2(if (isForward) KEY_FORWARD_TRANSACTION_ASSET else KEY_INVERSE_COUNT, value)
    }

    @JvmStatic
    fun update(isForward: Boolean, value: Boolean) = setAmountUnit(value, isForward)
}

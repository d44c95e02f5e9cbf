/*
 * Mutable integer settle status; with no @SerializedName, Gson uses the key status.
 */
package com.quarenia.trade.model.account

data class PerpetualAutoSettle(
    var status: Int
) {
    /**
     * The two known codes, 1 and 2, that status is compared against.
     */
    companion object {
        /**
         * 可交割
         */
        const val ENABLE_SETTLE = 1

        /**
         * 不可交割
         */
        const val DISABLE_SETTLE = 2
    }
}

/*
 * Holds a single field, the remark string, as the body for a withdrawal-address edit.
 */
package com.quarenia.trade.model.assets

data class WithdrawAddressEditBody(val remark: String)

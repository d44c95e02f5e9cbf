/*
 * Request body with a single asset field, serialized under the key asset.
 */
package com.quarenia.trade.model.pledge

data class PledgeLoanableAmountBody(val asset: String)

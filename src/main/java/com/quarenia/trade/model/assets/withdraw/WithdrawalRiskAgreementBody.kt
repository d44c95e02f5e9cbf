/*
 * Pairs an agreed flag with a numeric id, both non-null.
 */
package com.quarenia.trade.model.assets.withdraw

data class WithdrawalRiskAgreementBody(val agreed: Boolean, val id: Long)

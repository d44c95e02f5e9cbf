/*
 * The three dialog kinds the dispatcher can show for a KYC request.
 */
package com.quarenia.trade.utils.kyc

enum class KycPromptType {
    PROCESSING,
    MANDATORY,
    DEADLINE,
}

/*
 * Lets a capture screen tell its host whether submission is allowed.
 */
package com.quarenia.trade.modules.account.kyc.interfaces

interface KycUploadListener {
    fun updateSubmitEnabled(enabled: Boolean)
}

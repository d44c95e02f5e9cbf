/*
 * Lets a capture step ask its host to advance or start over.
 */
package com.quarenia.trade.modules.account.kyc.interfaces

interface KycCaptureCallback {
    fun onNext()
    fun onRetry()
}

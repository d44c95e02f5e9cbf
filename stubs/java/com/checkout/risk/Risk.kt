// Stand-in for the Checkout.com Risk SDK (com.checkout.risk), which no registry serves: the payment
// widget (RiskConfigProvider) asks it for a device session id to send with a card payment. This
// stand-in collects no device data; it hands out a fresh local session id per publish.
package com.checkout.risk

import android.content.Context
import java.util.UUID

enum class RiskEnvironment { SANDBOX, PRODUCTION }

data class RiskConfig(val publicKey: String, val environment: RiskEnvironment)

sealed class PublishDataResult {
    data class Success(val deviceSessionId: String) : PublishDataResult()
    object PublishFailure : PublishDataResult()
}

class Risk private constructor(private val config: RiskConfig) {

    /** A blank public key cannot publish; any other key gets a new session id. */
    suspend fun publishData(): PublishDataResult =
        if (config.publicKey.isBlank()) PublishDataResult.PublishFailure
        else PublishDataResult.Success("dsid_" + UUID.randomUUID().toString().replace("-", ""))

    companion object {
        /** Null when the key is blank, as the SDK gives no instance without a key. */
        fun getInstance(context: Context, config: RiskConfig): Risk? =
            if (config.publicKey.isBlank()) null else Risk(config)
    }
}

package com.valnetia.mobilewidget.model.response.entity

import kotlinx.serialization.json.Json
import org.json.JSONObject

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal fun String.tryGetBankDetails(json: Json): BankDetailsEntity? = try {
    // "bank" wins; "bank_swift" is read only when "bank" is absent or not an object.
    val details = JSONObject(this).optJSONObject("payment")
        ?.optJSONObject("details")?.let { details ->
            details.optJSONObject("bank")
                ?: details.optJSONObject("bank_swift")
        }
    details?.let { json.decodeFromString<BankDetailsEntity>(details.toString()) }
} catch (e: Throwable) {
    // Malformed JSON or a failed decode gives null, as does a missing section.
    null
}

/*
 * Turns a JWT into a ProactiveMessageResponse by base64-decoding its payload segment to UTF-8 JSON
 * and parsing it with the injected Json; parse failures are logged and yield null.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64
import zendesk.logger.Logger
import kotlin.text.Charsets

internal class ProactiveMessageJwtDecoder(private val json: Json) {

    fun decode(jwt: String): ProactiveMessageResponse? {
        // The payload is the second dot-separated part of the JWT
        val base64Payload = jwt
            .split('.')[1]
        // Invalid base64 gives null, replaced by an empty string so the parse below fails and
        // returns null instead of failing here.
        val jsonWebToken = base64Payload.decodeBase64()?.string(Charsets.UTF_8) ?: ""
        return try {
            json.decodeFromString<ProactiveMessageResponse>(jsonWebToken)
        } catch (e: SerializationException) {
            Logger.d(LOG_TAG, e.message)
            null
        }
    }

    companion object {
        private const val LOG_TAG = "ProactiveMessageJwtDecoder"
    }
}

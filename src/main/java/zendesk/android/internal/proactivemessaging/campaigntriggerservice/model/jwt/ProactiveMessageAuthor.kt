/*
 * Serializable author of a proactive message, holding only its display name.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt

import kotlinx.serialization.Serializable

@Serializable
internal data class ProactiveMessageAuthor(
    val displayName: String,
)

/*
 * Holds one enabled flag, with a serializer generated by kotlinx.serialization.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public data class TypingSettings(val enabled: Boolean)

/*
 * Enumerates form field kinds, each paired with its serialized string value.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class FieldType(
    internal val value: String,
) {
    TEXT("text"),
    EMAIL("email"),
    SELECT("select");

    companion object{
        /**
         * Returns null when no entry's value matches.
         */
        fun fromValue(value: String) = FieldType.values().find { it.value == value }
    }
}

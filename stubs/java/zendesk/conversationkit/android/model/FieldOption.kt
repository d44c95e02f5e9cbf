// Stands in for the support-messaging SDK's FieldOption: one option of a form's select field.
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
public data class FieldOption(
    val label: String,
    val value: String,
)

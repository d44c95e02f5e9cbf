// Stands in for the support-messaging SDK's SelectOption: one chosen option of a form's select
// field, as sent to the server in SendFieldResponseDto.Select (FieldMappersKt makes it from a
// FieldOption).
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SelectOption(
    val label: String,
    val value: String,
)

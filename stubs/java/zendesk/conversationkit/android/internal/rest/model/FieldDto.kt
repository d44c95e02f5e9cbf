// Stands in for the support-messaging SDK's FieldDto: a form field as the server sends it; which
// values are set depends on its type (text, email or select).
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FieldDto(
    @SerialName("_id") val id: String,
    val name: String,
    val label: String,
    val type: String,
    val placeholder: String? = null,
    val minSize: Int? = null,
    val maxSize: Int? = null,
    val text: String? = null,
    val email: String? = null,
    val options: List<FieldOptionDto>? = null,
    val selectSize: Int? = null,
    val select: List<FieldOptionDto>? = null,
)

@Serializable
internal data class FieldOptionDto(
    val label: String,
    val value: String,
)

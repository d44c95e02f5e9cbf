package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents each possible form interface field that can be returned to an user action
 *
 * @property sendFieldResponseType is the type of field response
 */
@Serializable
internal sealed class SendFieldResponseDto(private val sendFieldResponseType: String) {

    /**
     * Represents an email form interface field that is sent to backend
     *
     * @property id is the id of field
     * @property name is the name of field
     * @property label is the label of field
     * @property email is the value of the field
     */
    @SerialName("email")
    @Serializable
    data class Email(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        private val email: String,
    ) : SendFieldResponseDto("email")

    /**
     * Represents a select form interface field that is sent to backend
     *
     * @property id is the id of field
     * @property name is the name of field
     * @property label is the label of field
     * @property select is the value of the field
     */
    @SerialName("select")
    @Serializable
    data class Select(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        private val select: List<SelectOption>,
    ) : SendFieldResponseDto("select")

    /**
     * Represents a text form interface field that is sent to backend
     *
     * @property id is the id of field
     * @property name is the name of field
     * @property label is the label of field
     * @property text is the value of the field
     */
    @SerialName("text")
    @Serializable
    data class Text(
        @SerialName("_id")
        val id: String,
        val name: String,
        val label: String,
        private val text: String,
    ) : SendFieldResponseDto("text")
}

/*
 * Models form fields as a sealed, kotlinx-serializable hierarchy of three variants that share an
 * id, name, label and placeholder. When encoded through the base type, each subclass's SerialName
 * ("email", "text", "select") is written as its polymorphic type discriminator. Each subclass also
 * passes a fixed FieldType to the base constructor.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Field(private val fieldType: FieldType) {
    abstract val id : String
    abstract val name: String
    abstract val label : String
    abstract val placeholder : String

    @Serializable
    @SerialName("email")
    data class Email(
            override val id : String,
            override val name: String,
            override val label : String,
            override val placeholder : String,
            val email : String
    ) : Field(FieldType.EMAIL)

    @Serializable
    @SerialName("text")
    data class Text(
            override val id : String,
            override val name: String,
            override val label : String,
            override val placeholder : String,
            val minSize : Int,
            val maxSize : Int,
            val text : String
    ) : Field(FieldType.TEXT)

    @Serializable
    @SerialName("select")
    data class Select(
            override val id : String,
            override val name: String,
            override val label : String,
            override val placeholder : String,
            val options : List<FieldOption>,
            val selectSize : Int,
            val select : List<FieldOption>
    ) : Field(FieldType.SELECT)
}

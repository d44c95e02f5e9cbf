/*
 * Converts form fields between the REST models and the public model. fromRestModel picks a Field
 * subtype from the DTO's type string and fills defaults for missing values. toRestModel turns a
 * Field back into a SendFieldResponseDto carrying only id, name, label and the answer.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.FieldDto
import zendesk.conversationkit.android.internal.rest.model.SelectOption
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto

internal fun FieldDto.fromRestModel(): Field? {
    // Any type that matches none of the three cases yields null rather than a field.
    return when (FieldType.fromValue(type)) {
        // Missing values default to an empty placeholder and text, a min size of 1 and a max size
        // of 128. For example, a DTO with only minSize 5 becomes a Text field sized 5 to 128.
        FieldType.TEXT -> Field.Text(
            id,
            name,
            label,
            placeholder ?: "",
            minSize ?: 1,
            maxSize ?: 128,
            text ?: ""
        )
        FieldType.EMAIL -> Field.Email(id, name, label, placeholder ?: "", email ?: "")
        // options are the offered choices and select the chosen ones. Each becomes a FieldOption
        // by label and value, a null list becomes empty, and selectSize defaults to 1.
        FieldType.SELECT -> Field.Select(
            id,
            name,
            label,
            placeholder ?: "",
            options?.map { FieldOption(label = it.label, value = it.value) } ?: listOf(),
            selectSize ?: 1,
            select?.map { FieldOption(label = it.label, value = it.value) } ?: listOf()
        )
        else -> null
    }
}

/**
 * The when has no else branch, so it must cover every Field subtype. Placeholder, sizes and
 * offered options are not sent back.
 */
internal fun Field.toRestModel(): SendFieldResponseDto = when (this) {
    is Field.Text -> SendFieldResponseDto.Text(
        id = id,
        name = name,
        label = label,
        text = text
    )
    is Field.Email -> SendFieldResponseDto.Email(
        id = id,
        name = name,
        label = label,
        email = email
    )
    is Field.Select -> SendFieldResponseDto.Select(
        id = id,
        name = name,
        label = label,
        select = select.map { SelectOption(label = it.label, value = it.value) }
    )
}

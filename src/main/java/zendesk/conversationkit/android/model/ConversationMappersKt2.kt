package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.FieldDto
import zendesk.conversationkit.android.internal.rest.model.FieldOptionRequestDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto

/**
 * Returns null for an unrecognised field type. Missing optional values get defaults: empty text,
 * text length 1 to 128, select size 1.
 */
internal fun FieldDto.fromRestModel(): Field? {
    return when (FieldType.fromValue(type)) {
        FieldType.TEXT -> Field.TextField(
            id,
            name,
            label,
            placeholder ?: "",
            minSize ?: 1,
            maxSize ?: 128,
            text ?: ""
        )
        FieldType.EMAIL -> Field.EmailField(id, name, label, placeholder ?: "", email ?: "")
        FieldType.SELECT -> Field.SelectField(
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
 * Sends only identity and the entered value; placeholder, size limits and the option list are not
 * sent back.
 */
internal fun Field.toRestModel(): SendFieldResponseDto = when (this) {
    is Field.TextField -> SendFieldResponseDto.TextField(
        id = id,
        name = name,
        label = label,
        text = text
    )
    is Field.EmailField -> SendFieldResponseDto.EmailField(
        id = id,
        name = name,
        label = label,
        email = email
    )
    is Field.SelectField -> SendFieldResponseDto.SelectField(
        id = id,
        name = name,
        label = label,
        select = select.map { FieldOptionRequestDto(label = it.label, value = it.value) }
    )
}

package com.valnetia.mobilewidget.model.response

/** Kind of a status field: a free text input or a choice. */
enum class FieldType {
    TEXT,
    SELECT,
    UNKNOWN,
}

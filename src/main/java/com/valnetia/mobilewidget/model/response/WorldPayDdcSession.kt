/*
 * Holds a card BIN and a JWT for a DDC session.
 */
package com.valnetia.mobilewidget.model.response

/**
 * Both fields are required non-null strings.
 */
data class WorldPayDdcSession(
    val bin: String,
    val jwt: String
)

/*
 * Authorization result flag with an optional error code.
 */
package com.valnetia.mobilewidget.model.response

/**
 * The errorCode field is nullable and may be absent.
 */
data class WorldPayAuthorizationInfo(
    val authorized: Boolean,
    val errorCode: String?
)

package com.valnetia.mobilewidget.model.response

/** Status of a card check, mapped from the status string in mapStatus. */
enum class CardStatus {
    CREATED,
    USER_CHECK_REQUESTED,
    USER_CHECK_PASSED,
    USER_CHECK_FAILED,
    USER_CHECK_CANCELLED,
    AUTH_SUCCESS,
    AUTH_FAILED,
    DUPLICATE,
    UNKNOWN,
}

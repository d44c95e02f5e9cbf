package com.valnetia.mobilewidget.model.response

/** Status of a card payment, mapped from the status string in mapStatus. */
enum class PaymentStatus {
    CREATED,
    APPROVED,
    APPROVE_FAILED,
    CAPTURED,
    CAPTURE_REQUESTED,
    CAPTURE_FAILED,
    VOID_FAILED,
    VOIDED,
    VOID_REQUESTED,
    DS_REQUESTED,
    DS_FAILED,
    DS_SUCCESS,
    CANCELLED,
    UNKNOWN,
}

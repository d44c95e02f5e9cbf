package com.valnetia.mobilewidget.model.response

/** Outcome a history entry shows, from its status string. */
enum class TransactionAmount {
    ONGOING,
    SUCCESS,
    FAILED,
}

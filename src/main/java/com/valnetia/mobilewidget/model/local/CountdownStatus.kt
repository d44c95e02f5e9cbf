package com.valnetia.mobilewidget.model.local

/** State of the e-mail code countdown. */
enum class CountdownStatus {
    STARTED,
    EXPIRED,
    LIMIT_EXCEEDED,
}

package com.valnetia.mobilewidget.model.response

/** Card scheme recognised from the card number. */
enum class CardBrand {
    VISA,
    MASTERCARD,
    IDLE,
}

package com.valnetia.mobilewidget.core.errors

import com.valnetia.mobilewidget.model.request.CardValidation

/** The card form failed its client-side checks; [validation] says which fields are wrong. */
class CardValidationError(val validation: CardValidation) : Exception()

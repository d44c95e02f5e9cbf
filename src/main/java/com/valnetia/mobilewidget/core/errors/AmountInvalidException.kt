package com.valnetia.mobilewidget.core.errors

/** The amount entered cannot be quoted; shown as "mobsdk.amount_input_invalid". */
class AmountInvalidException : Exception()

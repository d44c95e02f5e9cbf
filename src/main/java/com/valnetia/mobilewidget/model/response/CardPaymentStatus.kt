/*
 * Holds a card payment status and an error code, and either may be null.
 */
package com.valnetia.mobilewidget.model.response

data class CardPaymentStatus(val status: String?, val errorCode: String?)

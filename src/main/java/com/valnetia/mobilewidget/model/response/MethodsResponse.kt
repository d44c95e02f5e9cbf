package com.valnetia.mobilewidget.model.response

/**
 * The payment (or payout) methods offered for the current request, in the server's order.
 */
data class MethodsResponse(val methods: List<PaymentMethod2>)

/*
 * Returns firstMethod's paymentMethod when firstMethod is non-null, else secondMethod's; a null
 * string on firstMethod does not fall back.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.PaymentMethod2

internal class FirstNonNullLambda
{
    suspend operator fun invoke(
        firstMethod: PaymentMethod2?,
        secondMethod: PaymentMethod2?
    ): String?
    {
        return ((firstMethod) ?: secondMethod)?.paymentMethod
    }
}

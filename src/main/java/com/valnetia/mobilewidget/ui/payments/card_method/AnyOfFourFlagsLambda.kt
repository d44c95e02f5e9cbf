/*
 * Suspending predicate that returns true when any of its four flags is true, stopping at the first
 * true one.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class AnyOfFourFlagsLambda : suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean) =
        flag1 || flag2 || flag3 || flag4
}

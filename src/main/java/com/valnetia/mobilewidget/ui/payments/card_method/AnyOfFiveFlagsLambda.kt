/*
 * Suspending predicate that returns true when at least one of its five flags is true.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class AnyOfFiveFlagsLambda : suspend (Boolean, Boolean, Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, flag5: Boolean): Boolean {
        // Stops at the first true flag, so later flags are not checked.
        return flag1 || flag2 || flag3 || flag4 || flag5
    }
}

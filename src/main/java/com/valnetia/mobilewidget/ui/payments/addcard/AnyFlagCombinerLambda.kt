/*
 * Combines three flags into one that is true when any of them is true.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

class AnyFlagCombinerLambda : suspend (Boolean, Boolean, Boolean) -> Boolean {

    override suspend fun invoke(a: Boolean, b: Boolean, c: Boolean): Boolean {
        return a || b || c
    }
}

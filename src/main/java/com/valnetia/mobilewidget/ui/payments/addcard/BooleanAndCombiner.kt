/*
 * Yields true only when both given flags are true; a plain, non-suspending helper.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

class BooleanAndCombiner {
    operator fun invoke(a: Boolean, b: Boolean) = a && b
}

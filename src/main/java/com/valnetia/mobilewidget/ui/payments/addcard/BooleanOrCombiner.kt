/*
 * Implements a suspend function type, so combine can take it as its transform.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

class BooleanOrCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend operator fun invoke(a: Boolean, b: Boolean) = a || b
}

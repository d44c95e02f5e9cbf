/*
 * Returns true when at least one of the three flags is true, evaluating them left to right.
 */
package com.valnetia.mobilewidget.ui.quote

class AnyFlagCombiner {

    suspend operator fun invoke(a: Boolean, b: Boolean, c: Boolean) = a || b || c
}

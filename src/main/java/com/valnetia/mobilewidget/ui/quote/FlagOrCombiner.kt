/*
 * Combines two flags; the result is true if either is true.
 */
package com.valnetia.mobilewidget.ui.quote

class FlagOrCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(leftFlag: Boolean, rightFlag: Boolean): Boolean {
        return leftFlag || rightFlag
    }
}

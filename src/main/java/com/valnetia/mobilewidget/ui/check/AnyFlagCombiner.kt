/*
 * Combines three boolean flags into one that is true when any of them is true.
 */
package com.valnetia.mobilewidget.ui.check

class AnyFlagCombiner : suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean, p2: Boolean, p3: Boolean): Boolean =
        p1 || p2 || p3
}

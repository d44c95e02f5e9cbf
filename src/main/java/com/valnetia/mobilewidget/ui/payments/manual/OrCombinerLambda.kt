/*
 * Combines two boolean flags, giving true when either one is true.
 */
package com.valnetia.mobilewidget.ui.payments.manual

internal class OrCombinerLambda : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(a: Boolean, b: Boolean): Boolean = a || b
}

/*
 * Combines two Boolean values, giving true when either one is true.
 */
package com.valnetia.mobilewidget.ui.trustly

class OrCombineLambda2 {
    suspend operator fun invoke(a: Boolean, b: Boolean): Boolean {
        return a || b
    }
}

/*
 * Combiner that yields true when either of its two Boolean inputs is true.
 */
package com.valnetia.mobilewidget.ui.wallet

class OrCombineLambda : suspend (Boolean, Boolean) -> Boolean {
  override suspend operator fun invoke(p1: Boolean, p2: Boolean): Boolean = (p1 || p2)
}

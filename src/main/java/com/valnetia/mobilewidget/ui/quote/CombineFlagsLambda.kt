/*
 * Yields true only when rate is set and neither opposite nor success is.
 */
package com.valnetia.mobilewidget.ui.quote

class CombineFlagsLambda {
    suspend operator fun invoke(opposite: Boolean, success: Boolean, rate: Boolean): Boolean =
        !opposite && !success && rate
}

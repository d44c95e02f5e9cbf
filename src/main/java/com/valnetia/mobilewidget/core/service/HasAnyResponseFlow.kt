/*
 * Reports whether at least one of the two quote responses is present.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Quote

internal class HasAnyResponseFlow {
    suspend operator fun invoke(responseA: Quote?, responseB: Quote?): Boolean = responseA != null || responseB != null
}

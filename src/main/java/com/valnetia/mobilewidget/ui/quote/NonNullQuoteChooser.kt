/*
 * Returns primary when it is non-null, else fallback; null only when both are.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Quote

class NonNullQuoteChooser {

    suspend operator fun invoke(primary: Quote?, fallback: Quote?): Quote? = primary ?: fallback
}

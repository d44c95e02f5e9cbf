/*
 * Picks the current quote, falling back to the context quote when current is null.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.Quote

class PreferredResponseLambda :
    suspend (Quote?, Quote?) -> Quote? {
    override suspend fun invoke(context: Quote?, current: Quote?): Quote? =
        current ?: context
}

/*
 * Lists the quote directions, each with the string value it maps to.
 */
package com.valnetia.mobilewidget.model.request

import androidx.annotation.Keep

@Keep
enum class QuoteDirection(val value: String) {
    /**
     * The two FROM variants share "from" and the two TO variants share "to", so value alone cannot
     * tell them apart.
     */
    FROM("from"), FROM_EQUIVALENT("from"), TO("to"), TO_EQUIVALENT("to")
}

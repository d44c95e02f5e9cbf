/*
 * Serializable pair of amountFrom and amountTo entities; neither has a default, so both keys must
 * be present when decoding.
 */
package com.valnetia.mobilewidget.api.data

import androidx.annotation.Keep
import com.valnetia.mobilewidget.model.response.entity.AmountEntity
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class QuoteValidationError(
    val amountFrom: AmountEntity,
    val amountTo: AmountEntity,
)

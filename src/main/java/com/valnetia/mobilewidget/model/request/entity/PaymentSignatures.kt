/*
 * Holds a list of signature strings and the signed key; serializable and parcelable so it can be
 * nested in PaymentToken.
 */
package com.valnetia.mobilewidget.model.request.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PaymentSignatures(
    val signatures: List<String>,
    val signedKey: String
) : Parcelable

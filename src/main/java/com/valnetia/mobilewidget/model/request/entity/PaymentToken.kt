/*
 * Bundles a nested PaymentSignatures with protocol version, signature and signed message strings
 * for serialization or parceling.
 */
package com.valnetia.mobilewidget.model.request.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations require PaymentSignatures to be serializable and parcelable as well, because it
 * is a field.
 */
@Serializable
@Keep
@Parcelize
data class PaymentToken(
    val intermediateSigningKey: PaymentSignatures,
    val protocolVersion: String,
    val signature: String,
    val signedMessage: String
) : Parcelable

/*
 * Serializable GPay merchant settings, marked @Keep so that shrinking leaves the class intact.
 */
package com.valnetia.mobilewidget

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ValnetiaGPayConfiguration(
    val environment: ValnetiaGPayEnvironment,
    val merchantCountry: String,
    val merchantId: String,
    val merchantName: String,
)

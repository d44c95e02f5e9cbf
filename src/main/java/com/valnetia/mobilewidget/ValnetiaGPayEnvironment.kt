/*
 * Serializable GPay environment choice, TEST or PROD, kept intact by shrinking.
 */
package com.valnetia.mobilewidget

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class ValnetiaGPayEnvironment {
    TEST,
    PROD,
}

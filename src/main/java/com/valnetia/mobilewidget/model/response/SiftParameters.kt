/*
 * Holds the Sift API key, account id and beacon key.
 */
package com.valnetia.mobilewidget.model.response

data class SiftParameters(
    val apiKey: String,
    val accountId: String,
    val beaconKey: String
)

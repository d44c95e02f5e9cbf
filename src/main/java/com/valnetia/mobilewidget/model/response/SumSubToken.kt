/*
 * Holds a SumSub access token with its API URL and level name.
 */
package com.valnetia.mobilewidget.model.response

data class SumSubToken(
    val accessToken: String,
    val apiUrl: String,
    val levelName: String
)

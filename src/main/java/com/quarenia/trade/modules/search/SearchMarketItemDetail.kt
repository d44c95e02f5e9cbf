/*
 * Same shape as the market row, plus an optional precision. Title and subtitle are backed by
 * Compose state, so they can be updated in place and readers recompose, while every other field
 * stays fixed.
 */
package com.quarenia.trade.modules.search

import androidx.compose.runtime.mutableStateOf

class SearchMarketItemDetail(
    val symbol: String,
    val id: Int,
    val name: String,

    val network: String,
    val precision: Int?,

    title: String?,
    subtitle: String?
) {
    private val titleState = mutableStateOf(title)
    var title: String?
        get() = titleState.value
        set(value) {
            titleState.value = value
        }

    private val subtitleState = mutableStateOf(subtitle)
    var subtitle: String?
        get() = subtitleState.value
        set(value) {
            subtitleState.value = value
        }
}

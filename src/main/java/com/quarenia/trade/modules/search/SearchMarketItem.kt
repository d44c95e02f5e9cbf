/*
 * Holds one market row for search. The identity fields are fixed at construction, while title and
 * subtitle sit in Compose state, so assigning either one recomposes any composable that read it
 * without rebuilding the item.
 */
package com.quarenia.trade.modules.search

import androidx.compose.runtime.mutableStateOf

class SearchMarketItem(
    val symbol: String,
    val id: Int,
    val name: String,
    private val sortOrder: Int,
    val network: String,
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

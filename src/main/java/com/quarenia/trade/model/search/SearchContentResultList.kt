/*
 * Wraps the list of search content groups, with one SearchContentResult for each group.
 */
package com.quarenia.trade.model.search

data class SearchContentResultList(
    val results: List<SearchContentResult>,
)

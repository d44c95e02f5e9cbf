package com.quarenia.trade.modules.search

import com.quarenia.trade.utils.OnChainUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Runs one search round: starts the asset, spot, perpetual and function searches
 * (plus the local on-chain search unless the query is a blockchain address), waits
 * for them, then starts the follow-up searches (the on-chain one only for addresses).
 * Results of an outdated round are dropped by comparing the search id.
 */
internal suspend fun CoroutineScope.handleSearchQuery(viewModel: SearchViewModel, query: String) {
    if (query.isBlank()) {
        clearSearch(viewModel)
        return
    }
    // Slashes are dropped for the local searches only; the remote searches below still get the raw
    // query.
    val trimmedQuery = query.replace("/", "")

    if (hasAnyResultsOf(viewModel)) {
        // Waits only when earlier results are on screen, so a first search starts at once.
        delay(500L)
    }
    // Bumping the id marks every round still in flight as outdated.
    setLatestSearchIdOf(viewModel, getLatestSearchIdOf(viewModel) + 1)

    val searchId = getLatestSearchIdOf(viewModel)
    clearSearch(viewModel)

    viewModel.searchStatus.isSearching = true
    viewModel.searchStatus.query = query
    val assetJob = async {
        searchAsset(viewModel, trimmedQuery, searchId)
    }
    val spotMarketJob = async {
        viewModel.searchSpotOf(trimmedQuery, searchId)
    }
    val perpetualMarketJob = async {
        viewModel.searchPerpetualOf(trimmedQuery, searchId)
    }
    val functionJob = async {
        viewModel.searchFunctionOf(trimmedQuery, searchId)
    }
    val isOnChainAddress = OnChainUtils.isValidAddress(query)
    val localSearchJobs = mutableListOf(assetJob, spotMarketJob, perpetualMarketJob).apply {
        if (!isOnChainAddress) {
            add(async {
                viewModel.searchOnChainLocalOf(trimmedQuery, searchId)
            })
        }
        add(functionJob)
    }
    localSearchJobs.awaitAll()
    // A newer round started while these ran, so its status is left alone.
    if (searchId != getLatestSearchIdOf(viewModel)) {
        return
    }
    viewModel.searchStatus.isLocalSearchDone = true

    // Spot is searched a second time here, with the raw query.
    val remoteSearchJobs = mutableListOf<Deferred<Any?>>().apply {
        if (isOnChainAddress) {
            add(async {
                viewModel.searchOnChainRemoteOf(query, searchId)
            })
        }
        add(async {
            viewModel.searchContentOf(query, searchId)
        })
        add(async {
            viewModel.searchSpotOf(query, searchId)
        })
    }
    remoteSearchJobs.awaitAll()
    if (searchId != getLatestSearchIdOf(viewModel)) {
        return
    }
    viewModel.searchStatus.isSearching = false
}

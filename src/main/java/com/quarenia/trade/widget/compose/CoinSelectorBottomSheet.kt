/*
 * Shows a bottom sheet for picking one coin from a list of asset codes, with an optional leading
 * "all" row and an optional search field. CoinSelectorBottomSheet takes the asset list it is
 * given, or the one from WalletConfigManager, and turns each code into an entry with a full name
 * and a maintenance tag through createCoinItem. It passes the finished list to CoinSelectorContent
 * inside BaseModalBottomSheet. CoinSelectorContent holds the search text, filters the list with
 * filterCoins, and shows either the empty view or a lazy list of CoinListItem rows. A tap first
 * sets the shared visible state to false, then reports the asset, with "all" reported as null.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.assetIcon

/**
 * Ranks matches into three groups in a fixed order: asset codes that start with the query, then
 * codes that merely contain it, then entries whose uppercased full name contains it. The when
 * sends each entry to at most one group, and list order is kept within a group. For example, with
 * query "ET", ETH goes in the first group and WETH in the second. The asset check is
 * case-sensitive, so the query is expected to be uppercase already, which the search field's
 * change handler does.
 */
private fun List<CoinSelectorEntry>.filterCoins(query: String): List<CoinSelectorEntry> {
    // An empty query returns the list unchanged, so entries with a null asset are kept here but
    // dropped by the loop below.
    if (query.isEmpty()) {
        return this
    }
    val prefixMatches = ArrayList<CoinSelectorEntry>()
    val containsMatches = ArrayList<CoinSelectorEntry>()
    val fullNameMatches = ArrayList<CoinSelectorEntry>()
    forEach {
        val asset = it.asset ?: return@forEach
        when {
            asset.startsWith(query) -> prefixMatches.add(it)
            asset.contains(query) -> containsMatches.add(it)
            it.fullName.uppercase().contains(query) -> fullNameMatches.add(it)
        }
    }
    return prefixMatches + containsMatches + fullNameMatches
}

@Composable
private fun CoinSelectorEmpty(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_no_search_result),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.no_data),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun MaintenanceTag(text: String) {
    Box(
        modifier = Modifier
            .background(
                color = AppTheme.colors.primary.copy(alpha = 0.08f),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
    ) {
        Text(
            text = text,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.labelSmall,
        )
    }
}

/**
 * The full name falls back to an empty string, which CoinListItem treats as "no subtitle".
 */
private fun createCoinItem(asset: String, chain: String?): CoinSelectorEntry {
    val fullName = WalletConfigManager.getAssetName(asset) ?: ""
    // Maintenance is looked up only when a chain is given, because the cache is searched by asset
    // and chain together. An empty tag becomes null, so no tag chip is drawn.
    val maintenanceTag = if (chain != null) {
        AssetMaintenanceCache.findMaintenanceItem(
            asset,
            chain,
        )
            ?.tag
            ?.takeIf { it.isNotEmpty() }
    } else {
        null
    }
    // The asset code is passed as both of the first two fields, so the row label is the code
    // itself.
    return CoinSelectorEntry(asset, asset, fullName, maintenanceTag)
}

@Composable
private fun CoinListItem(entry: CoinSelectorEntry, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastFilter(onClick = { onClick() })
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "all" row shows only its label, with no icon, tag or full-name line.
        if (entry.asset == "all") {
            Text(
                text = entry.displayText,
                color = AppTheme.colors.textPrimary,
                style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
            )
        } else {
            assetIcon(entry.asset, 24.dp)
            // The weight lets the text column take the width left after the icon, and the 48dp
            // minimum keeps rows without a subtitle the same height as rows with one.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = entry.displayText,
                        color = AppTheme.colors.textPrimary,
                        style = TextStyleWeights.withMediumWeight(AppTheme.typography.bodyMedium),
                    )
                    entry.maintenanceTag?.let {
                        MaintenanceTag(it)
                    }
                }
                if (entry.fullName.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = entry.fullName,
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * 通用币种选择底弹层，选择“全部”时通过 onSelected 回调 null。
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CoinSelectorBottomSheet(
    visible: MutableState<Boolean>,
    onSelected: (String?) -> Unit,
    assetList: List<String>? = null,
    showAll: Boolean = false,
    showSearch: Boolean = true,
    title: String = stringResource(R.string.coin_type),
    chain: String? = null,
) {
    // The sheet content keeps a lambda that may outlive this composition, so it reads the latest
    // callback through this state instead of the one captured first.
    val currentOnSelected by rememberUpdatedState(onSelected)

    val assets = assetList ?: checkPreview(emptyList<String>()) {
        WalletConfigManager.getAssetSelectorItems().orEmpty().mapNotNull { it.value }
    }

    val allText = stringResource(R.string.all)
    // This mapping runs again on every recomposition and is not remembered. The remember below
    // rebuilds the sheet list only when the result, the showAll flag or the label differs by
    // equals.
    val coins = assets.map { asset ->
        checkPreview(CoinSelectorEntry(asset, asset)) {
            createCoinItem(asset, chain)
        }
    }

    val sheetList = remember(coins, showAll, allText) {
        buildList {
            // The "all" entry has the lowercase code "all", which the selection handler below maps
            // back to null.
            if (showAll) add(CoinSelectorEntry("all", allText))
            addAll(coins)
        }
    }

    BaseModalBottomSheet(
        showSheet = visible,
        title = title,
    ) {
        CoinSelectorContent(
            list = sheetList,
            showSearch = showSearch,
            onSelected = { asset ->
                visible.value = false
                currentOnSelected(if (asset == "all") null else asset)
            },
        )
    }
}

@Composable
private fun CoinSelectorContent(
    list: List<CoinSelectorEntry>,
    showSearch: Boolean,
    onSelected: (String) -> Unit,
) {
    // The query lives here rather than in the caller, so it is kept for as long as this content
    // stays in composition.
    var query by remember { mutableStateOf("") }

    val filteredCoins = remember(list, query) {
        list.filterCoins(query)
    }

    val listState = rememberLazyListState()

    // Each new non-empty query scrolls back to the top, where the best matches are. Clearing the
    // query leaves the scroll position unchanged.
    LaunchedEffect(query) {
        if (query.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        if (showSearch) {
            SearchTextField(
                value = query,
                onValueChange = { query = it.uppercase() },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // The empty view covers both an empty source list and a query with no matches. The 180dp
        // minimum keeps the sheet from shrinking to almost nothing.
        if (filteredCoins.isEmpty()) {
            CoinSelectorEmpty(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp),
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(
                    items = filteredCoins,
                    key = { it.asset },
                ) { coin ->
                    CoinListItem(coin) {
                        onSelected(coin.asset)
                    }
                }
            }
        }
    }
}

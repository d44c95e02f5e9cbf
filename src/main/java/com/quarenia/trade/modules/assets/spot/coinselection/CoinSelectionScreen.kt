/*
 * Builds the coin picker in Compose from one CoinSelectionUiState: a title row, a search field,
 * and a lazy list whose sections depend on state.isSearching(). Every chip and row reports a tap
 * through one shared pick lambda, which routes a coin with maintenance data to onMaintenance and
 * any other coin to onCoinClick. The list is built from LazyListScope helpers that share
 * SectionTitle and CoinRow and key their items by a section prefix plus the asset. The field's
 * text lives in local state seeded from state.searchKeyword. Every other change goes out through
 * the callbacks and comes back as a new state.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CoinIcon

/**
 * The coin picker of deposit and withdraw: a title row (records, help, close), the search field,
 * then - without a keyword - recent searches, popular coins, the coins held and all coins; with a
 * keyword, the held and other coins that match. A coin under maintenance opens its notice
 * (onMaintenance) instead of being picked. onLoadingChanged reports whether the popular coins are
 * still loading.
 */
@Composable
fun CoinSelectionScreen(
    state: CoinSelectionUiState,
    onCoinClick: (String) -> Unit,
    onScrimClick: () -> Unit,
    onSearchQueryChanged: (String) -> Unit = {},
    onHistoryClear: () -> Unit = {},
    onSearchToggle: () -> Unit = {},
    onHelp: () -> Unit = {},
    onMaintenance: (AssetMaintenance.AssetMaintenanceUIItem) -> Unit = {},
    onLoadingChanged: (Boolean) -> Unit = {},
) {
    // This is recomputed on each recomposition, but the effect below is keyed on it. The callback
    // therefore fires on first composition and then once per flip, not on every redraw. For
    // example, true, true, false gives two calls: true, then false.
    val loading = state.isPopularCoinsNotLoaded()
    LaunchedEffect(loading) { onLoadingChanged(loading) }
    // The remember has no key, so state.searchKeyword is read only on first composition. After
    // that the field shows what the user typed, even if the caller's keyword changes.
    var query by remember { mutableStateOf(state.searchKeyword) }
    // A non-null maintenance item wins: the coin opens its notice and onCoinClick is not called
    // for it.
    val pick: (String, AssetMaintenance.AssetMaintenanceUIItem?) -> Unit = { asset, maintenance ->
        if (maintenance != null) onMaintenance(maintenance) else onCoinClick(asset)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // The title takes weight 1f, so it fills the spare width and pushes the three actions to
        // the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            // The records action is wired to onSearchToggle.
            HeaderAction(stringResource(R.string.coin_selection_records), onSearchToggle)
            HeaderAction(stringResource(R.string.coin_selection_help), onHelp)
            // The close mark calls onScrimClick, the same callback the caller uses for dismissing.
            HeaderAction("X", onScrimClick)
        }
        // onValueChange updates the local query first. The field then shows the new text at once,
        // even if the caller's state reaches the list later.
        BasicTextField(
            value = query,
            onValueChange = {
                query = it
                onSearchQueryChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            singleLine = true,
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            cursorBrush = SolidColor(AppTheme.colors.textPrimary),
            decorationBox = { inner ->
                Box {
                    // The hint sits in the same Box as the real text and is shown only while query
                    // is empty. It disappears with the first typed character.
                    if (query.isEmpty()) {
                        Text(
                            text = stringResource(R.string.search),
                            color = AppTheme.colors.textTertiary,
                            style = AppTheme.typography.body,
                        )
                    }
                    inner()
                }
            },
        )
        // This is resolved here because the LazyColumn content lambda is not composable, so
        // stringResource cannot be called there. coinSection gets the title as a plain string.
        val allCoinsTitle = stringResource(R.string.coin_selection_all)
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (state.isSearching()) {
                if (state.hasSearchHeldResults()) {
                    heldSection(state.searchHeldResults, state.currencyUnit, pick)
                }
                if (state.searchResults.isNotEmpty()) {
                    coinSection(allCoinsTitle, state.searchResults, pick)
                }
                // The empty view appears only when both result groups are empty. fillParentMaxSize
                // makes it as large as the list's viewport, so its message is centred in the free
                // space.
                if (!state.hasSearchHeldResults() && state.searchResults.isEmpty()) {
                    item { showSearchEmptyView(Modifier.fillParentMaxSize()) }
                }
            } else {
                // Browsing order is recent searches, popular, held, then all coins. Each section
                // appears only when its has... check is true.
                if (state.hasHistoryCoins()) {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                        ) {
                            SectionTitle(stringResource(R.string.coin_selection_history), Modifier.weight(1f))
                            Text(
                                text = stringResource(R.string.coin_selection_clear),
                                modifier = Modifier.clickable(onClick = onHistoryClear),
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.caption,
                            )
                        }
                    }
                    // All history chips go into one Row, with no wrapping and no scrolling of
                    // their own.
                    item { CoinChips(state.historyCoins, pick) }
                }
                if (state.hasHotCoins()) {
                    item { SectionTitle(stringResource(R.string.coin_selection_hot), Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
                    item { CoinChips(state.hotCoins, pick) }
                }
                if (state.hasHeldCoins()) {
                    heldSection(state.heldCoins, state.currencyUnit, pick)
                }
                if (state.hasCoins()) {
                    coinSection(allCoinsTitle, state.coins, pick)
                }
            }
        }
    }
}

/**
 * Padding comes before clickable, so the 12dp start gap lies outside the tappable area.
 */
@Composable
private fun HeaderAction(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 12.dp)
            .clickable(onClick = onClick),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body,
    )
}

@Composable
private fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.caption,
    )
}

/**
 * A Row of plain text chips. Each chip passes its asset and maintenance to pick, so a chip under
 * maintenance opens its notice like a list row does.
 */
@Composable
private fun CoinChips(
    coins: List<CoinSelectionItem>,
    pick: (String, AssetMaintenance.AssetMaintenanceUIItem?) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Here clickable precedes padding, so the chip's padding is part of its tap area.
        coins.forEach { coin ->
            Text(
                text = coin.asset,
                modifier = Modifier
                    .clickable { pick(coin.asset, coin.maintenance) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * The list is a header item followed by one row per held coin, and each row shows the balance on
 * the right. Keys get the prefix held_ so that a coin held and also listed under all coins does
 * not repeat a LazyColumn key. For example, BTC becomes held_BTC here and coin_BTC in coinSection.
 */
private fun LazyListScope.heldSection(
    coins: List<HeldCoinItem>,
    currencyUnit: String,
    pick: (String, AssetMaintenance.AssetMaintenanceUIItem?) -> Unit,
) {
    item {
        SectionTitle(
            stringResource(R.string.coin_selection_held),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
    // An empty fiat amount leaves trailingSub empty, so CoinRow shows no second line. Otherwise
    // the unit is appended: 12.5 with USD gives "12.5 USD".
    items(coins, key = { "held_" + it.asset }) { coin ->
        CoinRow(
            asset = coin.asset,
            name = coin.name,
            tag = coin.maintenance?.tag,
            trailing = coin.balanceAmount,
            trailingSub = if (coin.fiatAmount.isEmpty()) "" else "${coin.fiatAmount} $currencyUnit",
            onClick = { pick(coin.asset, coin.maintenance) },
        )
    }
}

/**
 * This is the same layout as heldSection without the balance column. The title comes from the
 * caller because it is built outside a composable scope.
 */
private fun LazyListScope.coinSection(
    title: String,
    coins: List<CoinSelectionItem>,
    pick: (String, AssetMaintenance.AssetMaintenanceUIItem?) -> Unit,
) {
    item { SectionTitle(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
    // The prefix coin_ keeps these keys apart from the held section's keys within the same
    // LazyColumn.
    items(coins, key = { "coin_" + it.asset }) { coin ->
        CoinRow(
            asset = coin.asset,
            name = coin.name,
            tag = coin.maintenance?.tag,
            onClick = { pick(coin.asset, coin.maintenance) },
        )
    }
}

/**
 * This is one tappable coin line: icon, asset with an optional tag, and name below. A
 * right-aligned amount column is added when trailing is set.
 */
@Composable
private fun CoinRow(
    asset: String,
    name: String,
    tag: String?,
    onClick: () -> Unit,
    trailing: String = "",
    trailingSub: String = "",
) {
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CoinIcon(asset = asset, size = 28.dp)
        Spacer(Modifier.width(12.dp))
        // Weight 1f lets the text column take the spare width, which keeps the trailing amounts at
        // the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = asset, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
                // The tag comes from the coin's maintenance item. Null or empty shows nothing, so
                // coins without maintenance have just the asset.
                if (!tag.isNullOrEmpty()) {
                    Text(
                        text = tag,
                        modifier = Modifier.padding(start = 6.dp),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
            Text(text = name, color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
        }
        // trailingSub is nested inside this check, so a sub line without a main amount is never
        // drawn.
        if (trailing.isNotEmpty()) {
            Column(horizontalAlignment = Alignment.End) {
                Text(text = trailing, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
                if (trailingSub.isNotEmpty()) {
                    Text(text = trailingSub, color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
                }
            }
        }
    }
}

/** What the list shows when nothing matches the keyword. */
@Composable
fun showSearchEmptyView(modifier: Modifier = Modifier) {
    // contentAlignment centres the message within whatever size the caller's modifier gives.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.coin_selection_no_result),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/** A small state with a few coins, for previewing the screen. */
fun createPreviewState(): CoinSelectionUiState = CoinSelectionUiState(
    title = "Select coin",
    hotCoins = listOf(CoinSelectionItem("BTC", "Bitcoin"), CoinSelectionItem("ETH", "Ethereum")),
    coins = listOf(CoinSelectionItem("USDT", "Tether"), CoinSelectionItem("BTC", "Bitcoin")),
    popularCoinsLoaded = true,
)

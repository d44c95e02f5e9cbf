/*
 * Shows perpetual-market search results as a scrollable list of tappable rows, each row resolving
 * its market from the item's network name through PerpetualMarketUtils. The page composable reads
 * perpetualItems and the current query from SearchViewModel and emits one
 * SearchPerpetualResultItem per entry, saving a search record on each tap. A tap first opens the
 * market info screen and reports a hot-search event when the market resolves, then runs the page's
 * callback. Once the list has scrolled past 900 dp, a back-to-top control appears below it and
 * jumps to the first row.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.numeric
import com.quarenia.composeui.theme.semibold
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.computeScrollOffset
import com.quarenia.trade.utils.extensions.formatRateOrDash
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.rateColor
import com.quarenia.trade.utils.extensions.toLeverageText
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightMatchBackground
import com.quarenia.trade.widget.compose.common.AssetIcon
import com.quarenia.uicommon.extension.signPrefix
import kotlinx.coroutines.launch

/**
 * A 48 dp row with the icon and highlighted name at the start, and leverage above change rate at
 * the end. onItemClick runs on every tap, even when no online market matches item.network, in
 * which case nothing opens and nothing is reported.
 */
@Composable
internal fun SearchPerpetualResultItem(
    query: String,
    item: SearchMarketItem,
    modifier: Modifier = Modifier,
    onItemClick: (SearchMarketItem) -> Unit,
) {
    val context = LocalContext.current
    // The row shows the market's base asset icon, its highest leverage and the change rate that
    // SearchViewModel keeps in the item's subtitle.
    val market = remember(item.network) { PerpetualMarketUtils.onlineMarketByName(item.network) }
    val itemLeverage: String? = market?.leverages?.lastOrNull()
    // The placeholder "--" is turned into null, so itemChange is null both for a missing subtitle
    // and for the dash.
    val itemChange: String? = item.subtitle?.takeIf { it != "--" }
    Box(
        modifier = modifier.fillMaxWidth().height(48.dp).clickableFastFilter {
            // Looked up again when tapped, rather than reusing the remembered market.
            val perpetualBrief = PerpetualMarketUtils.onlineMarketByName(item.network)
            if (perpetualBrief != null) {
                PerpetualMarketInfoActivity.start(context, perpetualBrief)
                RemoteDataSyncer.reportHotSearchInfo2("perpetual", perpetualBrief.name)
            }
            onItemClick(item)
        }.padding(horizontal = 16.dp)
    ) {
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            // Uses item.name for the icon when no online market matches the network name.
            AssetIcon(market?.stock ?: item.name, 24f)
            Text(
                text = item.network.highlightMatchBackground(query, ignoreCase = true),
                modifier = Modifier.padding(start = 10.dp),
                color = AppTheme.colorScheme.textPrimary,
                style = AppTheme.typography.headline5.semibold
            )
        }
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // Previews skip the leverage formatting
            val leverage = if (LocalInspectionMode.current) {
                itemLeverage ?: ""
            } else {
                itemLeverage.formatStringOrDash { it.toLeverageText() }
            }
            Text(
                text = leverage,
                color = AppTheme.colorScheme.textPrimary,
                style = AppTheme.typography.body2.semibold
            )
            // The change text is the value with its sign prefix, followed by the percent string
            // resource. rateColor chooses the colour from the same value and receives textThird as
            // its fallback argument.
            Text(
                text = itemChange.formatRateOrDash {
                    "${it.signPrefix()}${stringResource(R.string.percent_with_placeholder, it)}"
                },
                modifier = Modifier.padding(top = 4.dp),
                color = itemChange.rateColor(AppTheme.colorScheme.textThird),
                style = AppTheme.typography.body3.semibold.numeric
            )
        }
    }
}

@Composable
internal fun SearchPerpetualResultPage(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = viewModel()
) {
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf recomposes only when the boolean flips, not on every scrolled pixel. The
    // pixel offset is converted with the current density, so at density 3 an offset of 2700 px is
    // exactly 900 dp and stays hidden, while 2703 px shows the control.
    val showBackToTop by remember {
        derivedStateOf { with(density) { listState.computeScrollOffset().toDp() } > 900.dp }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // The caller's modifier goes on the list, not on the outer Column. weight(1f) gives the
        // list the leftover height so BackToTop fits below it.
        LazyColumn(
            modifier = modifier.fillMaxHeight().weight(1f),
            state = listState,
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            itemsIndexed(viewModel.perpetualItems) { _, item: SearchMarketItem ->
                SearchPerpetualResultItem(query = viewModel.searchStatus.query, item = item) {
                    // The search record stores the network name, which is the same text the row
                    // highlights.
                    viewModel.addSearchRecord(it.network)
                }
            }
        }
        if (showBackToTop) {
            // The scope belongs to this conditional branch, so any scroll still running is
            // cancelled when the control leaves composition.
            val coroutineScope = rememberCoroutineScope()
            BackToTop({
                coroutineScope.launch {
                    // Jumps without animation. The offset then falls under 900 dp, so
                    // showBackToTop turns false and the control disappears.
                    listState.scrollToItem(0)
                }
            })
        }
    }
}

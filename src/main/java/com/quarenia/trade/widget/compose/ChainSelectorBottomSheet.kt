/*
 * Shows a bottom sheet for picking a blockchain network, with an optional synthetic "all" entry at
 * the top and a keyword filter. ChainSelectorBottomSheet resolves the chain list, builds the
 * display list and passes it to ChainSelectorContent inside BaseModalBottomSheet.
 * ChainSelectorContent owns the search keyword, filters the list and renders either ChainListItem
 * rows or the empty placeholder. A tap sets the shared visible state to false and then reports the
 * choice, with the "all" entry reported as null.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.emphasized
import com.quarenia.trade.model.assets.asset.ChainBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.valueOrDefault
import com.quarenia.trade.utils.WalletConfigManager
import java.util.Locale

/**
 * Placeholder for an empty filtered list; the caller's modifier sets its size, and the image and
 * text are centred inside it.
 */
@Composable
private fun ChainSelectorEmpty(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.img_no_search_result),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.no_data),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.body2
            )
        }
    }
}

/**
 * One selectable row; only the border colour reflects selection, while the title keeps the same
 * colour either way.
 */
@Composable
private fun ChainListItem(
    bean: ChainBean,
    selected: Boolean,
    onClick: () -> Unit
) {
    val color = if (selected) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.textPrimary
    }
    // Modifier order matters: the first 16dp padding sits outside the border and the click area,
    // and the last padding is inside the outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 70.dp)
            .padding(horizontal = 16.dp)
            .border(1.dp, color, CardShape)
            .clickableFastFilter(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // The "all" sentinel has an empty name, so its title comes from the localized string
        // instead.
        Text(
            text = if (bean.chain == "all") stringResource(id = R.string.all) else bean.name,
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.body1.emphasized()
        )
        // The subtitle and its spacer are skipped for an empty network name, as on the "all"
        // entry.
        if (bean.networkName.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = bean.networkName,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body3
            )
        }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ChainSelectorBottomSheet(
    visible: MutableState<Boolean>,
    onSelected: (ChainBean?) -> Unit,
    chains: List<ChainBean>? = null,    // 默认为 null，使用 WalletConfigManager 的链
    selected: ChainBean? = null,        // 默认为 null，标识没有选择任何链
    showAll: Boolean = false,           // 默认为 false，不显示“全部”选项
    hasSearch: Boolean = true,          // 默认为 true，显示搜索框
    title: String? = stringResource(id = R.string.market_info_public_chain),
) {
    // Lets the selection lambda below always call the latest onSelected passed by the caller.
    val currentOnSelected by rememberUpdatedState(onSelected)
    // A null chains argument falls back to the wallet config chains, and to an empty list if those
    // are null.
    val chainList = chains ?: valueOrDefault(emptyList()) {
        WalletConfigManager.getChains() ?: emptyList()
    }
    // Rebuilt only when chainList or showAll changes.
    val list = remember(chainList, showAll) {
        buildList {
            if (showAll) {
                // The rows are keyed by chain, so this "all" id must not match a real chain id.
                add(ChainBean(chain = "all", name = "", networkName = ""))
            }
            addAll(chainList)
        }
    }
    // A null title is shown as an empty string.
    BaseModalBottomSheet(visible, title = title.orEmpty()) {
        // Maps the sentinel back to null, which matches how a null selected highlights the "all"
        // row.
        ChainSelectorContent(
            list = list,
            showSearch = hasSearch,
            selected = selected,
            onSelected = {
                visible.value = false
                currentOnSelected(if (it.chain == "all") null else it)
            }
        )
    }
}

@Composable
private fun ChainSelectorContent(
    list: List<ChainBean>,
    showSearch: Boolean,
    selected: ChainBean?,
    onSelected: (ChainBean) -> Unit
) {
    // Stored uppercased by onValueChange, so the filter compares it against uppercased names.
    var keyword by remember { mutableStateOf("") }
    val data = remember(list, keyword) {
        // Typing "eth" stores "ETH", and a chain named "Ethereum" matches because its name
        // uppercases to "ETHEREUM". The "all" entry is dropped whenever the keyword is non-empty.
        if (keyword.isEmpty()) list else list.filter {
            if (it.chain == "all") false else it.name.uppercase(Locale.ROOT).contains(keyword)
                || it.networkName.uppercase(Locale.ROOT).contains(keyword)
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 24.dp)) {
        if (showSearch) {
            SearchTextField(
                value = keyword, onValueChange = {
                    keyword = it.uppercase(Locale.ROOT)
                }, modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Also reached with no keyword when the source list is empty and showAll is false.
        if (data.isEmpty()) {
            ChainSelectorEmpty(modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 180.dp))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(data, key = { it.chain }) {
                    // The "all" row is selected when selected is null. Other rows compare chain
                    // ids rather than whole objects, so a different instance with the same chain
                    // still highlights.
                    ChainListItem(
                        bean = it,
                        selected = if (it.chain == "all") selected == null else selected?.chain == it.chain,
                        onClick = { onSelected(it) }
                    )
                }
            }
        }
    }
}

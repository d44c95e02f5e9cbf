package com.quarenia.trade.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.quarenia.trade.model.assets.asset.ChainBean

/**
 * The coin and chain selector sheets under the names and parameter names the address screens call
 * them by.
 */
@Composable
fun coinSelectorBottomSheet(
    showSheet: MutableState<Boolean>,
    onCoinSelected: (String?) -> Unit,
    showAllOption: Boolean = false,
    assetList: List<String>? = null,
) = CoinSelectorBottomSheet(
    visible = showSheet,
    onSelected = onCoinSelected,
    assetList = assetList,
    showAll = showAllOption,
)

/** The chain sheet; with loadAllChains the sheet lists every configured chain instead of chains. */
@Composable
fun chainSelectorBottomSheet(
    showSheet: MutableState<Boolean>,
    onChainSelected: (ChainBean?) -> Unit,
    chains: List<ChainBean>? = null,
    chainBean: ChainBean? = null,
    showAllOption: Boolean = false,
    loadAllChains: Boolean = false,
) = ChainSelectorBottomSheet(
    visible = showSheet,
    onSelected = onChainSelected,
    chains = if (loadAllChains) null else chains,
    selected = chainBean,
    showAll = showAllOption,
)

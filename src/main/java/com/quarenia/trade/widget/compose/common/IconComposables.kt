package com.quarenia.trade.widget.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.trade.utils.ProjectItemUtils

/**
 * Icon composables under the names and parameter names the screens call them by. A screen passes
 * either an image URL or a coin's short name; a name is turned into its logo URL.
 */
private fun coinLogoModel(value: String?): String? =
    if (value.isNullOrEmpty() || value.startsWith("http") || value.startsWith("file:")) value
    else ProjectItemUtils.getThumbnailLogoByShortName(value)

private fun pickSize(size: Dp, iconSize: Dp): Float =
    (if (iconSize != Dp.Unspecified) iconSize else size).value

/** A coin's round icon, by short name (asset, symbol) or by URL (iconUrl). */
@Composable
fun assetIcon(
    asset: String? = null,
    size: Dp = 24.dp,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    symbol: String? = null,
    iconSize: Dp = Dp.Unspecified,
) {
    AssetCircleIcon(coinLogoModel(iconUrl ?: symbol ?: asset), pickSize(size, iconSize), modifier)
}

/** A coin's round icon, by URL or short name. */
@Composable
fun assetCircleIcon(
    url: String? = null,
    iconSize: Dp = 24.dp,
    modifier: Modifier = Modifier,
) {
    AssetCircleIcon(coinLogoModel(url), iconSize.value, modifier)
}

/** A coin's round icon by short name. */
@Composable
fun CoinIcon(
    asset: String?,
    size: Dp = 24.dp,
    modifier: Modifier = Modifier,
) {
    AssetCircleIcon(coinLogoModel(asset), size.value, modifier)
}

/** A round avatar; anything that does not load shows the default account icon. */
@Composable
fun accountIcon(
    avatarUrl: String? = null,
    size: Dp = 24.dp,
    modifier: Modifier = Modifier,
    iconSize: Dp = Dp.Unspecified,
) {
    AccountIcon(avatarUrl, pickSize(size, iconSize), modifier)
}

/*
 * Draws a home-screen row of up to three quick-entrance shortcuts from the view model, followed by
 * a fixed "more" shortcut. Each slot is sized to a quarter of the row's measured width. Each tap
 * records metrics counters and then passes a jump URI to the caller's onClick. The item and "more"
 * composables share the background and tint helpers at the end, which pick colours from the theme
 * mode.
 */
package com.quarenia.trade.modules.home.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.previewValue
import androidx.compose.foundation.isSystemInDarkTheme

/**
 * Collects the view model's entrance list as state, so the row recomposes whenever the flow emits
 * a new list.
 */
@Composable
fun HomeQuickEntranceContent(
    modifier: Modifier = Modifier,
    model: HomeViewModel = viewModel(),
    themeMode: ThemeMode = ThemeMode.Deep,
    onClick: (jumpUri: String) -> Unit,
) {
    val quickEntranceItems by model.quickEntranceFlow.collectAsState()

    // Width of one slot: a quarter of the row
    var itemWidth by remember { mutableFloatStateOf(0f) }
    // Runs after layout and stores the row's root-space width divided by four, in pixels. For
    // example, a 360 px row gives 90 px per slot. itemWidth starts at 0, so slots have zero width
    // until the first positioning pass writes a value and triggers recomposition.
    val onGloballyPositioned = { coordinates: LayoutCoordinates ->
        val bounds = coordinates.boundsInRoot()
        itemWidth = (bounds.right - bounds.left) / 4
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(92.dp)
            .onGloballyPositioned(onGloballyPositioned),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fewer than three entries, only those are drawn, and the "more" slot still follows.
        // SpaceEvenly spreads any leftover width.
        for (index in quickEntranceItems.indices) {
            // Stops after the third entry so the "more" entry keeps the fourth slot
            if (index >= 3) break
            val quickEntranceItem = quickEntranceItems[index]
            // In Light mode the icon follows the system dark setting, while Deep mode always uses
            // the dark picture.
            val picUrl = when (themeMode) {
                ThemeMode.Light -> if (isSystemInDarkTheme()) quickEntranceItem.darkPicUrl else quickEntranceItem.lightPicUrl
                ThemeMode.Deep -> quickEntranceItem.darkPicUrl
            }
            QuickEntranceItem(
                modifier = Modifier
                    .width(with(LocalDensity.current) { itemWidth.toDp() })
                    .clickableFastFilter {
                        // Each of the first three positions records its own pair of counters: one
                        // plain and one unique. Any other index records nothing, though the break
                        // above means no other index reaches here.
                        when (index) {
                            0 -> {
                                MetricsUtil.recordCounter(1444)
                                MetricsUtil.recordUniqueCounter(1445)
                            }

                            1 -> {
                                MetricsUtil.recordCounter(1446)
                                MetricsUtil.recordUniqueCounter(1447)
                            }

                            2 -> {
                                MetricsUtil.recordCounter(1448)
                                MetricsUtil.recordUniqueCounter(1449)
                            }
                        }
                        // Metrics are recorded before navigation, and the entry's jumpUri is
                        // passed to onClick unchanged.
                        onClick(quickEntranceItem.jumpUri)
                    },
                picUrl = picUrl,
                label = quickEntranceItem.trans?.let { trans ->
                    var label = trans[previewValue("zh_Hans_CN") { LanguageUtils.getLocaleKey() }]
                    // Looks up the label under the current locale key and falls back to the en_US
                    // entry when that is null or empty. If trans is null, or neither key yields a
                    // value, the elvis below turns the result into an empty string.
                    if (StringMaskUtils.isNullOrEmpty(label)) {
                        label = trans["en_US"]
                    }
                    label
                } ?: "",
                themeMode = themeMode,
            )
        }
        // Always drawn, even when the list is empty, so the row holds at least this one slot.
        QuickEntranceMoreItem(
            modifier = Modifier
                .width(with(LocalDensity.current) { itemWidth.toDp() })
                .clickableFastFilter {
                    MetricsUtil.recordCounter(1450)
                    MetricsUtil.recordUniqueCounter(1451)
                    // Builds a URI with scheme quarenia, authority app and path quick_entrance,
                    // and sends it through the same onClick as the entries.
                    onClick(Uri.Builder().scheme("quarenia").authority("app").path("quick_entrance").toString())
                },
            themeMode = themeMode,
        )
    }
}

/**
 * Draws one remote icon above its label. Glide loads picUrl into a 44 dp circle, and the 10 dp
 * padding leaves a 24 dp area for the image.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun QuickEntranceItem(
    modifier: Modifier = Modifier,
    picUrl: String,
    label: String,
    themeMode: ThemeMode = ThemeMode.Deep,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlideImage(
            model = picUrl,
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .background(color = getIconBackgroundColor(themeMode), shape = CircleShape)
                .padding(10.dp)
        )

        // Label colour comes from textLight in both theme modes; only the icon background changes
        // with themeMode.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = label,
            color = AppTheme.colors.textLight,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Draws the "more" slot with a bundled drawable instead of a remote image, using the same 44 dp
 * circle and 10 dp padding so it lines up with the entries.
 */
@Composable
private fun QuickEntranceMoreItem(
    modifier: Modifier = Modifier,
    themeMode: ThemeMode = ThemeMode.Deep,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the remote images, this icon is tinted through getIconTint, so its colour changes
        // with themeMode.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_overview_rectangle_s24),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .background(getIconBackgroundColor(themeMode), CircleShape)
                .padding(10.dp),
            tint = getIconTint(themeMode)
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(R.string.more),
            color = AppTheme.colors.textLight,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Maps the theme mode to the circle colour behind every icon in the row.
 */
@Composable
private fun getIconBackgroundColor(themeMode: ThemeMode): Color {
    return when (themeMode) {
        ThemeMode.Light -> AppTheme.colors.backgroundLight
        ThemeMode.Deep -> AppTheme.colors.backgroundDeep
    }
}

/**
 * Only the "more" icon uses this tint. In Light mode it matches the label colour, textLight.
 */
@Composable
private fun getIconTint(themeMode: ThemeMode): Color {
    return when (themeMode) {
        ThemeMode.Light -> AppTheme.colors.textLight
        ThemeMode.Deep -> AppTheme.colors.textDeep
    }
}

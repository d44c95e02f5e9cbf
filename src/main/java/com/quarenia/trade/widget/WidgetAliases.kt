package com.quarenia.trade.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The grid space decoration under the name some screens use. */
typealias GridSpacingItemDecoration = GridSpaceItemDecoration

/** The row spacing decoration under the name some order lists use. */
typealias ItemDividerDecoration = DividerDecoration

/** The percent slider (0..100 %, with its dots) under the name the strategy form calls. */
@Composable
fun PercentSlider(
    progress: Float = 0f,
    modifier: Modifier = Modifier,
    onProgressChange: ((Int, Float, Boolean) -> Unit)? = null,
) = SliderSeekBar(progress, modifier, onProgressChange)

package com.quarenia.trade.widget.compose.common

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.quarenia.trade.play.R

/** The titled action bar with a back arrow, under the names some screens call it by. */
@Composable
fun BNAppTopBar(title: String, onBack: () -> Unit) = titledActionBar(title = title, onBack = onBack)

@Composable
fun TitledActionBar(middleText: String, onBackClick: () -> Unit) =
    titledActionBar(title = middleText, onBackClick = onBackClick)

/**
 * A titled action bar with two end icons: startIcon first, then the records icon; the caller
 * passes no back action, so the back arrow does nothing.
 */
@Composable
fun actionBar(
    title: String,
    @DrawableRes startIcon: Int,
    onStartIconClick: () -> Unit,
    onEndIconClick: () -> Unit,
    @DrawableRes endIcon: Int = R.drawable.ic_uniform_stroke_list_record_s24,
) = titledActionBar(
    title = title,
    endIcons = listOf(
        ActionBarEndIcon(iconRes = startIcon, onClick = onStartIconClick),
        ActionBarEndIcon(iconRes = endIcon, onClick = onEndIconClick),
    ),
)

package com.quarenia.trade.widget.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarenia.trade.play.R

/**
 * The titled action bar under the name screens call it by. Screens name its back callback
 * onBackClick, onBackPressed or onBack; a screen that passes only onClose gets a close icon in
 * place of the back arrow.
 */
@Composable
fun titledActionBar(
    title: String,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    endIcons: List<ActionBarEndIcon> = emptyList(),
    onBackPressed: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
) {
    val back = onBackClick ?: onBackPressed ?: onBack
    CommonActionBar(
        title = title,
        onBackClick = back ?: onClose ?: {},
        modifier = modifier,
        backIcon = if (back == null && onClose != null) R.drawable.ic_uniform_stroke_close_big_s24
        else R.drawable.ic_uniform_stroke_arrow_start_s24,
        endIcons = endIcons,
    )
}

/*
 * Renders a row of two toggle-style icon buttons, bold and link, spaced 8dp apart. Each button
 * takes its selected flag and click callback straight from the caller, so the toolbar holds no
 * state and only reflects what the parent passes in.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * Icon size plus padding on both sides gives a 32dp square target: 20 + 6 + 6.
 */
private val FormatToolbarIconContentSize = 20.dp
private val FormatToolbarIconPadding = 6.dp

@Composable
private fun FormatToolbarIconButton(
  @DrawableRes iconRes: Int,
  selected: Boolean,
  onClick: () -> Unit,
) {
  val colors = AppTheme.colors
  // Background comes before clickable and padding, so both the highlight and the touch area cover
  // the padding, not just the icon.
  Box(
    modifier = Modifier
      .background(
        color = if (selected) colors.primary else Color.Transparent,
        shape = RoundedCornerShape(6.dp),
      )
      .clickableFastFilter(onClick = { onClick() })
      .padding(FormatToolbarIconPadding),
    contentAlignment = Alignment.Center,
  ) {
    // The tint stays textPrimary in both states; only the background shows selection.
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier.size(FormatToolbarIconContentSize),
      tint = colors.textPrimary,
    )
  }
}

@Composable
fun KaChatRichTextToolbar(
  boldSelected: Boolean,
  linkSelected: Boolean,
  onBoldClick: () -> Unit,
  onLinkClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    FormatToolbarIconButton(
      iconRes = R.drawable.ic_uniform_stroke_bold_s24,
      selected = boldSelected,
      onClick = onBoldClick,
    )
    FormatToolbarIconButton(
      iconRes = R.drawable.ic_uniform_stroke_link_s24,
      selected = linkSelected,
      onClick = onLinkClick,
    )
  }
}

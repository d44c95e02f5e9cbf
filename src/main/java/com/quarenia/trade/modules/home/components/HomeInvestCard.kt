/*
 * Draws a tappable single-row card from the view model's invest summary: a one-line label, the
 * asset logo and name, the rate as a percentage with a trailing label, and a circled icon at the
 * end. The card observes investSummaryFlow and draws nothing until it holds a non-null summary.
 * Every scheme-dependent color comes from three private helpers keyed on CardColorScheme, so one
 * layout serves Light and Deep backgrounds. The rate text ignores the scheme and always uses a
 * fixed gradient. Taps are passed to the caller's onClick through clickableFastFilter.
 */
package com.quarenia.trade.modules.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CardShape
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent

/**
 * The viewModel defaults to the one supplied by viewModel(), so callers only need to pass onClick;
 * colorScheme defaults to Deep.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HomeInvestCard(
  modifier: Modifier = Modifier,
  viewModel: HomeViewModel = viewModel(),
  colorScheme: CardColorScheme = CardColorScheme.Deep,
  onClick: () -> Unit,
) {
  // Collecting as state makes the card recompose whenever the flow emits a new summary.
  val homeInvestInfo by viewModel.investSummaryFlow.collectAsState()
  // A null summary draws nothing, so the card takes no space until data is present.
  homeInvestInfo?.let { investSummary ->
    val logo = investSummary.logo.orEmpty()
    val asset = investSummary.asset.orEmpty()
    // The raw rate goes through toPercent and then roundDown(2) before it is put into the percent
    // string resource.
    val rate =
      stringResource(R.string.percent_with_placeholder, investSummary.rate.toPercent().roundDown(2))
    // The caller's modifier comes first. Background and click handling come before padding, so
    // both cover the whole 62dp row and the padding only insets the content.
    Row(
      modifier =
        modifier
          .fillMaxWidth()
          .height(62.dp)
          .background(getCardBackgroundColor(colorScheme), CardShape)
          .clickableFastFilter(onClick = { onClick.invoke() })
          .padding(horizontal = 16.dp, vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Weight 1f gives the text column all the width the fixed 38dp icon does not use, which
      // keeps the icon at the end.
      Column(modifier = Modifier.weight(1f)) {
        Text(
          text = stringResource(R.string.home_wealth),
          color = getSecondaryContentColor(colorScheme),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = AppTheme.typography.body,
        )
        Row(
          modifier = Modifier.padding(top = 4.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The same placeholder is used while loading and on failure. Padding sits inside the
          // 16dp size, so the image is drawn 12dp wide.
          GlideImage(
            model = logo,
            contentDescription = "",
            failure = placeholder(R.drawable.ic_default_coin_new),
            loading = placeholder(R.drawable.ic_default_coin_new),
            modifier = Modifier.size(16.dp).padding(end = 4.dp),
          )
          Text(
            text = asset,
            color = getPrimaryContentColor(colorScheme),
            style = AppTheme.typography.caption.medium(),
          )
          // A brush instead of a color gives a gradient that stays the same in both schemes.
          Text(
            text = rate,
            modifier = Modifier.padding(start = 8.dp),
            style =
              AppTheme.typography.caption.semiBold().copy(
                brush = Brush.linearGradient(listOf(Color(0xFF00C1CE), Color(0xFF22E6BB))),
              ),
          )
          Text(
            text = stringResource(R.string.apy),
            modifier = Modifier.padding(start = 4.dp),
            color = getSecondaryContentColor(colorScheme),
            style = AppTheme.typography.body,
          )
        }
      }
      // One tint is shared by the border and the icon so the ring and the glyph always match.
      val iconTint = getPrimaryContentColor(colorScheme)
      // The 7dp padding inside the 38dp size leaves 24dp for the icon, because 38 − 2×7 = 24.
      Icon(
        painter = painterResource(R.drawable.ic_uniform_stroke_end_s24),
        contentDescription = "",
        modifier = Modifier.size(38.dp).border(0.5.dp, iconTint, CircleShape).padding(7.dp),
        tint = iconTint,
      )
    }
  }
}

@Composable
private fun getCardBackgroundColor(colorScheme: CardColorScheme): Color {
  // A when used as an expression must be exhaustive, so any new CardColorScheme value needs a
  // branch here and in the two helpers below.
  return when (colorScheme) {
    CardColorScheme.Light -> AppTheme.colors.cardBackgroundLight
    CardColorScheme.Deep -> AppTheme.colors.cardBackgroundDeep
  }
}

@Composable
private fun getPrimaryContentColor(colorScheme: CardColorScheme): Color {
  return when (colorScheme) {
    CardColorScheme.Light -> AppTheme.colors.primaryContentLight
    CardColorScheme.Deep -> AppTheme.colors.primaryContentDeep
  }
}

@Composable
private fun getSecondaryContentColor(colorScheme: CardColorScheme): Color {
  return when (colorScheme) {
    CardColorScheme.Light -> AppTheme.colors.secondaryContentLight
    CardColorScheme.Deep -> AppTheme.colors.secondaryContentDeep
  }
}

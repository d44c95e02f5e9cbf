/*
 * Renders one tutorial section for a trading type: a heading, a tappable card, and a wrapping row
 * of shortcut entries. TutorialContent picks the heading and decides which entries to show from
 * the type string, the quiz flag and the list. EntryItem draws each entry as an icon tile above a
 * centred caption. Clicks go only to the callbacks the caller passes in, and no state is kept
 * here.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.play.R

/**
 * Shows at most two entries: the quiz entry and the guide entry, each gated on its own condition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun TutorialContent(list: List<String> = emptyList(), type: String, quizCompleted: Boolean = false, onQuizClick: () -> Unit = {}, onActionClick: () -> Unit = {}, onGuideClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Any type outside the three named strings falls back to the spot heading, so an
        // unrecognised type such as "OPTIONS" still shows understand_spot.
        Text(text = when (type) {
            "SPOT_TRADE_SPOT" -> {
                stringResource(R.string.understand_spot)
            }
            "SPOT_TRADE_MARGIN" -> {
                stringResource(R.string.understand_margin)
            }
            "PERPETUAL_TRADE" -> {
                stringResource(R.string.understand_perpetual)
            }
            else -> {
                stringResource(R.string.understand_spot)
            }
        }, modifier = Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold, style = TextStyleWeights.textStyles.subtitle1)
        // The card has a fixed 169 dp height and empty content, so it adds only a tappable area
        // that calls onActionClick.
        OutlinedCard(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp).height(169.dp).clickable(onClick = onActionClick), content = {})
        Spacer(modifier = Modifier.height(24.dp))
        // Each entry is a quarter of the row wide, so four fit on each row, which matches
        // maxItemsInEachRow.
        FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalArrangement = Arrangement.Center, maxItemsInEachRow = 4, content = {
            // The quiz entry is only offered for margin and perpetual tutorials that are not completed yet
            if (!quizCompleted && (type == "SPOT_TRADE_MARGIN" || type == "PERPETUAL_TRADE")) {
                EntryItem(modifier = Modifier.fillMaxWidth(0.25f), title = stringResource(R.string.complete_the_quiz), painter = painterResource(id = R.drawable.ic_uniform_stroke_terms_s24), onClick = onQuizClick)
            }
            if (list.isEmpty() == false && list.contains(type)) {
                EntryItem(modifier = Modifier.fillMaxWidth(0.25f), title = stringResource(R.string.trading_guide), painter = painterResource(id = R.drawable.ic_uniform_stroke_help_s24), onClick = onGuideClick)
            }
        })
    }
}

/**
 * The caller's modifier sets the entry's width, and the whole column, icon and caption together,
 * is the click target.
 */
@Composable
private fun EntryItem(modifier: Modifier = Modifier, title: String, painter: Painter, onClick: () -> Unit = {}) {
    Column(modifier = modifier.clickable(onClick = onClick), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The clip comes before background, so the fill follows the 10 dp rounded corners.
        Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(AppTheme.colors.cardBackground), contentAlignment = Alignment.Center) {
            // The icon has no content description, and the caption below supplies the visible
            // label.
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(20.dp).padding(0.dp), tint = AppTheme.colors.textPrimary)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = title, modifier = Modifier.padding(horizontal = 6.dp), color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center, style = TextStyleWeights.textStyles.caption)
    }
}

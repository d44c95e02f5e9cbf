/*
 * Renders a token's introduction as collapsible "read more" text, with an optional AI translation
 * block underneath. Nothing is drawn when the introduction is null or empty. The expanded flag
 * lives in composition state and resets whenever the introduction text changes. The translation
 * block appears only when `showAiTranslation` is true and a non-empty translation exists; its
 * expand/collapse toggle is held in a remembered `SeekBarState`.
 */
package com.quarenia.trade.modules.onchain.detail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.AiTranslation
import com.quarenia.trade.widget.SeekBarState
import com.quarenia.trade.widget.compose.readmore.BasicReadMoreText
import com.quarenia.trade.widget.compose.readmore.ReadMoreMode
import com.quarenia.trade.widget.compose.readmore.ReadMoreOverflow
import com.quarenia.uicommon.extension.isNotNullOrEmpty

@Composable
fun OnChainTokenIntroduction(
    translation: String?,
    introduction: String?,
    showAiTranslation: Boolean?,
    modifier: Modifier = Modifier,
) {
    if (introduction.isNullOrEmpty()) return

    // Keyed on `introduction`, so new text starts collapsed again instead of keeping the old
    // expanded state.
    var expanded by remember(introduction) { mutableStateOf(false) }
    // Recomputed only when either input changes; a null `showAiTranslation` counts as false.
    val isTranslationVisible = remember(showAiTranslation, translation) {
        val translationContent = translation
        showAiTranslation == true && translationContent.isNotNullOrEmpty()
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // Collapses to three lines with an ellipsis; the expand and collapse labels are styled
        // apart from the body text, and `TextDirection.Content` picks direction from the text
        // itself.
        BasicReadMoreText(
            text = introduction,
            isExpanded = expanded,
            modifier = Modifier.fillMaxWidth(),
            onExpandedChange = { expanded = it },
            textStyle = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.textPrimary,
                textDirection = TextDirection.Content,
            ),
            collapsedMaxLine = 3,
            expandText = stringResource(R.string.expand),
            overflow = ReadMoreOverflow.Ellipsis,
            expandTextStyle = SpanStyle(color = AppTheme.colors.accent, fontSize = 14.sp),
            collapseText = stringResource(R.string.collapse),
            collapseTextStyle = SpanStyle(color = AppTheme.colors.accent, fontSize = 14.sp),
            mode = ReadMoreMode.All,
        )
        if (isTranslationVisible) {
            // Keyed on `translation`, so a new translation makes a fresh state and drops any
            // earlier expand toggle.
            val seekBarState = remember(translation) {
                SeekBarState().apply {
                    progress = 3
                    text = translation.orEmpty()
                }
            }
            // Clicking flips `isExpanded` on the remembered state object rather than on local
            // composable state.
            AiTranslation(
                state = seekBarState,
                onClick = {
                    seekBarState.isExpanded = !seekBarState.isExpanded
                },
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}

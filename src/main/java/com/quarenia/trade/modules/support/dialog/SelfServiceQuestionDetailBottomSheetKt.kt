/*
 * Shows a modal bottom sheet with the answer to one support question. The sheet can show a loading
 * indicator, an error box with retry, or the question text followed by tappable help-article rows.
 * Under any of these it adds a self-service button when the detail has a non-empty self-service
 * URL. The outer composable passes the visibility state, the sheet state and a title to
 * BaseModalBottomSheet, and hands the body to the content composable, which picks a branch from
 * the ui state. Every tap goes to a lambda the caller supplies, so opening URLs and retrying
 * happen outside these composables.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.support.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.model.support.QuestionDetail
import com.quarenia.trade.modules.support.viewmodel.QuestionDetailUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.paging.showErrorContent

/**
 * The default sheetState skips the partially expanded stop. The title stays blank until
 * questionDetail is present, for example while loading or after an error.
 */
@Composable
fun SelfServiceQuestionDetailBottomSheet(
    showSheet: MutableState<Boolean>,
    state: QuestionDetailUiState,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onSelfServiceUrl: (url: String) -> Unit,
    onArticleUrl: (url: String) -> Unit,
    onRetry: () -> Unit,
) {
    BaseModalBottomSheet(
        showSheet = showSheet,
        sheetState = sheetState,
        title = state.questionDetail?.title.orEmpty(),
    ) {
        SelfServiceQuestionDetailBottomSheetContent(
            state = state,
            onSelfServiceUrl = onSelfServiceUrl,
            onArticleUrl = onArticleUrl,
            onRetry = onRetry,
        )
    }
}

@Composable
fun SelfServiceQuestionDetailBottomSheetContent(
    state: QuestionDetailUiState,
    onSelfServiceUrl: (url: String) -> Unit,
    onArticleUrl: (url: String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Branch order matters: isLoading is tested before error, so a state with both flags set
        // shows the loader. The body renders only when neither flag is set, and a null
        // questionDetail in that case renders nothing inside the column.
        when {
            state.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIcon(
                        color = AppTheme.colors.brand,
                    )
                }
            }

            state.error -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    showErrorContent(onRetry = onRetry)
                }
            }

            else -> {
                state.questionDetail?.let { questionDetail ->
                    SelfServiceQuestionDetailBody(
                        questionDetail = questionDetail,
                        onUrlClick = onArticleUrl,
                    )
                }
            }
        }
        // This check is independent of the when above. The button appears whenever questionDetail
        // has a non-empty selfServiceUrl, even while isLoading or error is true.
        if (!state.questionDetail?.selfServiceUrl.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            FillButtonContent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.self_service),
                onClick = { onSelfServiceUrl.invoke(state.questionDetail.selfServiceUrl) },
                style = FillButtonStyles.primary(false),
                size = ButtonSizes.large,
            )
            // Both branches end with 24dp of bottom space; the button path also adds 16dp above
            // the button.
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun SelfServiceQuestionDetailBody(
    questionDetail: QuestionDetail,
    onUrlClick: (url: String) -> Unit,
) {
    // Modifier order shapes the panel. The first padding gives a 16dp outer gutter. The clip and
    // background then paint a rounded panel capped at 436dp tall. verticalScroll lets longer
    // content move inside that cap. The last padding insets the content by 12dp inside the
    // scrolling area.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .heightIn(max = 436.dp)
            .clip(ThemeShapes.medium)
            .background(color = AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
    ) {
        // Turns each literal backslash-n pair in the content into a real line break, so text
        // stored as a\nb with a visible backslash displays on two lines.
        Text(
            text = questionDetail.content.replace("\\n", "\n"),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // Adds the 16dp gap between text and list only when at least one article exists.
        // getHelpArticles is called again for the loop below.
        if (questionDetail.getHelpArticles().isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        questionDetail.getHelpArticles().forEach { article ->
            SelfServiceHelpArticleItem(
                title = article.title,
                onClick = { onUrlClick.invoke(article.url) },
            )
        }
    }
}

@Composable
private fun SelfServiceHelpArticleItem(title: String, onClick: () -> Unit) {
    // Each row has a fixed height of 36dp. The title takes the leftover width through weight,
    // which keeps the 14dp tinted arrow at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .clickableFastFilter(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        Image(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = "arrow_end",
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(color = AppTheme.colors.iconTint),
        )
    }
}

/*
 * Builds the self-service support screen in Jetpack Compose from a SelfServiceUiState and passes
 * user actions up through callbacks. SelfServiceContent draws a navigation bar and then, if
 * visible, one of three things: a loading spinner, error content, or a scrolling list with buttons
 * fixed below it. The list holds common-question tabs and a two-column grid of self-service
 * methods. The question tabs and pager share one PagerState, so the selected tab lives in two
 * places. The parent's selectedTabIndex moves the pager, and the page the pager settles on goes
 * back to the parent through onTabSelected.
 */
package com.quarenia.trade.modules.support.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.composeui.widget.tabrow.RoundedTab
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.trade.model.support.QuestionCategory
import com.quarenia.trade.model.support.SelfServiceMethodItem
import com.quarenia.trade.modules.support.viewmodel.SelfServiceUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AnalyticsUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.paging.showErrorContent
import com.quarenia.uicommon.utils.NightModeUtils
import kotlinx.coroutines.launch

/**
 * Stateless entry point that reads only the fields of state. Loading takes priority over error,
 * and error over content, so a state with both isLoading and error set shows only the spinner. The
 * error content's retry action is onContactClick.
 */
@Composable
fun SelfServiceContent(
    isVisible: Boolean = true,
    state: SelfServiceUiState,
    onTabSelected: (Int) -> Unit,
    onQuestionClick: (Int) -> Unit,
    onMethodClick: (SelfServiceMethodItem) -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    onQuaternaryAction: () -> Unit,
    onContactClick: () -> Unit
) {

    // systemBarsPadding keeps the bar and the bottom buttons clear of the status and navigation
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding()
    ) {

        // Drawn before the isVisible check, so the close button stays on screen even when nothing
        // else is drawn.
        SelfServiceNavigationBar(
            onClick = onQuaternaryAction
        )

        // When false, the column holds only the navigation bar and the rest of the screen shows
        // the background colour.
        if (isVisible) {
            when {
                state.isLoading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingIcon(
                            color = AppTheme.colors.primary
                        )
                    }
                }

                state.error -> {
                    showErrorContent(onRetry = onContactClick)
                }

                else -> {

                    // weight(1f) gives the list whatever height the navigation bar and
                    // BottomButtonsSection leave over. That keeps the buttons fixed below the list
                    // instead of scrolling with it.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    ) {

                        // With no categories the questions item is left out entirely, so the list
                        // begins with the self-service grid.
                        if (state.categories.isNotEmpty()) {
                            item {
                                CommonQuestionsSection(
                                    categories = state.categories,
                                    selectedTabIndex = state.selectedTabIndex,
                                    onTabSelected = onTabSelected,
                                    onQuestionClick = onQuestionClick
                                )
                            }
                        }

                        item {
                            SelfServiceGridSection(
                                items = state.selfServiceList,
                                onMethodClick = onMethodClick
                            )
                        }
                    }

                    // Shown only in the content branch, so loading and error states show no action
                    // buttons.
                    BottomButtonsSection(
                        state.shouldShowContactHuman,
                        onSecondaryAction = onSecondaryAction,
                        onTertiaryAction = onTertiaryAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Tab row and pager over the same categories; index i of categories is both tab i and page i.
 */
@Composable
private fun CommonQuestionsSection(
    categories: List<QuestionCategory>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onQuestionClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        Text(
            text = stringResource(id = R.string.self_service_common_questions),
            style = AppTheme.typography.titleMedium.bold(),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                .background(AppTheme.colors.cardSecondary, RoundedCornerShape(12.dp))
                .padding(vertical = 16.dp)
        ) {
            Column {
                // initialPage is read only when the state is first created. Later changes to
                // selectedTabIndex reach the pager through the effect below. The page count lambda
                // reads categories.size, so the pager follows changes to the list length.
                val pagerState = rememberPagerState(initialPage = selectedTabIndex) { categories.size }
                val scope = rememberCoroutineScope()

                // Moves the pager when the selected tab changes from outside
                LaunchedEffect(selectedTabIndex) {
                    // After a swipe, onTabSelected updates the parent, which passes back a
                    // selectedTabIndex equal to the current page. This check then skips the
                    // animation, so the pager does not scroll to where it already is.
                    if (pagerState.currentPage != selectedTabIndex) {
                        pagerState.animateScrollToPage(selectedTabIndex)
                    }
                }

                // Reports a page reached by swiping as the selected tab
                LaunchedEffect(pagerState.settledPage) {
                    // Tab clicks and outside changes also move the pager, so this effect reports
                    // every page the pager comes to rest on, not only swipes. Pages passed during
                    // an animation are not reported. The guard stops it from calling
                    // onTabSelected with the index it was just given.
                    if (pagerState.settledPage != selectedTabIndex) {
                        onTabSelected(pagerState.settledPage)
                    }
                }

                // currentPage changes during a drag, before settledPage does. The tabs therefore
                // highlight the page being dragged to before the parent is told. derivedStateOf
                // limits recomposition here to actual changes of that page number.
                val currentPage by remember { derivedStateOf { pagerState.currentPage } }

                ScrollableTabRow(
                    selectedTabIndex = currentPage,
                    modifier = Modifier.padding(bottom = 8.dp),
                    edgePadding = 16.dp
                ) {
                    // A tap only animates the pager. The parent hears about the new tab later,
                    // through the settledPage effect, once the animation ends.
                    categories.forEachIndexed { index, category ->
                        RoundedTab(
                            text = category.name,
                            selected = currentPage == index,
                            modifier = Modifier.clickable {
                                // Both events are sent on every tap, including a tap on the tab
                                // that is already selected, and before the scroll starts.
                                AnalyticsUtils.logEvent(1614)
                                AnalyticsUtils.reportEvent(1615)
                                // animateScrollToPage suspends, so it runs in the composition's
                                // coroutine scope, which is cancelled when this section leaves
                                // composition.
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        )
                    }
                }

                // A fixed height is needed because this vertical LazyColumn sits inside an item of
                // the outer vertical LazyColumn. Without a bounded height Compose rejects the
                // nested scrollable, since its height would be unbounded. Questions beyond 220dp
                // scroll inside the page.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                ) { page ->
                    val category = categories[page]
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 0.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Only the question's id goes to onQuestionClick, so the parent must look
                        // the question up by id.
                        items(category.questions) { question ->
                            QuestionItem(
                                title = question.title,
                                onClick = {
                                    onQuestionClick(question.id)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun QuestionItem(
    title: String,
    onClick: () -> Unit
) {
    // The click modifier comes before padding, so the tap area covers the full padded row and not
    // just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastFilter { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets long titles take the remaining width and wrap, so the arrow stays at the
        // end of the row.
        Text(
            text = title,
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.weight(1f)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = "arrow",
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SelfServiceGridItem(
    item: SelfServiceMethodItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before background and the click modifier, so both the card fill and the touch
    // feedback follow the 12dp rounded corners. The caller's modifier goes first so the row can
    // take the weight of its grid row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.card)
            .clickableFastFilter { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Prefers the logo matching the current night mode, falling back to the other one
        val logoUrl = if (NightModeUtils.isDarkMode()) {
            item.darkLogo ?: item.lightLogo
        } else {
            item.lightLogo ?: item.darkLogo
        }

        // If both logos are null, or the chosen one is an empty string, no image is drawn and the
        // title starts at the row's leading edge.
        if (!logoUrl.isNullOrEmpty()) {
            GlideImage(
                model = logoUrl,
                contentDescription = item.title,
                modifier = Modifier.size(20.dp)
            )
        }
        // Titles are cut to two lines with an ellipsis; with the 64dp minimum height, cards in a
        // row can still differ in height when their text needs more room.
        Text(
            text = item.title,
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Lays out the methods two per row under a heading. Each card gets equal weight, so each column
 * takes half the width minus the 12dp gap.
 */
@Composable
private fun SelfServiceGridSection(
    items: List<SelfServiceMethodItem>,
    onMethodClick: (SelfServiceMethodItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {

        Text(
            text = stringResource(id = R.string.self_service),
            style = AppTheme.typography.titleMedium.bold(),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp)
        )

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // chunked(2) groups the list in order. For example, 5 items give rows of 2, 2 and 1.
            // An empty list gives no rows, so only the heading is drawn.
            items.chunked(2).forEach { rowItems ->

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    rowItems.forEach { item ->
                        SelfServiceGridItem(
                            item = item,
                            modifier = Modifier.weight(1f),
                            onClick = {
                                onMethodClick(item)
                            }
                        )
                    }

                    // Keeps a lone item in the last row at half width
                    if (rowItems.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }

                // The list is chunked again and this row is compared by content with the last
                // chunk, so the 12dp gap goes only between rows. With 5 items, gaps follow the
                // first two rows and not the third.
                if (rowItems != items.chunked(2).last()) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Logo and title at the start, close button at the end, pushed apart by SpaceBetween. The close
 * tap calls the parent's onQuaternaryAction.
 */
@Composable
private fun SelfServiceNavigationBar(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_floating_window_app_logo),
                contentDescription = "QuareNia Logo",
                modifier = Modifier.size(32.dp)
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(id = R.string.self_service_title),
                style = AppTheme.typography.titleLarge.bold(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
        }

        // A 24dp circle with a 14dp icon inside. clip comes before the click modifier, so the tap
        // area is the clipped circle.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.surface)
                .clickableFastFilter { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = "close",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
    }
}

/**
 * The get-help button is shown in every content state. The contact-human button appears only when
 * shouldShowContactHuman is true, and the spacedBy gap keeps them 12dp apart.
 */
@Composable
private fun BottomButtonsSection(
    shouldShowContactHuman: Boolean,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        FillButton(
            text = stringResource(id = R.string.self_service_get_help),
            onClick = onSecondaryAction,
            modifier = Modifier.fillMaxWidth(),
            style = FillButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.largeSpec
        )

        if (shouldShowContactHuman) {
            OutlineButton(
                text = stringResource(id = R.string.self_service_contact_human),
                onClick = onTertiaryAction,
                modifier = Modifier.fillMaxWidth(),
                style = OutlineButtonStyles.secondary(),
                size = ButtonSizes.largeSpec
            )
        }
    }
}

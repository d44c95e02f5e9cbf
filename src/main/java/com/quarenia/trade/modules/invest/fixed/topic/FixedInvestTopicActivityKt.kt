/*
 * Builds the fixed-investment topic screen in Jetpack Compose: a collapsing toolbar with a
 * headline and an optional holdings summary, then a search-and-sort bar and a lazy list of
 * products read from FixedInvestTopicViewModel. All filter and search state lives in the
 * TopicUiState returned by model.getFilterState(). The search field, sort header and list read and
 * write that object directly, so a change made in one composable reaches the others on
 * recomposition. Toolbar height changes become a scroll offset that moves the background image and
 * decides whether the action bar shows its title. Nearly every tap target first calls
 * closeSearchIfOpen, so tapping outside the search pill collapses it, and collapsing the field
 * clears the typed label. showTopicScreen is the only public entry and forwards to the private
 * screen.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.trade.modules.invest.InvestAssetListItem
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.compact
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.ResourceImage
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarScaffoldState
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.extensions.compose.rememberSingleClick
import com.quarenia.trade.utils.extensions.compose.singleClickable
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils
import com.quarenia.uicommon.extension.signPrefix
import kotlinx.coroutines.flow.filter

/**
 * Shared by the outside tap handlers, the list scroll listener and the product and help actions.
 * It writes isExpanded only when it is true, so a tap while search is already closed leaves the
 * state untouched.
 */
private fun closeSearchIfOpen(state: TopicUiState) {
    if (state.isExpanded) {
        state.isExpanded = false
    }
}

@Composable
private fun FixedInvestTopicScreen(
    model: FixedInvestTopicViewModel = viewModel(),
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // The status bar height comes from ImmersionBarUtils in pixels and is converted to dp with the
    // current density. The toolbar spacer, the header headline and the action bar all offset by
    // this value, so it must be in dp.
    val statusBarHeight = with(LocalDensity.current) {
        ImmersionBarUtils.getStatusBarHeight(context).toDp()
    }
    // Holds the collapsing toolbar's height, maxHeight and progress. The height collector, the
    // derived expanded flag and the scaffold itself all read this single state object.
    val state = rememberCollapsingToolbarScaffoldState()
    // Pixels the toolbar has collapsed from its full height. drawBehind reads it on every draw, so
    // changing it only redraws the background and does not recompose.
    val scrollHeight = remember { mutableIntStateOf(0) }
    // Picks the action bar background alpha: 1 when true, 0 when false. The height collector below
    // only ever sets it to false, once the toolbar is back at full height.
    val isCollapsed = remember { mutableStateOf(false) }
    val showTitle = remember { mutableStateOf(false) }
    // derivedStateOf makes readers react only when the comparison with 0f flips, not on every
    // fractional progress change during a drag.
    val isToolbarExpanded = remember {
        derivedStateOf { state.toolbarState.progress == 0f }
    }
    // Animates over 300 ms toward 0 while progress is exactly 0 and toward 1 for any other
    // progress. The result is the alpha of the background image drawn behind the scaffold.
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (isToolbarExpanded.value) 0f else 1f,
        animationSpec = tween(durationMillis = 300),
        label = "backgroundAlpha",
    )

    // scrollHeight is how far the toolbar has collapsed from its full height, clamped at 0 so the
    // background draw offset never goes below zero. The title shows whenever it is non-zero.
    LaunchedEffect(Unit) {
        snapshotFlow { state.toolbarState.height }.collect {
            // Example: maxHeight 600 px and a current height of 450 px give scrollHeight 150, so
            // the title shows. At height 600 the value is 0, isCollapsed resets to false and the
            // title hides again.
            scrollHeight.intValue = (state.toolbarState.maxHeight - it).coerceAtLeast(0)
            if (scrollHeight.intValue <= 0) {
                isCollapsed.value = false
            }
            showTitle.value = scrollHeight.intValue != 0
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding(),
    ) {
        // The bitmap is loaded here in composition because the drawBehind lambda runs in a
        // DrawScope, which cannot call composable resource loaders.
        val bgImage = ImageBitmap.imageResource(R.drawable.img_assets_top_bg)
        // The background image's drawn height keeps the image's aspect ratio. For example, a 1080
        // × 720 image in a 1440 px wide scaffold is drawn 720 / 1080 × 1440 = 960 px tall. With
        // scrollHeight 150 its top edge sits at −150 px, so the image slides up as the toolbar
        // collapses.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // the background image keeps its aspect ratio and scrolls up with the toolbar
                    drawImage(
                        image = bgImage,
                        dstOffset = IntOffset(0, -scrollHeight.intValue),
                        dstSize = IntSize(
                            size.width.toInt(),
                            (bgImage.height.toFloat() / bgImage.width * size.width).toInt(),
                        ),
                        alpha = backgroundAlpha,
                    )
                },
            state = state,
            scrollStrategy = CollapsingToolbarScrollMode.ExitUntilCollapsed,
            toolbar = {
                Spacer(
                    modifier = Modifier.height(56.dp + statusBarHeight),
                )
                CollapseHeader(
                    showOverview = model.isLoggedIn(),
                    hideAssets = model.getHideAssets(),
                    overview = model.getSummaryState(),
                    uiState = model.getFilterState(),
                    statusBarHeight = statusBarHeight,
                    onToggleHideAssets = { model.toggleHideAssets() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { closeSearchIfOpen(model.getFilterState()) }
                        .parallax(1f),
                )
            },
            content = {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Receives its own vertical scroll state from the caller. The title row and
                    // search pill sit at the top of the scaffold content, below the collapsing
                    // toolbar.
                    ProductTitleAndSearch(
                        model.getFilterState(),
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    )
                    // Its tap handlers write sortType on the same filter state object whose items
                    // the list below renders.
                    SortHeader(
                        model.getFilterState(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .height(22.dp)
                    )
                    // When there are no items, ListEmpty is shown 80 dp down in place of the
                    // LazyColumn. The list state and its scroll listener therefore exist only
                    // while there is at least one item.
                    if (model.getFilterState().items.isEmpty()) {
                        ListEmpty(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 80.dp)
                                .verticalScroll(rememberScrollState()),
                        )
                    } else {
                        // Remembered inside the else branch, so the state is discarded when the
                        // list empties. When items return, the new list starts again from the top.
                        val listState = rememberLazyListState()
                        // Keyed on Unit, this collector lives as long as the list branch stays
                        // composed. snapshotFlow emits only changed values, and filter keeps just
                        // the switch to true, so search closes when a scroll starts rather than
                        // when it ends.
                        LaunchedEffect(Unit) {
                            snapshotFlow { listState.isScrollInProgress }
                                .filter { it }
                                .collect {
                                    if (model.getFilterState().isExpanded) {
                                        model.getFilterState().isExpanded = false
                                    }
                                }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 8.dp),
                            state = listState,
                            contentPadding = PaddingValues(bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Rows are keyed by product id so each row keeps its identity when the
                            // list order changes. LazyColumn rejects duplicate keys, so every id
                            // in items must be unique. Tapping a row closes search before starting
                            // the subscription screen with that product's asset.
                            items(
                                model.getFilterState().items,
                                key = { it.id },
                            ) { product ->
                                ProductItem(
                                    product,
                                    onClick = {
                                        closeSearchIfOpen(model.getFilterState())
                                        FixedInvestSubscriptionActivity.start(context, product.asset)
                                    },
                                )
                            }
                        }
                    }
                }
            },
        )

        // The action bar title stays empty until the toolbar has collapsed by at least one pixel,
        // since showTitle follows scrollHeight being non-zero.
        val title = if (showTitle.value) stringResource(R.string.fixed_investment) else ""
        // Built with rememberSingleClick and passed as the help icon's onClick. It closes search
        // before opening the help guide dialog with the argument 12.
        val onHelpClick = rememberSingleClick {
            closeSearchIfOpen(model.getFilterState())
            HelpGuideDialog.showHelpGuide(context, 12)
        }
        // The action bar gets a single end icon. This list is rebuilt on each recomposition of the
        // surrounding scope.
        val actionList = listOf(
            ActionBarEndIcon(
                iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                onClick = onHelpClick,
            ))

        // Declared after the scaffold in the same Box, so it draws on top of the toolbar. Its
        // background comes before the status bar padding in the modifier chain, so when
        // isCollapsed makes it opaque it also covers the status bar area. While transparent, the
        // toolbar content shows through it.
        CommonActionBar(
            modifier = Modifier
                .background(AppTheme.colors.background.copy(alpha = if (isCollapsed.value) 1f else 0f))
                .padding(top = statusBarHeight)
                .clickable { closeSearchIfOpen(model.getFilterState()) },
            title = title,
            endIcons = actionList,
            onBackClick = onBack,
        )
    }
}

/**
 * Summary card showing the invested amount, expected revenue and total income in item.unit. Each
 * of the three amounts is replaced by six asterisks while hideAssets is true. Tapping the card
 * closes search and calls MainActivity.showTab with "invest" and 1.
 */
@Composable
private fun Overview(
    item: TopicItem,
    state: TopicUiState,
    hideAssets: Boolean,
    onToggleHideAssets: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // heightIn keeps the card at least 126 dp tall even when its texts are short. The rounded
    // background is applied before the click modifier, so the whole rounded area is tappable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 126.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .singleClickable {
                closeSearchIfOpen(state)
                MainActivity.showTab(context, "invest", 1)
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.my_invest_with_unit, item.unit),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )
                // The eye toggle has its own 24 dp tap box around a 16 dp icon. A tap closes
                // search and then calls the callback, which the screen routes to
                // model.toggleHideAssets().
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .singleClickable {
                            closeSearchIfOpen(state)
                            onToggleHideAssets()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon mirrors the current hideAssets value: eyes-off while amounts are
                    // masked, eyes-on otherwise.
                    Image(
                        painter = painterResource(
                            id = if (hideAssets) {
                                R.drawable.ic_uniform_stroke_eyes_off_s24
                            } else {
                                R.drawable.ic_uniform_stroke_eyes_on_s24
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
                    )
                }
            }
            Text(
                text = if (hideAssets) {
                    "******"
                } else {
                    // In inspection mode, as in previews, the raw string is shown so
                    // AmountFormatUtils is never called. At runtime the amount goes through the
                    // formatter.
                    if (LocalInspectionMode.current) {
                        item.investAmount
                    } else {
                        AmountFormatUtils.format(item.investAmount)
                    }
                },
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.display.semiBold(),
            )
            // The two columns share the row equally because each has weight 1. Revenue fills the
            // left half and total income the right half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            ) {
                Column(
                    modifier = Modifier
                        .weight(1.0f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.expected_revenue_with_unit,
                            item.unit,
                        ),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption.compact(),
                    )
                    Text(
                        text = if (hideAssets) {
                            "******"
                        } else {
                            if (LocalInspectionMode.current) {
                                item.expectedRevenue
                            } else {
                                // The sign from signPrefix is joined in front of the formatted
                                // amount. Total income below uses the same pattern, while the
                                // invested amount above gets no sign.
                                item.expectedRevenue.signPrefix() + AmountFormatUtils.format(item.expectedRevenue)
                            }
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodySmall.medium().compact(),
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1.0f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.invest_asset_total_income_with_unit,
                            item.unit,
                        ),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                    Text(
                        text = if (hideAssets) {
                            "******"
                        } else {
                            if (LocalInspectionMode.current) {
                                item.totalIncome
                            } else {
                                item.totalIncome.signPrefix() + AmountFormatUtils.format(item.totalIncome)
                            }
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodySmall.medium().compact(),
                    )
                }
            }
        }
        // Drawn as a sibling of the column and aligned TopEnd, so the arrow sits over the card's
        // top-right corner without taking width from the texts.
        Image(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp, end = 20.dp)
                .size(16.dp)
                .align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
        )
    }
}

/**
 * Toolbar body with the headline, a tip line and the Overview card. The card is shown only when
 * showOverview is true, which the screen sets from model.isLoggedIn(). The 28 dp bottom padding
 * sets the gap before the scaffold content.
 */
@Composable
private fun CollapseHeader(
    showOverview: Boolean,
    hideAssets: Boolean,
    overview: TopicItem,
    uiState: TopicUiState,
    statusBarHeight: Dp,
    onToggleHideAssets: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(bottom = 28.dp),
    ) {
        // The headline's top padding is 56 dp plus the status bar height. This comes in addition
        // to the Spacer of the same size that the toolbar places before this header.
        Text(
            text = stringResource(id = R.string.fixed_investment),
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 56.dp + statusBarHeight,
                ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline.semiBold(),
        )
        Text(
            text = stringResource(id = R.string.fixed_invest_topic_tips),
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 4.dp,
                ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        if (showOverview) {
            Overview(
                item = overview,
                state = uiState,
                hideAssets = hideAssets,
                onToggleHideAssets = onToggleHideAssets,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
            )
        }
    }
}

/**
 * Row holding the all-products title and a search pill. While state.isExpanded is true, the pill
 * is 120 dp wide and shows SearchModeTextField in place of the placeholder text. It also shows a
 * clear icon once text has been typed.
 */
@Composable
private fun ProductTitleAndSearch(state: TopicUiState, modifier: Modifier = Modifier) {
    // Passed to the text field, which requests focus through it whenever the field recomposes.
    val focusRequester = FocusRequester()
    // True only while search is open and the label is non-empty. derivedStateOf limits
    // recomposition to changes of this combined result.
    val showLabelReset by remember {
        derivedStateOf { state.isExpanded && state.label.isNotEmpty() }
    }
    // A tap on the area around the pill, including the title, closes search.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                if (state.isExpanded) {
                    state.isExpanded = false
                }
            },
    ) {
        Text(
            text = stringResource(id = R.string.all_products),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.medium(),
            modifier = Modifier.align(Alignment.CenterStart),
        )
        // Collapsed, the pill wraps its icon and placeholder. Expanded, it is fixed at 120 dp and
        // the weighted text field fills the remaining width. background and clickable come before
        // padding and height, so the shaded, tappable area includes the 16 dp side padding. This
        // click only opens search; closing is left to the outer handlers.
        Row(
            modifier = Modifier
                .then(
                    if (state.isExpanded) {
                        Modifier.width(120.dp)
                    } else {
                        Modifier
                    },
                )
                .background(
                    color = AppTheme.colors.searchBackground,
                    shape = RoundedCornerShape(40.dp),
                )
                .clickable {
                    if (!state.isExpanded) {
                        state.isExpanded = true
                    }
                }
                .padding(horizontal = 16.dp)
                .height(32.dp)
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_search_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
            )
            if (state.isExpanded) {
                SearchModeTextField(state, focusRequester, Modifier.weight(1f).padding(start = 4.dp))
            } else {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(id = R.string.search),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.bodySmall,
                )
            }
            // The clear icon sets the label to an empty string but leaves search open and the
            // field focused.
            if (showLabelReset) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable(onClick = {
                            state.label = ""
                        }),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary),
                )
            }
        }
    }
}

/**
 * Text field that exists only while search is open. Each edit keeps only the characters found in
 * the set read from R.string.coin_filter_letters_digits and uppercases the result, so state.label
 * always holds this filtered form.
 */
@Composable
private fun SearchModeTextField(
    state: TopicUiState,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The allowed set is built once and remembered while this field stays in composition. Lookups
    // with contains are then cheap on every keystroke.
    val lettersAndDigits: Set<Char> =
        remember { context.getString(R.string.coin_filter_letters_digits).toSet() }
    // SideEffect runs after every successful recomposition. Focus is therefore requested on the
    // first appearance after the pill opens and again on each later recomposition.
    SideEffect { focusRequester.requestFocus() }
    // This field leaves composition as soon as isExpanded turns false. The label is then cleared,
    // so a closed search never keeps stale filter text.
    DisposableEffect(Unit) {
        onDispose { state.label = "" }
    }
    BasicTextField(
        value = state.label,
        onValueChange = { s ->
            state.label = buildString {
                // Example: if the set held a, b and 1, typing "a-b 1" would store "AB1". Input
                // with no allowed characters stores an empty string.
                s.forEach { c ->
                    if (lettersAndDigits.contains(c)) append(c)
                }
            }.uppercase()
        },
        modifier = modifier.focusRequester(focusRequester),
        textStyle = AppTheme.typography.bodySmall.medium().copy(
            color = AppTheme.colors.textPrimary,
        ),
        maxLines = 1,
        decorationBox = { innerTextField ->
            if (state.label.isEmpty()) {
                // The placeholder is drawn only while the label is empty. innerTextField is always
                // invoked so the cursor and input remain present beside it.
                Text(
                    text = stringResource(R.string.search),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.bodySmall,
                )
            }
            innerTextField.invoke()
        },
        cursorBrush = SolidColor(AppTheme.colors.primary),
    )
}

// Sort types: 1 and 2 sort by coin type, 3 and 4 sort by APY (up and down).
@Composable
private fun SortHeader(state: TopicUiState, modifier: Modifier = Modifier) {
    // A tap on the header outside the two sort controls only closes search.
    Box(
        modifier = modifier
            .clickable { closeSearchIfOpen(state) },
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .singleClickable {
                    // The coin-type control moves 2 to 1, 1 to 4, and any other value, including 3
                    // and 4, to 2. Starting from 0, successive taps give 2, then 1, then 4.
                    state.sortType = when (state.sortType) {
                        1 -> 4
                        2 -> 1
                        else -> 2
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.coin_type),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.caption,
            )
            // The coin-type arrow points up for 1 and down for 2, and is neutral for every other
            // value.
            ResourceImage(
                when (state.sortType) {
                    1 -> R.drawable.ic_quotation_sort_up
                    2 -> R.drawable.ic_quotation_sort_down
                    else -> R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp),
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .singleClickable {
                    // The APY control sets 3 when the current value is 4 and sets 4 from any other
                    // value. A first tap after a coin-type sort therefore always picks 4.
                    state.sortType = if (state.sortType == 4) 3 else 4
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.apy),
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption,
            )
            // The APY arrow points up for 3 and down for 4, and is neutral otherwise, so at most
            // one of the two arrows is active at a time.
            ResourceImage(
                when (state.sortType) {
                    3 -> R.drawable.ic_quotation_sort_up
                    4 -> R.drawable.ic_quotation_sort_down
                    else -> R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp),
            )
        }
    }
}

/**
 * Public entry that forwards the ViewModel and back callback to the private screen. Callers can
 * pass their own model, or let viewModel() supply one from the current owner.
 */
@Composable
fun showTopicScreen(
    model: FixedInvestTopicViewModel = viewModel(),
    onBack: () -> Unit,
) {
    FixedInvestTopicScreen(model, onBack)
}

/**
 * One product row: the asset, its APY (a range when the products differ) and, logged in, the spot
 * balance (masked while assets are hidden). A tap runs onClick.
 */
@Composable
private fun ProductItem(
    product: FixedInvestProduct,
    onClick: () -> Unit,
    model: FixedInvestTopicViewModel = viewModel(),
) {
    // Each APY value goes through toPercent, roundDown(2) and stripTrailingZeros before filling
    // the percent placeholder.
    val minApy = stringResource(
        id = R.string.percent_with_placeholder,
        product.minApy.toPercent().roundDown(2).stripTrailingZeros()
    )
    // Copied into a local val so the null check below can smart-cast it. When it is null only the
    // minimum is shown; otherwise the text is "min - max".
    val maxApy = product.maxApy
    InvestAssetListItem(
        assetInfo = product.asset,
        apy = if (maxApy == null) {
            minApy
        } else {
            minApy + " - " + stringResource(
                id = R.string.percent_with_placeholder,
                maxApy.toPercent().roundDown(2).stripTrailingZeros()
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickableFastFilterAndCheckLogin { onClick() },
        myAssets = if (product.myAssets.isZero()) {
            ""
        } else {
            // myAssets stays an empty string for a zero balance. Otherwise the placeholder gets
            // either six asterisks or the balance with trailing zeros stripped. The default
            // viewModel() comes from the same owner as the screen's model, so this masking follows
            // the same hide-assets setting as the header.
            stringResource(
                id = R.string.my_assets_with_placeholder,
                if (model.getHideAssets()) "******" else product.myAssets.stripTrailingZeros()
            )
        }
    )
}

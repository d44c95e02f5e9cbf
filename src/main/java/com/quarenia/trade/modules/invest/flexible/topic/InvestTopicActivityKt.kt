/*
 * Builds the flexible-investment screen in Compose: a collapsing header with an asset summary sits
 * above a searchable, sortable product list, with an action bar overlaid on top. InvestTopicScreen
 * reads everything from InvestTopicViewModel. It hands the shared InvestProductListState to each
 * child, and the children change its isSearchMode, keyword, matchSpotAssets and sortType fields
 * directly. The toolbar's height and collapse progress drive three values: how far the background
 * image shifts, whether the action bar is opaque, and whether its title shows. Many tap targets
 * call exitSearchMode first, and leaving search mode removes the text field, whose disposal clears
 * the keyword.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.setValue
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
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.numeric
import com.quarenia.composeui.widget.ResImage
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarState
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.reward.component.PendingRewardTip
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DigitUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.utils.extensions.compose.noRippleClickable
import com.quarenia.trade.utils.extensions.compose.rememberDebounceClick
import com.quarenia.trade.utils.extensions.profitColor
import com.quarenia.trade.widget.compose.LoadingEmpty
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonCheckBox
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils
import com.quarenia.uicommon.extension.signPrefix

/**
 * Root composable. The view model defaults to viewModel(), which scopes it to the current
 * ViewModelStoreOwner, so callers usually pass only onBack, which the action bar's back button
 * calls.
 */
@Composable
internal fun InvestTopicScreen(
    viewModel: InvestTopicViewModel = viewModel(),
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // ImmersionBarUtils gives the status bar height in pixels, and the current density converts it
    // to dp. It offsets the header spacer, the header title and the action bar so their content
    // sits below the status bar.
    val statusBarHeight = with(LocalDensity.current) {
        ImmersionBarUtils.getStatusBarHeight(context).toDp()
    }
    val state = rememberCollapsingToolbarState()
    // Pixels the header has scrolled away, computed as maxHeight minus current height. It is held
    // as state so the drawBehind lambda reads it and redraws the background as the toolbar moves.
    var scrollHeight by remember { mutableIntStateOf(0) }
    // True as soon as the header has scrolled at all. It switches the action bar background from
    // transparent to opaque, with no animation.
    var isCollapsed by remember { mutableStateOf(false) }
    // True only while the toolbar is fully collapsed. It shows the title in the action bar.
    var showTitle by remember { mutableStateOf(false) }
    // Derived from progress, so it changes only when the value reaches or leaves exactly 0f, not
    // on every scroll frame.
    val isFullyCollapsed by remember { derivedStateOf { state.toolbarState.progress == 0f } }
    // Fades the top background image out over 300 ms when the toolbar fully collapses. It fades
    // back in as soon as the toolbar expands even slightly.
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (isFullyCollapsed) 0f else 1f,
        animationSpec = tween(durationMillis = 300),
        label = "backgroundAlpha"
    )

    // Runs once for the screen's lifetime. snapshotFlow emits the current height at once and then
    // on each change, so the three state values are already correct on the first frame. Example:
    // maxHeight 600 px and height 450 px give scrollHeight 150 and isCollapsed true. showTitle
    // stays false until progress reaches 0.
    LaunchedEffect(Unit) {
        snapshotFlow { state.toolbarState.height }
            .collect { height ->
                scrollHeight = state.toolbarState.maxHeight - height
                isCollapsed = scrollHeight > 0
                showTitle = state.toolbarState.progress == 0f
            }
    }

    // Keyed on the summaries value, so it runs again whenever the view model exposes a new
    // summaries reference. Null means nothing is logged. Otherwise both metrics events fire only
    // if at least one summary has incEqStatus PENDING.
    LaunchedEffect(viewModel.summaries) {
        val list = viewModel.summaries ?: return@LaunchedEffect
        if (list.any { it.incEqStatus == "PENDING" }) {
            MetricsUtil.logEvent(1079)
            MetricsUtil.logAnalyticsEvent(1080)
        }
    }

    // Box stacks its children in order, so the action bar declared after the scaffold is drawn on
    // top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // Loaded as a bitmap rather than a painter because drawBehind needs its pixel width and
        // height to scale it.
        val image = ImageBitmap.imageResource(R.drawable.img_assets_top_bg)
        // The header shrinks as the body scrolls and reports its height through state. The
        // drawBehind paints behind both header and body, shifted up by scrollHeight and faded by
        // backgroundAlpha. Taps on the header content leave search mode.
        CollapsingToolbarScaffold(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // The image is scaled to the full width while keeping its aspect ratio.
                    // Example: a 750x900 image on a 1080 px wide screen gives a ratio of 1.2 and a
                    // drawn height of 1296 px.
                    val imageRatio = image.height.toFloat() / image.width
                    val width = size.width
                    val height = imageRatio * width
                    // The top background scrolls up with the collapsing header
                    drawImage(
                        image = image,
                        dstOffset = IntOffset(0, -scrollHeight),
                        dstSize = IntSize(width.toInt(), height.toInt()),
                        alpha = backgroundAlpha,
                    )
                },
            state = state,
            scrollMode = CollapsingToolbarScrollMode.ExitUntilCollapsed,
            header = {
                Spacer(modifier = Modifier.height(56.dp + statusBarHeight))
                CollapseHeader(
                    isLogin = viewModel.isLogin,
                    isHideAssetsData = viewModel.isHideAssetsData(),
                    totals = viewModel.assetTotals,
                    listState = viewModel.productListState,
                    statusBarHeight = statusBarHeight,
                    onToggleHideAssetsData = { viewModel.toggleHideAssetsData() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { exitSearchMode(viewModel.productListState) }
                        .parallax(1f)
                )
            },
            body = {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The search row gets its own vertical scroll state. Tapping its background
                    // leaves search mode, and tapping the search pill enters it.
                    ProductTitleAndSearch(
                        listState = viewModel.productListState,
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    )
                    // Only logged-in users get the spot-asset match filter, just as only they see
                    // the asset overview in the header.
                    if (viewModel.isLogin) {
                        ProductMatch(
                            listState = viewModel.productListState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 11.dp, end = 16.dp)
                        )
                    }
                    // Same PENDING check as the analytics effect above. A null summaries list
                    // counts as no pending orders and hides the tip.
                    val summaries = viewModel.summaries
                    val hasPendingOrders = summaries?.any { it.incEqStatus == "PENDING" } ?: false
                    if (hasPendingOrders) {
                        // Tapping the tip only records metrics here. Expanding it goes through the
                        // view model.
                        PendingRewardTip(
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            onClick = {
                                MetricsUtil.logEvent(1081)
                                MetricsUtil.logAnalyticsEvent(1082)
                            },
                            onExpandClick = { viewModel.expandPendingTip() }
                        )
                    }
                    // Fixed 22 dp row holding the two sort toggles, placed directly above the
                    // list.
                    SortHeader(
                        listState = viewModel.productListState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .height(22.dp)
                    )

                    // With no products the LazyColumn is not composed at all, so its scroll state
                    // and the sort effect below are created again when products reappear.
                    if (viewModel.productListState.products.isEmpty()) {
                        LoadingEmpty(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 80.dp)
                                .verticalScroll(rememberScrollState())
                        )
                    } else {
                        // Remembered inside the non-empty branch, so the list returns to the top
                        // whenever it goes empty and comes back.
                        val listState = rememberLazyListState()
                        // Jumps back to the first row whenever sortType changes, so the user sees
                        // the top of the newly sorted list. The first emission only scrolls a list
                        // that is already at the top.
                        LaunchedEffect(Unit) {
                            snapshotFlow { viewModel.productListState.sortType }
                                .collect { listState.scrollToItem(0) }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 8.dp),
                            state = listState,
                            contentPadding = PaddingValues(bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            val products = viewModel.productListState.products
                            // Rows are keyed by id so they keep their identity when the list is
                            // sorted again. A Compose LazyColumn throws if two items share a key,
                            // so ids must be unique within products.
                            items(products, key = { it.id }) { item ->
                                ProductItemContent(
                                    item = item,
                                    context = context,
                                    onClick = { exitSearchMode(viewModel.productListState) }
                                )
                            }
                        }
                    }
                }
            }
        )

        // Overlays the scaffold. Its title is blank until the toolbar fully collapses, and then it
        // stands in for the header's large title. The background modifier comes before the status
        // bar padding, so once scrolled the opaque colour also covers the area behind the status
        // bar.
        CommonActionBar(
            title = if (showTitle) stringResource(R.string.flexible_investment) else "",
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = rememberDebounceClick {
                        // Search mode is left before the help guide is shown, as with the other
                        // taps on this screen.
                        exitSearchMode(viewModel.productListState)
                        HelpGuideDialog.showHelpGuide(context, 9)
                    }
                )
            ),
            modifier = Modifier
                .background(
                    AppTheme.colors.background.copy(alpha = if (isCollapsed) 1f else 0f)
                )
                .padding(top = statusBarHeight)
                .clickable { exitSearchMode(viewModel.productListState) }
        )
    }
}

/**
 * Content of the expanded header: a large title, a tip line, a video-introduction chip and, for
 * logged-in users, the asset Overview card. The 28 dp bottom padding counts toward the header's
 * measured height, so it scrolls away with the header.
 */
@Composable
private fun CollapseHeader(
    isLogin: Boolean,
    isHideAssetsData: Boolean,
    totals: InvestAssetTotals,
    listState: InvestProductListState,
    statusBarHeight: Dp,
    onToggleHideAssetsData: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(modifier = modifier.padding(bottom = 28.dp)) {
        // Large title that the action bar title replaces once the header is fully collapsed.
        Text(
            text = stringResource(R.string.flexible_investment),
            modifier = Modifier.padding(start = 24.dp, top = 56.dp + statusBarHeight, end = 24.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleLarge.bold()
        )

        Text(
            text = stringResource(R.string.invest_topic_tips),
            modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.labelSmall
        )

        Row(
            modifier = Modifier
                .padding(start = 24.dp)
                .height(24.dp)
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(6.dp))
                .noRippleClickable {
                    // Video data is looked up by a fixed key, and when it returns null the tap
                    // does nothing. Otherwise buildVideoUrl combines its video, cover and
                    // subtitle, and CommonHybridActivity opens the result.
                    val response = VideoUtils.getVideoData("investment_topic_top")
                    if (response != null) {
                        val intent = VideoUtils.buildVideoUrl(
                            response.video,
                            response.cover,
                            response.subtitle
                        )
                        CommonHybridActivity.jump(context, intent)
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the label share the textLink tint, so the chip reads as a link.
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_video_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textLink)
            )
            Text(
                text = stringResource(R.string.video_introduction),
                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                color = AppTheme.colors.textLink,
                style = AppTheme.typography.bodySmall.medium()
            )
        }

        // Logged-out users get no asset summary, and the header then ends after the video chip.
        if (isLogin) {
            Overview(
                totals = totals,
                listState = listState,
                isHideAssetsData = isHideAssetsData,
                onToggleHideAssetsData = onToggleHideAssetsData,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
        }
    }
}

/**
 * Card summarising the user's holdings: total amount, income and total income, with labels
 * carrying totals.unit. Tapping the card leaves search mode and switches MainActivity to its
 * invest tab. The eye icon instead toggles masking through onToggleHideAssetsData.
 */
@Composable
private fun Overview(
    totals: InvestAssetTotals,
    listState: InvestProductListState,
    isHideAssetsData: Boolean,
    onToggleHideAssetsData: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 108.dp)
            .background(AppTheme.colors.card, RoundedCornerShape(12.dp))
            .noRippleClickable {
                exitSearchMode(listState)
                MainActivity.jumpToTab(context, "invest")
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.my_invest_with_unit, totals.unit),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall
                )
                // A 24 dp touch target around a 16 dp icon. It has its own noRippleClickable, so
                // tapping here toggles masking instead of going through the card's navigation.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable {
                            exitSearchMode(listState)
                            onToggleHideAssetsData()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon follows the masking state and shows eyes-off while values are
                    // hidden.
                    Image(
                        painter = painterResource(
                            if (isHideAssetsData) R.drawable.ic_uniform_stroke_eyes_off_s24
                            else R.drawable.ic_uniform_stroke_eyes_on_s24
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Masking takes priority. In inspection mode (previews) the raw string is shown,
                // which skips DigitUtils. Otherwise the amount is comma-formatted.
                Text(
                    text = if (isHideAssetsData) "******"
                    else if (LocalInspectionMode.current) totals.totalAmount
                    else DigitUtils.formatWithComma(totals.totalAmount),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.titleMedium.bold()
                )
                // The signPrefix result goes in front of the comma-formatted income, and
                // profitColor supplies its colour. Masked values use the primary text colour, and
                // previews use the brand colour.
                Text(
                    text = if (isHideAssetsData) "******"
                    else if (LocalInspectionMode.current) totals.income
                    else totals.income.signPrefix() + DigitUtils.formatWithComma(totals.income),
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (isHideAssetsData) AppTheme.colors.textPrimary
                    else if (LocalInspectionMode.current) AppTheme.colors.brand
                    else totals.income.profitColor(),
                    style = AppTheme.typography.bodyMedium.numeric()
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
            ) {
                Text(
                    text = stringResource(
                        R.string.invest_asset_total_income_with_unit,
                        totals.unit
                    ),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall
                )
                // Same masking and preview rules as income, but the colour stays textPrimary
                // whatever the sign.
                Text(
                    text = if (isHideAssetsData) "******"
                    else if (LocalInspectionMode.current) totals.totalIncome
                    else totals.totalIncome.signPrefix() + DigitUtils.formatWithComma(totals.totalIncome),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyMedium.medium().numeric()
                )
            }
        }
        // Arrow aligned to the Box's top-end corner, drawn over the column as a hint that the card
        // navigates.
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp, end = 20.dp)
                .size(16.dp)
                .align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
        )
    }
}

/**
 * Checkbox row that sets listState.matchSpotAssets. In search mode the box is disabled and drawn
 * unchecked whatever the stored flag says. Because the flag itself is untouched, its state shows
 * again once search mode ends.
 */
@Composable
private fun ProductMatch(
    listState: InvestProductListState,
    modifier: Modifier = Modifier
) {
    // Tapping the row outside the box only leaves search mode and does not toggle the flag.
    Row(
        modifier = modifier.clickable { exitSearchMode(listState) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonCheckBox(
            checked = listState.matchSpotAssets && !listState.isSearchMode,
            onCheckedChange = {
                exitSearchMode(listState)
                listState.matchSpotAssets = it
            },
            modifier = Modifier
                .size(24.dp)
                .padding(5.dp),
            enabled = !listState.isSearchMode,
            checkedPainter = painterResource(R.drawable.ic_uniform_fill_multi_ticked_s24),
            uncheckedPainter = painterResource(R.drawable.ic_uniform_stroke_rectangle_s24),
            uncheckedColor = AppTheme.colors.textSecondary
        )

        Text(
            text = stringResource(R.string.match_my_spot_assets),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodySmall
        )
    }
}

/**
 * Row with the all-products title at the start and a search pill at the end. While
 * listState.isSearchMode is true, the pill takes a fixed 120 dp width and hosts
 * SearchModeTextField. Otherwise it wraps a search placeholder.
 */
@Composable
private fun ProductTitleAndSearch(
    listState: InvestProductListState,
    modifier: Modifier = Modifier
) {
    val focusRequester = FocusRequester()
    // The clear button appears only while searching with a non-empty keyword. derivedStateOf
    // limits recomposition to changes of that combined result.
    val showClear by remember {
        derivedStateOf { listState.isSearchMode && listState.keyword.isNotEmpty() }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                // Tapping the row outside the pill leaves search mode. That disposes the text
                // field and so clears the keyword.
                if (listState.isSearchMode) {
                    listState.isSearchMode = false
                }
            }
    ) {
        Text(
            text = stringResource(R.string.all_products),
            modifier = Modifier.align(Alignment.CenterStart),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleSmall.medium()
        )
        Row(
            modifier = Modifier
                .then(if (listState.isSearchMode) Modifier.width(120.dp) else Modifier)
                .background(AppTheme.colors.searchBackground, RoundedCornerShape(40.dp))
                .clickable {
                    // Tapping the pill enters search mode. Once search mode is on, the tap changes
                    // nothing here.
                    if (!listState.isSearchMode) {
                        listState.isSearchMode = true
                    }
                }
                .padding(horizontal = 16.dp)
                .height(32.dp)
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_search_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )

            // The text field exists only in search mode. Removing it on exit runs its
            // DisposableEffect, which empties the keyword.
            if (listState.isSearchMode) {
                SearchModeTextField(
                    listState = listState,
                    focusRequester = focusRequester,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp)
                )
            } else {
                Text(
                    text = stringResource(R.string.search),
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.bodyMedium
                )
            }

            // Clearing sets the keyword to an empty string but keeps search mode, so the field
            // stays open and shows its placeholder again.
            if (showClear) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable { listState.keyword = "" },
                    colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary)
                )
            }
        }
    }
}

/**
 * Single-line keyword input bound to listState.keyword. It asks for focus after composing, accepts
 * only the characters of a string resource, and clears the keyword when it leaves composition.
 */
@Composable
private fun SearchModeTextField(
    listState: InvestProductListState,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The allowed characters are read from the string resource into a set once per composition of
    // the field, so each keystroke only does set lookups.
    val allowedChars = remember {
        context.getString(R.string.coin_filter_letters_digits).toSet()
    }
    // SideEffect runs after every successful composition of this field, so focus is requested as
    // soon as search mode shows it.
    SideEffect {
        focusRequester.requestFocus()
    }
    // Runs when the field leaves composition, which happens when search mode ends. It resets the
    // keyword so the next search starts empty.
    DisposableEffect(Unit) {
        onDispose {
            listState.keyword = ""
        }
    }
    // Filtering happens before upper-casing, so a character survives only if the set holds it in
    // the case it was typed. Input made only of disallowed characters becomes an empty keyword.
    BasicTextField(
        value = listState.keyword,
        onValueChange = { keyword ->
            // Keep only the allowed characters and show them upper-cased
            listState.keyword = keyword.filter { allowedChars.contains(it) }.uppercase()
        },
        modifier = modifier.focusRequester(focusRequester),
        textStyle = AppTheme.typography.bodyMedium.medium().copy(color = AppTheme.colors.textPrimary),
        maxLines = 1,
        cursorBrush = SolidColor(AppTheme.colors.brand),
        decorationBox = { innerTextField ->
            if (listState.keyword.isEmpty()) {
                // Placeholder shown only while the keyword is empty. innerTextField is still
                // composed after it, so the input area stays in place.
                Text(
                    text = stringResource(R.string.search),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.bodyMedium
                )
            }
            innerTextField()
        }
    )
}

/**
 * Two sort toggles share the single listState.sortType: 0 is unsorted, 1 and 2 belong to coin
 * type, 3 and 4 to APY. Because both write the same field, choosing one column drops the other
 * column's order.
 */
@Composable
private fun SortHeader(
    listState: InvestProductListState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.clickable {
            exitSearchMode(listState)
        }
    ) {
        // Coin sort cycles: unsorted -> descending -> ascending -> unsorted
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .noRippleClickable {
                    // From 0, 3 or 4 a tap gives 2, so switching over from an APY sort starts the
                    // coin sort at the sort-down state. Example: 3 -> 2 -> 1 -> 0.
                    listState.sortType = when (listState.sortType) {
                        1 -> 0
                        2 -> 1
                        else -> 2
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.coin_type),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.bodySmall
            )
            // The icon shows up for 1, down for 2, and the default icon for any other value,
            // including the APY sorts.
            ResImage(
                when (listState.sortType) {
                    1 -> R.drawable.ic_quotation_sort_up
                    2 -> R.drawable.ic_quotation_sort_down
                    else -> R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp)
            )
        }
        // APY sort cycles: unsorted -> descending -> ascending -> unsorted
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .noRippleClickable {
                    // Mirror of the coin toggle on values 3 and 4: from 0, 1 or 2 a tap gives 4.
                    // Example: 1 -> 4 -> 3 -> 0.
                    listState.sortType = when (listState.sortType) {
                        3 -> 0
                        4 -> 3
                        else -> 4
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.apy),
                color = AppTheme.colors.textTertiary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodySmall
            )
            // Up for 3, down for 4. A coin sort leaves this icon at its default.
            ResImage(
                when (listState.sortType) {
                    3 -> R.drawable.ic_quotation_sort_up
                    4 -> R.drawable.ic_quotation_sort_down
                    else -> R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp)
            )
        }
    }
}

/**
 * Shared by many tap handlers on this screen. It writes isSearchMode only when it is true. Setting
 * it false removes SearchModeTextField, whose disposal clears the keyword.
 */
private fun exitSearchMode(listState: InvestProductListState) {
    if (listState.isSearchMode) {
        listState.isSearchMode = false
    }
}

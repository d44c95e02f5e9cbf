/*
 * Shows the pledge borrowing screen: a collapsing header over a scroll-linked background image,
 * pull-to-refresh, and lists of the user's loans, loanable assets and collateral assets.
 * PledgeTopicScreen reads every list and flag through PledgeTopicViewModel getters backed by
 * Compose state, so the sections recompose when the view model updates them. A snapshotFlow on the
 * toolbar height turns collapse progress into local state that shifts the drawn background and
 * switches the overlaid action bar between transparent and opaque. Item clicks open definition
 * dialogs, other activities or a hybrid page, or post a login request on EventBus.
 */
package com.quarenia.trade.modules.pledge.topic

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.DangerColor
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScaffold
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarScrollMode
import com.quarenia.composeui.widget.collaspingtoolbar.rememberCollapsingToolbarScaffoldState
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.event.account.NeedLoginEvent
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeCollateralAsset
import com.quarenia.trade.model.pledge.PledgeLoanableAsset
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.pledge.loan.PledgeLoanActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.trade.utils.extensions.compose.rememberSingleClick as rememberSafeClick
import com.quarenia.trade.utils.extensions.compose.singleClickable as safeClickable
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonText
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.lt
import com.quarenia.uicommon.extension.lte
import com.quarenia.uicommon.extension.round
import com.quarenia.uicommon.extension.toDisplayString
import com.quarenia.uicommon.extension.toPercentValue
import com.quarenia.uicommon.utils.StringResources
import org.greenrobot.eventbus.EventBus

/**
 * Hosts PledgeTopicScreen and hands it finish() as the back action, so the action bar's back icon
 * closes this activity.
 */
class PledgeTopicActivity : BaseComposeActivity() {

    companion object {
        /**
         * Launches with a bare intent; the screen needs no extras because the view model loads all
         * of its data itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PledgeTopicActivity::class.java))
        }
    }

    @Composable
    override fun ComposeContentView() {
        val onBack: () -> Unit = { finish() }
        PledgeTopicScreen(
            onBack = onBack
        )
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }
}


/**
 * Builds the whole screen. The default viewModel() argument gives the activity-scoped
 * PledgeTopicViewModel, so its lists and flags outlive configuration changes, while the plain
 * remember state below is created again on recreation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PledgeTopicScreen(model: PledgeTopicViewModel = viewModel(),
                              onBack: () -> Unit) {
    val context = LocalContext.current
    // Converts the status bar height from pixels to dp with the current density; it pads the
    // action bar and is added to the 56 dp offsets in the toolbar Spacer and the header title.
    val statusBarHeight = with(LocalDensity.current) {
        ImmersionBar.getStatusBarHeight(context).toDp()
    }
    // Shared toolbar state: the scaffold drives its heights and progress, and the LaunchedEffect
    // below reads them.
    val state = rememberCollapsingToolbarScaffoldState()

    // Pixels of the toolbar already collapsed; the drawBehind block shifts the background up by
    // this amount.
    var scrollHeight by remember { mutableIntStateOf(0) }
    // isCollapsed controls the action bar background and showTitle its title; the collector always
    // sets both to the same value.
    var isCollapsed by remember { mutableStateOf(false) }
    var showTitle by remember { mutableStateOf(false) }

    // derivedStateOf turns the continuous progress into a boolean, so readers are notified only
    // when the toolbar reaches or leaves full collapse, not on every pixel of scroll.
    val isFullyCollapsed by remember { derivedStateOf { state.toolbarState.progress == 0f } }
    // Fades the top background out over 300 ms once the toolbar is fully collapsed and back in on
    // expansion, while the action bar background switches instantly.
    val backgroundAlpha by animateFloatAsState(
        if (isFullyCollapsed) 0f else 1f,
        tween(300), label = "backgroundAlpha"
    )

    // Follows the toolbar height to move the top background and toggle the action bar
    LaunchedEffect(Unit) {
        // The height and the maximum are observed, and progress is read inside the collector.
        // Progress follows the height, so every collapse step still updates the offset, the action
        // bar background and the title. The maximum counts too: a height restored after
        // recreation stays the same when the layout sets the bounds.
        snapshotFlow { state.toolbarState.height to state.toolbarState.maxHeight }.collect { (height, maxHeight) ->
            val progress = state.toolbarState.progress
            // The background moves up by the part of the toolbar already collapsed, the maximum
            // height minus the current height. With a maximum of 400 px and height 175 px, the
            // image shifts up by 400 - 175 = 225 px. Full expansion gives no shift.
            scrollHeight = maxHeight - height
            // Progress is compared with exactly 0, so a toolbar even one pixel short of full
            // collapse keeps the action bar transparent and its title hidden.
            isCollapsed = progress == 0f
            showTitle = progress == 0f
        }
    }

    // Children are drawn in order, so the action bar declared after the refresh box sits on top of
    // the scrolling content.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // Loaded as a bitmap rather than placed as an image composable so drawBehind can draw it
        // at any offset and size.
        val topBackground = ImageBitmap.imageResource(R.drawable.img_assets_top_bg)

        // Pull-to-refresh wraps the whole scaffold, and its spinner state comes only from
        // model.isLoading().
        PullToRefreshBox(
            isRefreshing = model.isLoading(),
            onRefresh = { model.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            // The body scrolls, and with ExitUntilCollapsed the toolbar shrinks as it does; the
            // same state object is read by the collector above.
            CollapsingToolbarScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind {
                        val width = size.width.toInt()
                        // Scales the image to the full canvas width and keeps its aspect ratio: a
                        // 1080 x 600 bitmap on a 1440 px wide canvas gets height 600 / 1080 * 1440
                        // = 800 px. The height is turned into a Float first so the ratio is not
                        // cut to zero by integer division.
                        val dstSize = IntSize(
                            width,
                            (topBackground.height.toFloat() / topBackground.width * size.width).toInt()
                        )
                        // Draws at a negative y offset so the image slides up with the collapse;
                        // scrollHeight and backgroundAlpha are read inside the draw lambda, so
                        // their changes redraw the background.
                        drawImage(
                            image = topBackground,
                            dstOffset = IntOffset(0, -scrollHeight),
                            dstSize = dstSize,
                            alpha = backgroundAlpha
                        )
                    },
                state = state,
                scrollStrategy = CollapsingToolbarScrollMode.ExitUntilCollapsed,
                toolbar = {
                    Spacer(Modifier.height(56.dp + statusBarHeight))
                    CollapseHeader(
                        statusBarHeight,
                        Modifier
                            .fillMaxWidth()
                            .parallax(1f)
                    )
                },
                body = {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 24.dp)
                    ) {
                        // The loans pager is shown only for a logged-in user with at least one
                        // account holding a position, so it never receives an empty list; logout
                        // clears that list.
                        if (model.isLoggedIn() && model.getAccountsWithPosition().isNotEmpty()) {
                            MyLoansSection(
                                model.getAccountsWithPosition(),
                                model.isHideAssetsData(),
                                { model.toggleHideAssetsData() },
                                modifier = Modifier.padding(top = 12.dp)
                            )
                        }

                        // The VIP level is passed so each row can show the user's tag; it is null
                        // until the lookup succeeds and again after logout.
                        LoanableAssetsSection(
                            model.getLoanableAssets(),
                            model.getVipLevel(),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        )

                        // Collateral assets arrive already sorted by the view model, highest
                        // collateral ratio first with ties broken by asset name.
                        CollateralAssetsSection(
                            model.getCollateralAssets(),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        )
                    }
                }
            )
        }

        // The title stays empty until showTitle is set at full collapse, and the background jumps
        // between alpha 0 and 1 of the screen background color with no animation; the help icon
        // click goes through rememberSafeClick.
        CommonActionBar(
            title = if (showTitle) stringResource(R.string.borrowing) else "",
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = rememberSafeClick { HelpGuideDialog.showHelpGuide(context, 13) }
                )
            ),
            modifier = Modifier
                .background(
                    AppTheme.colors.background.copy(alpha = if (isCollapsed) 1f else 0f)
                )
                .padding(top = statusBarHeight)
        )
    }
}

/**
 * Expanded header content: title, subtitle and a video introduction chip. The title's top padding
 * of 56 dp plus the status bar height matches the toolbar Spacer, placing the title below the band
 * the overlaid action bar covers.
 */
@Composable
private fun CollapseHeader(
    statusBarHeight: Dp,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(modifier.padding(bottom = 28.dp)) {
        Text(
            text = stringResource(R.string.borrowing),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 56.dp + statusBarHeight,
                end = 24.dp
            ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline.bold()
        )

        Text(
            text = stringResource(R.string.pledge_subtitle),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 4.dp,
                end = 24.dp,
                bottom = 8.dp
            ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.subtitle
        )

        // The whole bordered chip is the tap target through safeClickable, not only its text.
        Row(
            Modifier
                .padding(start = 24.dp)
                .height(24.dp)
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(6.dp))
                .safeClickable {
                    // The video data is looked up by key on every click; when none is found the
                    // click does nothing.
                    val data = VideoUtils.getVideoData("pledge_topic_top")
                    if (data != null) {
                        // Opens the video in a hybrid page whose URL is built from the video,
                        // cover and subtitle fields.
                        CommonHybridActivity.jump(
                            context,
                            VideoUtils.buildVideoUrl(data.video, data.cover, data.subtitle)
                        )
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_video_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textHint)
            )

            Text(
                text = stringResource(R.string.video_introduction),
                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                color = AppTheme.colors.textHint,
                style = AppTheme.typography.caption.medium()
            )
        }
    }
}

/**
 * Lists collateral assets in the order given, under a header row whose discount-rate label opens a
 * definition dialog. Rows are emitted with forEach in a plain Column inside the parent's
 * verticalScroll, so every row is composed at once.
 */
@Composable
private fun CollateralAssetsSection(
    list: List<PledgeCollateralAsset>,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(modifier) {
        Text(
            text = stringResource(R.string.pledge_pledgeable_assets),
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleMedium.medium()
        )

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.coin_type),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.caption
            )

            CommonText(
                stringResource(R.string.discount_rate),
                AppTheme.typography.caption,
                AppTheme.colors.textTertiary,
                Modifier.safeClickable {
                    // Title and body come from StringResources when the label is tapped, not from
                    // stringResource during composition.
                    DialogUtil.showDefinitionDialogWithFastClickFilter(
                        context,
                        StringResources.getString(R.string.discount_rate),
                        StringResources
                            .getString(R.string.pledge_discount_rate_definition),
                    )
                }
            )
        }

        Spacer(Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            list.forEach { CollateralAssetItem(it) }
        }
    }
}

@Composable
private fun CollateralAssetItem(asset: PledgeCollateralAsset, modifier: Modifier = Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            CoinIcon(asset.asset, 24.dp)

            Text(
                text = asset.asset,
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.medium()
            )
        }

        // The ratio goes through toPercentValue before round(2), so the two decimal places apply
        // to the percent figure shown with the trailing %.
        Text(
            text = asset.collateralRatio
                .toPercentValue()
                .round(2)
                .toDisplayString() + "%",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.medium()
        )
    }
}

/**
 * Lists loanable assets and wires each row's rate label to a definition dialog and its loan button
 * to the loan screen, keeping navigation out of the row itself.
 */
@Composable
private fun LoanableAssetsSection(
    list: List<PledgeLoanableAsset>,
    vipLevel: Int?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(modifier) {
        Text(
            text = stringResource(R.string.pledge_loanable_assets),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleMedium.medium()
        )

        Spacer(Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Login is checked through UserSession when the button is tapped, not through the view
            // model's state; a logged-out user causes a NeedLoginEvent to be posted on EventBus
            // instead of opening PledgeLoanActivity with the asset name.
            list.forEach { asset ->
                LoanableAssetItem(
                    asset,
                    vipLevel,
                    onDailyRateClick = {
                        DialogUtil.showDefinitionDialogWithFastClickFilter(
                            context,
                            StringResources.getString(R.string.margin_loan_rate),
                            StringResources
                                .getString(R.string.pledge_daily_rate_definition),
                        )
                    },
                    onLoanClick = {
                        if (UserSession.isLoggedIn()) PledgeLoanActivity.start(context, asset.asset)
                        else EventBus.getDefault().post(NeedLoginEvent())
                    },
                )
            }
        }
    }
}

/**
 * One loanable asset row: coin and name on the left, and on the right the daily rate with an
 * optional VIP tag plus a loan button. Both click actions arrive as callbacks from the section.
 */
@Composable
private fun LoanableAssetItem(
    asset: PledgeLoanableAsset,
    vipLevel: Int?,
    onDailyRateClick: () -> Unit,
    onLoanClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            CoinIcon(asset.asset, 24.dp)

            Text(
                text = asset.asset,
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.medium()
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.End) {
                // The rate label is the tap target for the rate definition dialog.
                CommonText(
                    stringResource(R.string.margin_loan_rate),
                    AppTheme.typography.captionSmall,
                    AppTheme.colors.textSecondary,
                    Modifier.safeClickable { onDailyRateClick() }
                )

                Spacer(Modifier.height(4.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A tag needs a known level of 1 or more, and VipTagIcons must return a
                    // non-zero id; 0 is not a valid Android resource id, so painterResource is
                    // never called with it.
                    if (vipLevel != null && vipLevel >= 1) {
                        val icon = VipTagIcons.getIcon(vipLevel)
                        if (icon != 0) {
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(12.dp)
                                    .padding(end = 8.dp)
                            )
                        }
                    }

                    // dayRate goes through the same toPercentValue then round(2) chain as the
                    // collateral ratio.
                    Text(
                        text = asset.dayRate
                            .toPercentValue()
                            .round(2)
                            .toDisplayString() + "%",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyLarge.bold()
                    )
                }
            }

            // A minimum width of 64 dp keeps the button from shrinking to the width of a short
            // label.
            ActionButton(
                text = stringResource(R.string.loan),
                onClick = onLoanClick,
                modifier = Modifier.widthIn(min = 64.dp),
                textStyle = AppTheme.typography.caption.medium(),
                size = ButtonSizes.small
            )
        }
    }
}

/**
 * Shows the user's loan accounts as a horizontal pager of cards, with a header that opens the
 * pledge tab of MainActivity and an eye icon that toggles masking of amounts.
 */
@Composable
private fun MyLoansSection(
    list: List<PledgeAccount>,
    hideAsset: Boolean,
    onHideAssetClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.pledge_my_loans),
                modifier = Modifier.safeClickable { MainActivity.jumpTo(context, "pledge") },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.titleMedium.medium()
            )

            // The 24 dp box is the tap target around a 16 dp icon; the icon follows hideAsset,
            // which changes once the view model handles the toggle.
            Box(
                Modifier
                    .size(24.dp)
                    .safeClickable { onHideAssetClick() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        if (hideAsset) R.drawable.ic_uniform_stroke_eyes_off_s24
                        else R.drawable.ic_uniform_stroke_eyes_on_s24
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary)
                )
            }
        }

        // The page count comes from the list size; the caller never shows this section for an
        // empty list.
        val pagerState = rememberPagerState { list.size }
        // Swiping is turned off for a single account; the horizontal content padding leaves room
        // for neighboring cards at the edges, 8 dp apart.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 8.dp,
            userScrollEnabled = list.size > 1
        ) { page ->
            MyLoanCard(list[page], hideAsset, Modifier.fillMaxWidth())
        }

        // Page dots appear only for two or more accounts.
        if (list.size > 1) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The current page's dot is 8 x 4 dp in the accent color and the others 4 x 4 dp
                // in the border color: with three accounts on page 1 the widths read 4, 8, 4 dp.
                repeat(list.size) {
                    Box(
                        Modifier
                            .padding(horizontal = 2.dp)
                            .size(if (it == pagerState.currentPage) 8.dp else 4.dp, 4.dp)
                            .background(
                                color = if (it == pagerState.currentPage)
                                    AppTheme.colors.accent else AppTheme.colors.border,
                                shape = RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }
    }
}

/**
 * One loan account card. The current LTV picks both the text color and the displayed value; the
 * pending amount can be masked and, when visible, opens a debt and interest breakdown.
 */
@Composable
private fun MyLoanCard(
    account: PledgeAccount,
    hideAsset: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val position = account.position
    val currentLtv = position?.curLtv
    val initialLtv = account.initialLtv
    val warningLtv = account.warningLtv
    // A missing or zero current LTV uses the primary text color. Otherwise, with initialLtv 0.5
    // and warningLtv 0.7, a value of 0.5 or below is safe, 0.6 is warning, and 0.7 or above is
    // DangerColor because the warning test is strictly less than.
    val textColor = when {
        currentLtv != null && !currentLtv.isZero() -> when {
            currentLtv.lte(initialLtv) -> AppTheme.colors.safe
            currentLtv.lt(warningLtv) -> AppTheme.colors.warning
            else -> DangerColor
        }
        else -> AppTheme.colors.textPrimary
    }
    val pendingAmount = account.pendingAmount

    // The whole card opens the pledge tab; the pending amount inside it has its own click handler.
    Box(
        modifier
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .safeClickable { MainActivity.jumpTo(context, "pledge") }
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                CoinIcon(account.asset, 24.dp)

                Text(
                    text = account.asset,
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.medium()
                )
            }

            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.pending_amount),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )

                    Spacer(Modifier.height(4.dp))
                    // When hidden, the amount shows six asterisks and gets a plain Modifier with
                    // no click or underline, so the breakdown cannot be opened; otherwise it is
                    // rounded to 8 decimals and underlined as a tap target.
                    CommonText(
                        if (hideAsset) "******" else pendingAmount.round(8).toDisplayString(),
                        AppTheme.typography.amount.bold(),
                        AppTheme.colors.textPrimary,
                        if (hideAsset) Modifier
                        else Modifier.safeClickable {
                            // Debt and interest fall back to the string "0" when the account has
                            // no position.
                            PledgeAssetUtil.showPendingDetailDialog(
                                context,
                                StringResources.getString(R.string.pending_detail),
                                account.asset,
                                position?.debtAmount ?: "0",
                                position?.interestAmount ?: "0",
                            )
                        },
                        underline = !hideAsset
                    )
                }

                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = stringResource(R.string.pledge_current_ltv),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )

                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = when {
                            // Uses the same null-or-zero test as the color choice, so the
                            // placeholder always appears in the primary text color.
                            currentLtv != null && !currentLtv.isZero() -> currentLtv
                                .toPercentValue()
                                .round(2)
                                .toDisplayString() + "%"
                            else -> stringResource(R.string.double_dash_placeholder)
                        },
                        modifier = Modifier.height(24.dp),
                        color = textColor,
                        style = AppTheme.typography.body.medium()
                    )
                }
            }
        }

        // Aligned to the Box's top end, the arrow overlays the column instead of taking space in
        // it.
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
 * CommonText in the (text, style, colour, modifier) order this screen calls it in; underline draws
 * the text underlined (the clickable amounts).
 */
@Composable
private fun CommonText(
    text: String,
    style: androidx.compose.ui.text.TextStyle,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    underline: Boolean = false,
) {
    // The underline is added by copying the style with TextDecoration.Underline, so the rest of
    // the caller's style is kept.
    CommonText(
        text = text,
        modifier = modifier,
        style = if (underline) style.copy(textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline) else style,
        color = color,
    )
}

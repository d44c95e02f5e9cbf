/*
 * Builds the withdraw screen: a top bar, optional cooldown and notification banners, a tab row,
 * and a two-page pager for chain and local withdrawal. The selected tab index is derived from the
 * pager state, so tab clicks and swipes both drive the same pager. An amount passed out of the
 * chain page is kept in localInput, and the pager then scrolls to the local page. The local page
 * receives that amount and clears it through onLocalAmountConsumed. Auto-push notifications are
 * shown once per new list and then reported back through onAutoPushConsumed.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.SmallRoundedShape
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.tabrow.WithdrawTabRow
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.WithdrawChainContent
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.DurationText
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawPushNotificationBanner
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawSecurityCooldownBanner
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.showAnnouncementDialog
import com.quarenia.trade.modules.assets.spot.withdraw.screen.local.WithdrawLocalContent
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawNotification
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.EventTracker
import com.quarenia.trade.utils.extensions.compose.appClickable
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Hosts the withdraw screen and forwards loading and chain-selection callbacks from both pages to
 * the caller; chainName is both the title suffix and the asset passed to each page.
 */
@Composable
fun WithdrawContent(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    initialTab: Int = 0,
    chainName: String = "USDT",
    banner: DurationText? = null,
    maintenanceItem: AssetMaintenance.AssetMaintenanceUIItem? = null,
    autoPushNotificationsEvent: List<WithdrawNotification> = emptyList(),
    pushNotifications: List<WithdrawNotification> = emptyList(),
    onTitleClick: () -> Unit = {},
    onHelp: () -> Unit = {},
    onListRecord: () -> Unit = {},
    onLoadingChange: (Boolean) -> Unit = {},
    onChainSelected: (WithdrawChainItemUiState) -> Unit = {},
    onAutoPushConsumed: () -> Unit = {},
) {
    val tabs = listOf(WithdrawMode.CHAIN, WithdrawMode.LOCAL)
    // The initial page is clamped into the valid range, so initialTab 5 opens page 1 and -1 opens
    // page 0.
    val pagerState = rememberPagerState(
        initialPage = initialTab.coerceIn(0, tabs.size - 1),
        pageCount = { tabs.size },
    )
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the resolved index changes, not on every
    // scroll frame of the pager.
    val selectedTabIndex by remember { derivedStateOf { resolveSelectedPage(pagerState) } }
    // Holds the amount handed over by the chain page; null means nothing is pending for the local
    // page.
    var localInput by remember { mutableStateOf<String?>(null) }

    // Runs once for the life of this composable, and drop(1) skips the first emitted index, so
    // opening the screen directly on the local tab records nothing; only later changes of
    // selection are tracked.
    LaunchedEffect(Unit) {
        snapshotFlow { selectedTabIndex }
            .drop(1)
            .collect { index ->
                if (tabs[index] == WithdrawMode.LOCAL) {
                    // Both events fire each time the resolved selection lands on the local tab,
                    // including when a swipe or a switch request moves it there.
                    EventTracker.trackEvent(864)
                    EventTracker.trackPageEvent(865)
                }
            }
    }

    // The children stack in order: top bar, optional cooldown banner, tab row, optional
    // notification banner, then the pager, which fills the remaining height.
    Column(modifier = modifier.fillMaxSize().background(AppTheme.colors.background).statusBarsPadding()) {
        WithdrawTopBar(
            title = chainName,
            item = maintenanceItem,
            onBack = onBack,
            onTitleClick = onTitleClick,
            onRightOne = onHelp,
            onRightTwo = onListRecord,
        )

        // A non-null banner also sets inSecurityCooldown on the chain page and paddingTopForInput
        // on the local page.
        banner?.let {
            WithdrawSecurityCooldownBanner(
                it,
                Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
            )
        }

        // The context is read here because LocalContext.current can only be read in composition,
        // not inside the LaunchedEffect coroutine.
        val autoPushCtx = LocalContext.current
        // Keyed on the list, so the dialog is shown again only when a list unequal to the previous
        // one arrives. An empty list shows nothing and does not call onAutoPushConsumed.
        LaunchedEffect(autoPushNotificationsEvent) {
            if (autoPushNotificationsEvent.isNotEmpty()) {
                showAnnouncementDialog(autoPushCtx, autoPushNotificationsEvent)
                onAutoPushConsumed()
            }
        }

        // Names are built in the same order as tabs, so an index from the tab row maps straight to
        // a pager page.
        val tabNames = tabs.map { mode ->
            when (mode) {
                WithdrawMode.CHAIN -> stringResource(R.string.withdraw_record_type_transfer)
                WithdrawMode.LOCAL -> stringResource(R.string.withdraw_record_type_local)
            }
        }
        // A click only starts the scroll animation; the highlighted tab follows from
        // selectedTabIndex as the pager moves.
        WithdrawTabRow(
            tabs = tabNames,
            selectedIndex = selectedTabIndex,
            onTabClick = { index -> scope.launch { pagerState.animateScrollToPage(index) } },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )

        // The spacer is added only together with the banner, so no gap is left when there are no
        // notifications.
        if (pushNotifications.isNotEmpty()) {
            WithdrawPushNotificationBanner(
                list = pushNotifications,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Each page index is looked up in tabs to choose which content to compose.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (tabs[page]) {
                // onSwitchToLocal stores the input before scrolling, so the local page already has
                // the amount when it appears. The indexOf check skips the scroll if LOCAL were
                // absent from tabs.
                WithdrawMode.CHAIN -> WithdrawChainContent(
                    chainName,
                    inSecurityCooldown = banner != null,
                    onSwitchToLocal = { input ->
                        localInput = input
                        val localIndex = tabs.indexOf(WithdrawMode.LOCAL)
                        if (localIndex >= 0) {
                            scope.launch { pagerState.animateScrollToPage(localIndex) }
                        }
                    },
                    onLoadingChange = onLoadingChange,
                    onChainSelected = onChainSelected,
                )
                // The local page reads localAmount and calls onLocalAmountConsumed, which sets
                // localInput back to null, so the same amount is not applied twice.
                WithdrawMode.LOCAL -> WithdrawLocalContent(
                    chainName,
                    paddingTopForInput = banner != null,
                    localAmount = localInput,
                    onLocalAmountConsumed = { localInput = null },
                    onLoadingChange = onLoadingChange,
                )
            }
        }
    }
}

// Page shown as selected in the tab row
private fun resolveSelectedPage(pagerState: androidx.compose.foundation.pager.PagerState): Int {
    // While a scroll is running and the pager has not yet reached its target, the current page is
    // shown; otherwise the target page is shown. For example, after a click toward page 1 from
    // page 0, the result stays 0 until currentPage becomes 1. At rest both values match.
    val currentPage = pagerState.currentPage
    return if (pagerState.isScrollInProgress && currentPage != pagerState.targetPage) {
        currentPage
    } else {
        pagerState.targetPage
    }
}

/**
 * A 56dp bar with the back icon at the start, a clickable title row in the center, and the help
 * and record icons at the end.
 */
@Composable
private fun WithdrawTopBar(
    title: String,
    item: AssetMaintenance.AssetMaintenanceUIItem?,
    onBack: () -> Unit,
    onTitleClick: () -> Unit,
    onRightOne: () -> Unit,
    onRightTwo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier.fillMaxWidth().height(56.dp),
    ) {
        TopBarIcon(
            iconRes = R.drawable.ic_uniform_stroke_arrow_start_s24,
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp),
        )

        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .appClickable { onTitleClick() }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title joins the localized withdraw word and the title with a single space.
            Text(
                text = "${stringResource(R.string.withdraw)} $title",
                color = AppTheme.colors.text,
                style = emphasized(AppTheme.textStyles.h1),
            )
            // The maintenance chip appears only when an item is given, and tapping it opens the
            // maintenance dialog built from that item.
            if (item != null) {
                Spacer(modifier = Modifier.width(4.dp))
                MaintenanceTagChip(
                    text = item.tag,
                    onClick = { showMaintenanceDialog(context, item) },
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // A small 6dp arrow drawn after the title and any chip, inside the clickable title
            // row.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier.size(6.dp),
                tint = AppTheme.colors.text,
            )
        }

        Row(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TopBarIcon(
                iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                onClick = onRightOne,
            )
            TopBarIcon(
                iconRes = R.drawable.ic_uniform_stroke_list_record_s24,
                onClick = onRightTwo,
            )
        }
    }
}

/**
 * A 36dp tap target with a centered 20dp icon; contentDescription is null, so the icon has no
 * spoken label.
 */
@Composable
private fun TopBarIcon(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(36.dp)
            .appClickable { onClick() },
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.Center),
            tint = AppTheme.colors.text,
        )
    }
}

/**
 * A 16dp-high chip on the accent color at 8% alpha, with the text drawn in the full accent color.
 */
@Composable
private fun MaintenanceTagChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(16.dp)
            .background(AppTheme.colors.accent.copy(alpha = 0.08f), SmallRoundedShape)
            .appClickable { onClick() }
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.accent,
            style = AppTheme.textStyles.caption,
        )
    }
}

/**
 * Shows the maintenance title and content in a center dialog, with one positive button whose
 * action depends on the item's jump settings.
 */
private fun showMaintenanceDialog(
    context: Context,
    item: AssetMaintenance.AssetMaintenanceUIItem,
) {
    CommonCenterDialog.Builder(context)
        .setTitle(item.title)
        .setContentText(item.maintenanceContent)
        .apply {
            // Copying the URL into a local val lets the null and empty checks apply to a single
            // value.
            val url = item.jumpUrl
            // The detail button appears only when jumping is enabled and the URL is non-null and
            // non-empty; for example, jumpPageEnabled true with an empty URL falls through to the
            // acknowledge button.
            if (item.jumpPageEnabled && url != null && url.isNotEmpty()) {
                setPositiveButtonResWithListener(R.string.more_detail) { dialog, _ ->
                    CommonHybridActivity.jump(context, item.jumpUrl)
                    // The dialog is dismissed after the jump is started, so it is closed when the
                    // user returns.
                    dialog.dismiss()
                }
            } else {
                // Without a usable link, the only button just dismisses the dialog.
                setPositiveButtonResWithListener(R.string.i_know) { dialog, _ ->
                    dialog.dismiss()
                }
            }
        }
        .show()
}

/*
 * Builds the top section of the home screen: one upper card chosen from the view model's account
 * and task state, then quick entrances, publicity, an invest card and an optional bottom sheet.
 * `HomeTopContent` collects several `HomeViewModel` StateFlows with `collectAsState`, so any
 * change to them recomposes the section and can switch which branch is shown. The private
 * top-level functions below are the click handlers. They take the `Context` to start activities or
 * route deep links, and most also record `MetricsUtil` counters. Bottom-sheet visibility is local
 * remembered state that `showBottomSheet` sets and `NewbieGuideBottomSheet` receives.
 */
package com.quarenia.trade.modules.home.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.account.reward.NewbieTaskItem
import com.quarenia.trade.model.activity.AppActivatePublicity
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.account.register.RegisterActivity
import com.quarenia.trade.modules.account.reward.RewardCenterActivity
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.rememberNamedOnClick
import com.quarenia.trade.widget.compose.bottomsheet.NewbieGuideBottomSheet

@Composable
fun HomeTopContent(
    viewModel: HomeViewModel = viewModel(),
    lifecycleOwner: LifecycleOwner? = null
) {
    // Captured during composition and closed over by every click lambda below.
    val context = LocalContext.current
    val isLogin by viewModel.quickEntryEnabledFlow.collectAsState()
    val hasAnyActivity by viewModel.hasAnyActivityFlow.collectAsState()
    val hasDeposit by viewModel.hasDepositFlow.collectAsState()
    val hasTrade by viewModel.hasTradedFlow.collectAsState()
    val newbieHubTasks by viewModel.newbieTasksFlow.collectAsState()
    val hostVisible by viewModel.bannerVisibleFlow.collectAsState()
    // `remember` keeps this flag across recompositions, but it is not saved across configuration
    // changes.
    val showNewbieGuideBottomSheet = remember { mutableStateOf(false) }
    // False both when the task object or its items are null and when the list is empty, so the
    // `!!` uses inside branches guarded by this flag cannot throw.
    val hasNewbieHubTasks = newbieHubTasks?.items?.isNotEmpty() == true

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Newbie tasks / guide / quotes
        if (isLogin) {
            // Branches are checked in order. For example, with no tasks, `hasDeposit` = true and
            // `hasTrade` = false the first-trade banner shows. With both true the quotes show
            // instead.
            if (hasNewbieHubTasks) {
                // Tapping the card opens the reward center, while tapping a task item routes that
                // task's own link.
                HomeNewbieTaskCard(
                    modifier = Modifier.padding(top = 24.dp),
                    tasks = newbieHubTasks!!.items,
                    scrollToIndexFlow = viewModel.pendingTaskIndexFlow,
                    hostVisible = hostVisible,
                    onClick = { openRewardCenter(context) },
                    onItemClick = { openNewbieTaskLink(context, it) }
                )
            } else if (hasDeposit && !hasTrade) {
                // Keyed on `hostVisible`, so the counters fire when this branch enters composition
                // while visible and again each time visibility turns back to true.
                LaunchedEffect(hostVisible) {
                    if (hostVisible) {
                        MetricsUtil.recordCounter(1915)
                        MetricsUtil.recordUniqueCounter(1916)
                    }
                }
                HomeNewbieGuideCardBanner(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    title = stringResource(R.string.start_first_trade),
                    subtitle = stringResource(R.string.go_trade),
                    onClick = { openFirstTrade(context) }
                )
            } else if (!hasDeposit) {
                // Same visibility-keyed counting as the first-trade banner, with a separate pair
                // of counters.
                LaunchedEffect(hostVisible) {
                    if (hostVisible) {
                        MetricsUtil.recordCounter(1911)
                        MetricsUtil.recordUniqueCounter(1912)
                    }
                }
                // Unlike the other banners, this one navigates nowhere; its click only reveals the
                // newbie guide bottom sheet.
                HomeNewbieGuideCardBanner(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    title = stringResource(R.string.start_first_coin_deposit),
                    subtitle = stringResource(R.string.go_recharge),
                    onClick = { showBottomSheet(showNewbieGuideBottomSheet) }
                )
            } else {
                // Reached only when `hasDeposit` and `hasTrade` are both true and there are no
                // tasks.
                HomeTradingQuoteContent(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    lifecycleOwner = lifecycleOwner,
                    onItemSelected = { openMarketInfo(context, viewModel, it) }
                )
            }
        } else {
            // Requires `newbieHubTasks` to be non-null, so a null task object records nothing
            // here, while a non-null empty list does.
            if (!hasAnyActivity && newbieHubTasks != null && !hasNewbieHubTasks) {
                LaunchedEffect(hostVisible) {
                    if (hostVisible) {
                        MetricsUtil.recordCounter(1919)
                    }
                }
            }
            // When `hasAnyActivity` is false, a banner is shown instead of quotes; the reward
            // banner is chosen if there are tasks.
            if (!hasAnyActivity) {
                if (hasNewbieHubTasks) {
                    // Records a count each time the reward banner becomes visible.
                    LaunchedEffect(hostVisible) {
                        if (hostVisible) {
                            MetricsUtil.recordCounter(798)
                        }
                    }
                    // `promotionAmount` comes from the same task object, and `hasNewbieHubTasks`
                    // guarantees it is non-null here.
                    HomeNewbieRewardCardBanner(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        promotionAmount = newbieHubTasks!!.promotionAmount,
                        onClick = { openLoginForPromotion(context) }
                    )
                } else {
                    // Fallback for null or empty tasks; its click opens login, not registration.
                    HomeNewbieGuideCardBanner(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        title = stringResource(R.string.start_first_coin_deposit),
                        subtitle = stringResource(R.string.home_login_or_register),
                        onClick = { openLogin(context) }
                    )
                }
            } else {
                // Shown when `hasAnyActivity` is true. Selecting an item opens the market detail
                // the same way as the branch above.
                HomeTradingQuoteContent(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    lifecycleOwner = lifecycleOwner,
                    onItemSelected = { openMarketInfoDetail(context, viewModel, it) }
                )
                // Opens the registration screen, whereas the banners in the other branch open
                // login.
                FillButtonContent(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .sizeIn(minWidth = 200.dp, minHeight = 40.dp),
                    text = stringResource(R.string.home_login_or_register),
                    size = ButtonSizes.mediumSpec,
                    onClick = rememberNamedOnClick("login in or sign up") { openRegister(context) },
                )
            }
        }

        // Light styles unless the user has traded and has no newbie tasks
        val useLightStyle = !(hasTrade && !hasNewbieHubTasks)
        // `useLightStyle` is false only when the user has traded and has no tasks. For example,
        // `hasTrade` = true with an empty task list gives `Deep`, and every other combination
        // gives `Light`.
        HomeQuickEntranceContent(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            model = viewModel,
            themeMode = if (useLightStyle) ThemeMode.Light else ThemeMode.Deep,
            onClick = { openHomeLink(context, it) }
        )
        // Each publicity item is handled by `handlePublicityClick`, which routes its `jumpUri`.
        HomePublicityContent(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            model = viewModel,
            onItemClick = { handlePublicityClick(context, it) }
        )
        // Uses the same light/deep decision as the quick entrances so both cards share a style.
        HomeInvestCard(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            viewModel = viewModel,
            colorScheme = if (useLightStyle) CardColorScheme.Light else CardColorScheme.Deep,
            onClick = { openMainTab(context) }
        )

        // Bottom Sheet State
        if (showNewbieGuideBottomSheet.value) {
            // Receives the same `MutableState` that `showBottomSheet` sets, so both read and write
            // one flag.
            NewbieGuideBottomSheet(showNewbieGuideBottomSheet)
        }
    }
}

/**
 * Routes first and records the counters afterwards, so metrics are logged even though navigation
 * has already been requested.
 */
private fun handlePublicityClick(context: Context, item: AppActivatePublicity) {
    DeepLinkRouter.route(context, item.jumpUri)
    MetricsUtil.recordCounter(1058)
    MetricsUtil.recordUniqueCounter(1059)
}

/**
 * Passes a fixed page argument to `MainActivity.jumpToQuotationPage`, then records counters.
 */
private fun openMainTab(context: Context) {
    MainActivity.jumpToQuotationPage(context, 5)
    MetricsUtil.recordCounter(1060)
    MetricsUtil.recordUniqueCounter(1061)
}

/**
 * Counters are recorded before the activity starts, the reverse of `handlePublicityClick`.
 */
private fun openRewardCenter(context: Context) {
    MetricsUtil.recordCounter(1831)
    MetricsUtil.recordUniqueCounter(1832)
    RewardCenterActivity.startRewardTab(context)
}

/**
 * `link` is null when the item has no `extra`, and the null value is passed to the router
 * unchanged.
 */
private fun openNewbieTaskLink(context: Context, item: NewbieTaskItem) {
    val link = item.extra?.androidLink
    DeepLinkRouter.route(context, link)
}

/**
 * The trade screen always opens with the market config looked up for the fixed symbol "BTCUSDT",
 * whatever the user was viewing.
 */
private fun openFirstTrade(context: Context) {
    MetricsUtil.recordCounter(1917)
    MetricsUtil.recordUniqueCounter(1918)

    val btcMarketInfo = MarketConfigUtils.getMarketInfo("BTCUSDT")
    MainActivity.jumpToTradeBuy(context, btcMarketInfo)
}

/**
 * Records the counters and then sets the flag to true, which makes the next composition show the
 * bottom sheet.
 */
private fun showBottomSheet(visibleState: MutableState<Boolean>) {
    MetricsUtil.recordCounter(1913)
    MetricsUtil.recordUniqueCounter(1914)
    visibleState.value = true
}

/**
 * A null selection is ignored. Otherwise the selected item opens with `viewModel.topMarketItems`
 * as the accompanying list.
 */
private fun openMarketInfo(context: Context, viewModel: HomeViewModel, item: MarketInfoItem?) {
    if (item != null) {
        MarketInfoActivity.startWithList(
            context,
            item,
            viewModel.topMarketItems
        )
    }
}

/**
 * Opens the same login screen as `openLogin`, but records a different counter so the two entry
 * points are counted separately.
 */
private fun openLoginForPromotion(context: Context) {
    context.startActivity(Intent(context, LoginActivity::class.java))
    MetricsUtil.recordCounter(799)
}

/**
 * Login entry from the guide banner shown when there are no newbie tasks.
 */
private fun openLogin(context: Context) {
    context.startActivity(Intent(context, LoginActivity::class.java))
    MetricsUtil.recordCounter(1920)
}

/**
 * Behaves like `openMarketInfo`: a null item does nothing, otherwise the item opens with the top
 * market list.
 */
private fun openMarketInfoDetail(context: Context, viewModel: HomeViewModel, it: MarketInfoItem?) {
    if (it != null) {
        MarketInfoActivity.startWithList(
            context,
            it,
            viewModel.topMarketItems
        )
    }
}

/**
 * Starts registration without recording any counter.
 */
private fun openRegister(context: Context) {
    context.startActivity(Intent(context, RegisterActivity::class.java))
}

/**
 * Any link whose text contains "withdraw" is checked. If demo trading is enabled and the user has
 * no verification, a prompt dialog is shown and routing is skipped. Every other link is routed
 * directly.
 */
private fun openHomeLink(context: Context, link: String) {
    if (link.contains("withdraw")) {
        if (UserSession.isDemoTradingEnabled() && !UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(context)
            return
        }
    }
    DeepLinkRouter.route(context, link)
}

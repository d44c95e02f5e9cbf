/*
 * Hosts the quotation activity page. It observes the view model's state, starts an initial refresh
 * and wraps the screen in pull-to-refresh. Refresh events go back to the view model, while every
 * tap event opens another activity using the composition's Context.
 */
package com.quarenia.trade.modules.quotation.activity.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.account.reward.RewardCenterActivity
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityEvent
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityUiState
import com.quarenia.trade.modules.quotation.activity.viewmodel.QuotationActivityViewModel
import com.quarenia.trade.utils.MetricsUtil

/**
 * Entry composable of the quotation activity page: collects the UI state, supports
 * pull-to-refresh and handles the events raised by the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuotationActivityRoute(
    modifier : Modifier = Modifier,
    viewModel : QuotationActivityViewModel = viewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each read through the delegate
    // triggers recomposition when the state changes.
    val uiState : QuotationActivityUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on Unit, this runs once when the route enters composition, not on recomposition;
    // refreshIfNeeded decides whether loading happens.
    LaunchedEffect(Unit) { viewModel.refreshIfNeeded() }

    // The indicator mirrors isRefreshing, so the view model must clear that flag when a refresh
    // finishes.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = { viewModel.onEvent(QuotationActivityEvent.Refresh) },
        modifier = modifier.fillMaxSize(),
    ) {
        // Only Refresh reaches the view model. Item click and item action both open the same
        // detailLink, and the category and id they carry go unused here.
        QuotationActivityScreen(
            state = uiState,
            onEvent = { event ->
                when (event) {
                    is QuotationActivityEvent.RewardCenterClick -> {
                        // Both metrics are recorded on each tap, before the reward tab is opened.
                        MetricsUtil.recordCounter(1921)
                        MetricsUtil.recordUniqueCounter(1922)

                        RewardCenterActivity.startRewardTab(context)
                    }

                    is QuotationActivityEvent.Refresh -> viewModel.onEvent(event)
                    is QuotationActivityEvent.SectionMoreClick -> CommonHybridActivity.jump(context, event.moreLink)
                    is QuotationActivityEvent.ItemClick -> CommonHybridActivity.jump(context, event.detailLink)
                    is QuotationActivityEvent.ItemActionClick -> CommonHybridActivity.jump(context, event.detailLink)
                }
            },
        )
    }
}

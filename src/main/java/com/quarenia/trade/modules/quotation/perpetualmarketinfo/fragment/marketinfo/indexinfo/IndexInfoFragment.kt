/*
 * Shows index information for the perpetual market selected in the activity-scoped view model. The
 * fragment passes the market name and money precision from that shared model to its own
 * IndexInfoViewModel, which polls by name and exposes a state that IndexInfoContent renders.
 * Polling starts only while the view is resumed and a non-empty name has arrived.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.trade.utils.DeepLinkRouter
import kotlinx.coroutines.launch

class IndexInfoFragment : BaseComposeFragment() {

    /**
     * Activity-scoped, so the market selection is shared with the host activity.
     */
    private val perpetualMarketInfoViewModel by activityViewModels<PerpetualMarketInfoViewModel>()
    /**
     * Fragment-scoped, so the polling state lives only as long as this fragment.
     */
    private val indexInfoViewModel by viewModels<IndexInfoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeMarket()
    }

    // While resumed, feeds the selected market's precision and name to the index view model;
    // polling is stopped whenever collection ends.
    private fun observeMarket() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    perpetualMarketInfoViewModel.marketInfoFlow.collect {
                        // A null or empty name skips that emission and leaves any running polling
                        // as it is.
                        val name = it?.name?.takeIf { n -> n.isNotEmpty() } ?: return@collect
                        indexInfoViewModel.setPrecision(it.moneyPrec)
                        indexInfoViewModel.startPolling(name)
                    }
                } finally {
                    // Runs when repeatOnLifecycle cancels the block on leaving RESUMED, as well as
                    // when collection ends any other way.
                    indexInfoViewModel.stopPolling()
                }
            }
        }
    }

    private fun onPriceProtectionClick() {
        // requireContext throws if the fragment is not attached at the moment of the click.
        DeepLinkRouter.route(requireContext(), LinkUrls.helpArticle16067138565529)
    }

    @Composable
    override fun ComposeContentView() {
        // Recomposes with each new state, and collects only while the lifecycle is at least
        // STARTED.
        IndexInfoContent(
            uiState = indexInfoViewModel.state.collectAsStateWithLifecycle().value,
            onClick = ::onPriceProtectionClick
        )
    }
}

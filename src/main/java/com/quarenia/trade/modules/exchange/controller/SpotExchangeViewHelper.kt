package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel

/**
 * Wires the spot trade screen's frame: pull-to-refresh starts only when the scrolling content is
 * at its top, so a downward drag inside the order book or the order list scrolls them instead.
 */
class SpotExchangeViewHelper(
    private val binding: FragmentSpotExchangeBinding,
    private val context: Context,
    private val fragment: ExchangeSpotFragment,
    private val viewModel: ExchangeViewModel,
) {
    init {
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            !binding.consecutiveScrollerLayout.isScrollTop()
        }
    }
}

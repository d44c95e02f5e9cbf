/*
 * Feeds the exchange pager with fragments created on demand for each position, so the tab index
 * held by the view model maps directly to a page here.
 */
package com.quarenia.trade.modules.exchange.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.EmptyFragment
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment

class ExchangePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The fragment also uses this count as the offscreen limit, which keeps all five pages alive
     * at once.
     */
    override fun getItemCount(): Int = 5

    // Position 0 is spot trading and 2 is on-chain; the other positions are placeholders
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ExchangeSpotFragment()
            }
            1 -> {
                EmptyFragment()
            }
            2 -> {
                OnChainExchangeFragment()
            }
            3 -> {
                EmptyFragment()
            }
            4 -> {
                EmptyFragment()
            }
            else -> {
                // With a count of five the pager never asks for another position, but any
                // out-of-range index still gets a placeholder instead of failing.
                EmptyFragment()
            }
        }
    }
}

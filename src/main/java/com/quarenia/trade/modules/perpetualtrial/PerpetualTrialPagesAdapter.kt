package com.quarenia.trade.modules.perpetualtrial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the trial screen's position pager, one per title: page 0 the current trial positions,
 * every other page the history.
 */
class PerpetualTrialPagesAdapter(
    private val titles: List<String>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) PerpetualTrialPositionFragment() else PerpetualTrialHistoryFragment()
}

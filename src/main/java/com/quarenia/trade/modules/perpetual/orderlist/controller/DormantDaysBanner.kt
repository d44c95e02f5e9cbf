/*
 * Shows or hides a banner giving the user's perpetual dormancy day count, and opens the perpetual
 * transaction settings when tapped. Building it registers it with EventBus, and unregistering is
 * tied to the destruction of the fragment's view lifecycle. Every path ends in refresh, which
 * reads the day count from UserSession again each time instead of caching it.
 */
package com.quarenia.trade.modules.perpetual.orderlist.controller

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.databinding.LayoutPerpetualDormantDaysBannerBinding
import com.quarenia.trade.event.PerpetualDormantDaysChangedEvent
import com.quarenia.trade.event.account.UserProfileUpdateEvent
import com.quarenia.trade.modules.setting.transaction.PerpetualTransactionSettingsActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages the dormant-days banner; clicking it opens the perpetual transaction settings.
 */
class DormantDaysBanner(
    private val fragment: BaseRefreshFragment,
    private val binding: LayoutPerpetualDormantDaysBannerBinding,
    private val positionMode: Int,
) {

    init {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.root.setOnSafeClick { openTransactionSettings() }
        // Needs the fragment's view to exist at construction, since viewLifecycleOwner throws
        // otherwise.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                unregisterEvents()
            }
        })
    }

    /**
     * Starts false, so the banner stays hidden until setDormantVisible(true) is called.
     */
    private var dormantVisible = false

    /**
     * True when:
     * 1. The banner has been enabled via [setDormantVisible]
     * 2. positionMode != 3
     * 3. perpetualDormancyDays2 > 0
     */
    private val shouldShowBanner: Boolean
        get() {
            if (!dormantVisible || positionMode == 3) return false
            return UserSession.getPerpetualDormancyDays2() > 0
        }

    private fun updateBannerText() {
        val days = UserSession.getPerpetualDormancyDays2()
        // For 7 days the text becomes the banner string formatted with "7". For zero or fewer days
        // the old text is left as it is.
        if (days > 0) {
            binding.tvBannerText.text = fragment.getString(
                R.string.dormant_auto_flat_position_banner,
                days.toString()
            )
        }
    }

    fun unregisterEvents() = EventBus.getDefault().unregister(this)

    fun setDormantVisible(visible: Boolean) {
        dormantVisible = visible
        refresh()
    }

    fun refresh() {
        // With the banner enabled, mode 1 and 0 days, the result is GONE.
        if (shouldShowBanner) {
            binding.root.visibility = View.VISIBLE
            updateBannerText()
        } else {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * MAIN delivery keeps the view changes on the UI thread whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualDormantDaysChanged(event: PerpetualDormantDaysChangedEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileUpdate(event: UserProfileUpdateEvent) {
        refresh()
    }

    private fun openTransactionSettings() {
        PerpetualTransactionSettingsActivity.start(fragment.requireContext(), false)
    }
}

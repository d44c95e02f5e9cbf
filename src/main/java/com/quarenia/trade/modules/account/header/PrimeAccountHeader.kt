/*
 * Extends the standard account center header with an entry to the key account conversation list
 * and an unread message badge. attachView first runs the parent's setup. It then reveals the
 * entry, paints its icon with a two-color oak gradient mask, binds the click and subscribes to
 * unread counts. onDetach drops that subscription. The badge shows the count when it is above zero
 * and is removed from the layout otherwise.
 */
package com.quarenia.trade.modules.account.header

import android.graphics.PointF
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.modules.account.AccountCenterActivity
import com.quarenia.trade.modules.keyaccount.conversationlist.KaManagerConversationListActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.BadgeUtils
import com.quarenia.trade.utils.MessageCountManager
import com.quarenia.trade.widget.drawable.GradientMaskDrawable
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Prime account header: shows the KA conversation list entry.
 */
class PrimeAccountHeader(
    activity: AccountCenterActivity,
    binding: ActivityAccountCenterBinding,
) : AccountCenterHeader(activity, binding) {

    override fun attachView() {
        super.attachView()
        with(viewBinding) {
            clKeyAccountListEntry.isVisible = true
            ivListIcon.setImageDrawable(
                GradientMaskDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_uniform_fill_prime_s24)!!,
                    intArrayOf(
                        activity.getColor(R.color.color_oak_200),
                        activity.getColor(R.color.color_oak_500),
                    ),
                    null,
                    PointF(0f, 0f),
                    PointF(0f, 1f),
                ),
            )
        }

        bindClicks()
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the registration made in bindClicks, after the parent's own detach work has run.
        MessageCountManager.unregister(this)
    }

    private fun bindClicks() {
        viewBinding.clKeyAccountListEntry.setOnSafeClick { onConversationClick() }
        // Keyed by this header so onDetach can remove it. Each call to attachView registers again.
        MessageCountManager.register(this) { unreadCount ->
            updateUnreadBadge(unreadCount)
        }
    }

    private fun updateUnreadBadge(unreadCount: Int) {
        val tvUnreadCount = viewBinding.tvKeyAccountMsgCount
        if (unreadCount > 0) {
            tvUnreadCount.isVisible = true
            BadgeUtils.setBadgeText(tvUnreadCount, unreadCount)
        } else {
            // Gone rather than invisible, so a zero count leaves no empty gap.
            tvUnreadCount.isGone = true
        }
    }

    private fun onConversationClick() {
        KaManagerConversationListActivity.start(activity)
    }
}

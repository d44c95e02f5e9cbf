/*
 * Bridges the trade-password dialog back to the activity flat-all flow. Once verification
 * succeeds, onVerified resends the close-all request for the stored activity and position.
 */
package com.quarenia.trade.utils.extensions.perpetual

import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment

class ActivityFlatAllListener(
    private val activity: BaseActivity,
    private val position: PerpetualPosition
) : TradePasswordVerifyDialogFragment.OnVerifiedListener {
    override fun onVerified() {
        flatAllFromActivity(activity, position)
    }
}

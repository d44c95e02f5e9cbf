/*
 * Fragment counterpart of the activity listener. After a successful trade-password check,
 * onVerified resends the flat-all request for the held fragment and position, without asking for
 * confirmation again.
 */
package com.quarenia.trade.utils.extensions.perpetual

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment

class FragmentFlatAllListener(
    private val fragment: BaseRefreshFragment,
    private val position: PerpetualPosition
) : TradePasswordVerifyDialogFragment.OnVerifiedListener {
    override fun onVerified() {
        flatAllFromFragment(fragment, position)
    }
}

/*
 * Shows a confirmation page whose single action, the confirm button, calls onConfirm on the parent
 * fragment or, failing that, on the host activity that implements TradePasswordConfirmListener.
 */
package com.quarenia.trade.modules.account.safety.tradepassword

import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.fragment.BaseAnimatedViewBindingFragment
import com.quarenia.trade.databinding.FragmentTradePasswordSettingConfirmBinding
import com.quarenia.uicommon.extension.setOnSafeClick

class TradePasswordConfirmFragment : BaseAnimatedViewBindingFragment<FragmentTradePasswordSettingConfirmBinding>() {
     interface TradePasswordConfirmListener {
         fun onConfirm()
     }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirm.setOnSafeClick {
            listener?.onConfirm()
        }
    }

    /**
     * Looked up on every tap; if no host implements the interface, the click is ignored.
     */
    val listener: TradePasswordConfirmListener?
        get() = (parentFragment as? TradePasswordConfirmListener)
            ?: (activity as? TradePasswordConfirmListener)
}

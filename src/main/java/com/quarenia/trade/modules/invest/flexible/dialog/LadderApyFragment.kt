/*
 * Fills the ladder tab of the APY dialog from the summary held by the parent dialog's
 * InvestApyViewModel. It shows two tiers. Amounts up to the rule's limit earn the ladder rate plus
 * the base rate, and amounts above it earn the base rate alone.
 */
package com.quarenia.trade.modules.invest.flexible.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentInvestLadderApyBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setCompoundDrawableTint
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

class LadderApyFragment : BaseViewBindingFragment<FragmentInvestLadderApyBinding>() {

    /**
     * Scoped to the parent fragment so this is the same instance the dialog filled in onCreate. A
     * default scope would give a fresh one whose summary was never set.
     */
    private val viewModel by viewModels<InvestApyViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This page is only created as a tab when ladderRule is non-null, so the assertion holds
        // here.
        val rule = viewModel.summary.ladderRule!!
        with(binding) {
            tvLadderApyRange.text =
                "0-${rule.limit} ${viewModel.summary.asset}"
            tvLadderApy.text = getString(
                R.string.percent_with_placeholder,
                rule.rate.add(viewModel.summary.rate).toPercent().roundDown(2).stripTrailingZeros(),
            )
            tvBasicApyRange.text = getString(
                R.string.greater_than_something_without_space,
                "${rule.limit} ${viewModel.summary.asset}",
            )
            tvBasicApyRange.setCompoundDrawableTint(
                if (MarketAssetUtils.getAvailableBalance(viewModel.summary.asset).isGreaterThan(rule.limit)) {
                    R.color.color_text_primary
                } else {
                    R.color.color_text_quaternary
                },
            )
            tvBasicApy.text = getString(
                R.string.percent_with_placeholder,
                viewModel.summary.rate.toPercent().roundDown(2).stripTrailingZeros(),
            )
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }
}

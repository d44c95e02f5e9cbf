/*
 * Offers two tiles for creating an auto invest plan or a spot grid. Each click first checks
 * UserSession verification: without any, a prompt dialog is shown instead of the creation screen.
 * In both cases the tile's two metrics counters are recorded afterwards.
 */
package com.quarenia.trade.modules.strategy.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentStrategyPoolBinding
import com.quarenia.trade.databinding.IncludeStrategyTransactionSelectorBinding
import com.quarenia.trade.modules.strategy.autoinvest.AutoInvestCreationActivity
import com.quarenia.trade.modules.strategy.spotgrid.SpotGridCreationActivity
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick

class StrategyPoolFragment : BaseViewBindingFragment<FragmentStrategyPoolBinding>() {

    /**
     * Rebinds the included selector layout from the root view on every access instead of caching
     * it.
     */
    private val transactionSelectorBinding: IncludeStrategyTransactionSelectorBinding
        get() = IncludeStrategyTransactionSelectorBinding.bind(binding.root)

    /**
     * The fragment is passed in explicitly and used only for its context; both call sites pass
     * this fragment.
     */
    private fun onAutoInvestClicked(strategyPoolFragment: StrategyPoolFragment) {
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(strategyPoolFragment.requireContext()!!)
        } else {
            AutoInvestCreationActivity.launch(strategyPoolFragment.requireContext())
        }
        MetricsUtil.recordCounter(335)
        MetricsUtil.recordUniqueCounter(336)
    }

    private fun onSpotGridClicked(strategyPoolFragment: StrategyPoolFragment) {
        if (!UserSession.hasAnyVerification()) {
            DialogUtil.showPrompt(strategyPoolFragment.requireContext()!!)
        } else {
            val context = strategyPoolFragment.requireContext()
            val intent = Intent(
                context,
                SpotGridCreationActivity::class.java
            )
            // Starts the creation activity with a plain intent that carries no extras, while auto
            // invest goes through its launch helper.
            context.startActivity(intent)
        }
        MetricsUtil.recordCounter(339)
        MetricsUtil.recordUniqueCounter(340)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionSelectorBinding.clAutoInvest.setOnSafeClick {
            this.onAutoInvestClicked(
                this
            )
        }
        transactionSelectorBinding.clSpotGrid.setOnSafeClick { this.onSpotGridClicked(this) }
    }
}

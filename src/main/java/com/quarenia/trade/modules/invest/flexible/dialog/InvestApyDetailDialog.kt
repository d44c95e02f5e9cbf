/*
 * Shows an investment's total APY and how it is made up. show() packs the InvestSummary into the
 * arguments, and onCreate unpacks it into InvestApyViewModel, which the child pages share with
 * this fragment as owner. The view then takes one of two layouts. With a ladder rule, two tabs
 * page between the basic and ladder fragments. Without one, the basic fragment sits alone in a
 * frame.
 */
package com.quarenia.trade.modules.invest.flexible.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.databinding.DialogFragmentInvestApyDetailBinding
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.google.android.material.tabs.TabLayoutMediator

class InvestApyDetailDialog : BaseDialogFragment() {

    private var _binding: DialogFragmentInvestApyDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<InvestApyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = DialogFragmentInvestApyDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view or child fragment exists, so children that read summary
        // in their onViewCreated find it filled. After recreation the arguments come back, so it
        // is set again.
        viewModel.summary = BundleCompat.getParcelable(
            requireArguments(),
            ARG_INVEST_SUMMARY,
            InvestSummary::class.java,
        )!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // The total rate as a percent, rounded down to two places, with trailing zeros dropped.
        binding.tvTotalRate.text = getString(
            R.string.percent_with_placeholder,
            viewModel.summary.getTotalRate().toPercent().roundDown(2).stripTrailingZeros(),
        )

        if (viewModel.summary.ladderRule != null) {
            setupLadderTabs()
        } else {
            showBasicApy()
        }
    }

    private fun setupLadderTabs() = with(binding) {
        groupTabs.isVisible = true
        flContent.isVisible = false
        tvApyLabel.setText(R.string.highest_apy)
        viewPager.adapter = object : FragmentStateAdapter(this@InvestApyDetailDialog) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) InvestBasicApyFragment() else LadderApyFragment()
        }
        val tabTitleIds = intArrayOf(R.string.basic_apy, R.string.ladder_apy)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(tabTitleIds[position])
        }.attach()
        // Keeps both pages alive so switching tabs does not rebuild them. Swiping is off, so only
        // tab taps change the page.
        viewPager.offscreenPageLimit = 2
        viewPager.isUserInputEnabled = false
    }

    private fun showBasicApy() {
        binding.groupTabs.isVisible = false
        binding.flContent.isVisible = true
        binding.tvApyLabel.setText(R.string.current_apy)
        // After recreation the restored child is already in the frame, and adding another would
        // stack a second copy.
        if (childFragmentManager.findFragmentById(R.id.fl_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_content, InvestBasicApyFragment())
                .commit()
        }
    }

    companion object {
        private const val ARG_INVEST_SUMMARY = "arg_invest_summary"

        fun show(manager: FragmentManager, summary: InvestSummary) {
            val fragment = InvestApyDetailDialog()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_INVEST_SUMMARY, summary)
            }
            fragment.showRxDialogFragment(manager)
        }
    }
}

/*
 * Shows one trade side's fiat selector above a pager with one tab per coin. The side comes from
 * the "extra_trade_type" argument and decides whether the buy or the sell LiveData of the
 * activity-scoped FiatCurrencyViewModel is read. Each new selected index updates the fiat label
 * and rebuilds the tabs, one FiatCurrencyPageFragment per asset, while keeping the current pager
 * position. Tapping the label opens FiatChooseDialogFragment.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentFiatCurrencyBinding
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyViewModel
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.setArrowTabTitle
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class FiatCurrencyFragment : BaseViewBindingFragment<FragmentFiatCurrencyBinding>() {

    /**
     * Read once in onCreate. Only the exact value "BUY" selects the buy side; any other value,
     * null included, takes the sell branches here, in setupTabs and in onShown.
     */
    private var tradeType: String? = null

    /**
     * Activity-scoped, so this fragment and its FiatCurrencyPageFragment children read the same
     * counts and partner lists.
     */
    private val viewModel by activityViewModels<FiatCurrencyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tradeType = requireArguments().getString("extra_trade_type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (tradeType == "BUY") {
            // The observed value is an index into the partners' fiats list. The matching partners
            // LiveData must already hold a value when it fires, because it is read with !!.
            viewModel.buyCount.observe(viewLifecycleOwner) { onBuyFiatsChanged(it) }
        } else {
            viewModel.sellCount.observe(viewLifecycleOwner) { onSellFiatsChanged(it) }
        }
        binding.currencyUnit.setOnClickListener { showFiatChooser(it) }
    }

    private fun onBuyFiatsChanged(it: Int) {
        binding.currencyUnit.text = viewModel.buyPartners.value!!.fiats[it]
        // Passing the current item back in keeps the user on the same coin tab after the adapter
        // is replaced.
        setupTabs(binding.viewPager.currentItem)
    }

    private fun onSellFiatsChanged(it: Int) {
        binding.currencyUnit.text = viewModel.sellPartners.value!!.fiats[it]
        setupTabs(binding.viewPager.currentItem)
    }

    private fun setupTabs(position: Int) {
        val list = if (tradeType == "BUY") {
            viewModel.buyPartners.value!!.assets
        } else {
            viewModel.sellPartners.value!!.assets
        }
        // The tab title and the page's "coin_type" argument are the same asset string. Each page
        // also gets the trade type, so it observes the same side as this fragment.
        val pagerItems = FragmentPagerItems.with(activity).apply {
            list.forEach {
                add(
                    it,
                    FiatCurrencyPageFragment::class.java,
                    Bundle().apply {
                        putString("coin_type", it)
                        putString("extra_trade_type", tradeType)
                    }
                )
            }
        }.create()
        val adapter = FragmentPagerItemAdapter(childFragmentManager, pagerItems)
        // A new adapter is installed on every fiat change rather than updating the old one.
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(position, false)
        binding.viewPager.offscreenPageLimit = 1

        // setupWithViewPager creates the tabs from the pager, so the arrow titles can only be
        // applied after it. Tab index i matches entry i of list.
        binding.tabLayoutCoinTypes.setupWithViewPager(binding.viewPager)

        list.forEachIndexed { index, tabTitle ->
            binding.tabLayoutCoinTypes.getTabAt(index)?.let { setArrowTabTitle(it, tabTitle) }
        }
    }

    private fun showFiatChooser(view: View) {
        FiatChooseDialogFragment().show(childFragmentManager, "FiatChooseDialogFragment")
    }

    override fun onShown() {
        // Each side records its own pair of counters, one plain and one unique.
        if ("BUY" == tradeType) {
            MetricsUtil.recordCounter(838)
            MetricsUtil.recordUniqueCounter(839)
        } else {
            MetricsUtil.recordCounter(840)
            MetricsUtil.recordUniqueCounter(841)
        }
    }

}

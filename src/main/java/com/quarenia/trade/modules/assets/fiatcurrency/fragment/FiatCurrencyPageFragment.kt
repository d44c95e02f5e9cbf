/*
 * Lists the price partners for one coin on one trade side. The coin and side come from arguments
 * set by FiatCurrencyFragment. The page observes the shared selected-fiat index, resolves it to a
 * fiat code, and requests a price map for that coin, fiat and side. PartnerPriceCallback then
 * fills the adapter and the empty view. The last fiat code and partner list are remembered so
 * swipe-to-refresh can repeat the same request.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentFiatCurrencyPageBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.modules.assets.fiatcurrency.adapter.FiatCurrencyPartnersAdapter
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyViewModel
import com.quarenia.trade.utils.HttpRequestUtils

class FiatCurrencyPageFragment : BaseViewBindingFragment<FragmentFiatCurrencyPageBinding>() {

    companion object {
        const val MAX_PAGE_SIZE = 8
    }

    /**
     * Internal so PartnerPriceCallback can read coinType, adapter and selectedFiat from the page
     * it fills.
     */
    internal var coinType: String? = null
    private var tradeType: String? = null
    /**
     * Null until onViewCreated. The callback calls it with ?., so a result arriving without an
     * adapter updates nothing.
     */
    internal var adapter: FiatCurrencyPartnersAdapter? = null
    internal var selectedFiat: String? = null
    /**
     * Together with selectedFiat, stays null until the first index arrives, so a refresh before
     * that requests nothing.
     */
    private var lastPartners: FiatCurrencyPartners? = null

    private val viewModel by activityViewModels<FiatCurrencyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinType = requireArguments().getString("coin_type")
        tradeType = requireArguments().getString("extra_trade_type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same exact "BUY" match as the parent, so both fragments always watch the same
        // side.
        val buy = tradeType == "BUY"
        adapter = FiatCurrencyPartnersAdapter(requireContext(), buy)
        binding.rvProviders.adapter = adapter
        binding.rvProviders.layoutManager = LinearLayoutManager(binding.rvProviders.context)

        if (buy) {
            viewModel.buyCount.observe(viewLifecycleOwner) { onBuyFiatSelected(it) }
        } else {
            viewModel.sellCount.observe(viewLifecycleOwner) { onSellFiatSelected(it) }
        }

        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }

    }

    private fun onBuyFiatSelected(position: Int) {
        val partners = viewModel.buyPartners.value!!
        selectedFiat = partners.fiats[position]
        // Both selectedFiat and lastPartners are set synchronously in this handler, so a later
        // refresh repeats exactly this fetch.
        fetchFiatPrices(selectedFiat!!, partners)
        lastPartners = partners
    }

    private fun onSellFiatSelected(position: Int) {
        val partners = viewModel.sellPartners.value!!
        selectedFiat = partners.fiats[position]
        fetchFiatPrices(selectedFiat!!, partners)
        lastPartners = partners
    }

    private fun onRefreshRequested() {
        // Runs only when both remembered values are non-null.
        lastPartners?.let { partners -> selectedFiat?.let { fetchFiatPrices(it, partners) } }
    }

    /**
     * Each call builds its own callback from these partners and this fiat code, so the results are
     * filtered against the values at request time.
     */
    private fun fetchFiatPrices(fiatCode: String, partners: FiatCurrencyPartners) {
        // The request is bound to the view lifecycle. The price query takes its trade type from
        // this page's argument.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService()
                .fetchFiatCurrencyPriceMap(coinType, fiatCode, tradeType),
            PartnerPriceCallback(partners, this, fiatCode)
        )
    }

}

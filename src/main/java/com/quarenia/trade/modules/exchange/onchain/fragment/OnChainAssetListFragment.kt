/*
 * Shows the user's on-chain token balances in a list, using view models owned by the parent
 * fragment. Balances are requested once the view is created and come back through
 * tokenBalancesLiveData, which is observed in setListeners. Each emission sorts the list by fiat
 * value, highest first, and installs a new adapter; null or empty data shows the empty view
 * instead. Rows read the selected currency when they are bound, so a currency change rebinds every
 * row, and tapping a row passes its token id to the exchange view model.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.FragmentOnChainExchangeAssetListBinding
import com.quarenia.trade.databinding.ItemOnChainExchangeAssetListBinding
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.CurrencySymbols
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.widget.recyclerview.FactoryAdapter
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.setOnSafeClick
import java.util.Collections

/**
 * On-chain token balance list, sorted by fiat value; shows an empty view when there are no balances.
 */
class OnChainAssetListFragment : BaseViewBindingFragment<FragmentOnChainExchangeAssetListBinding>() {

    /**
     * Scoped to the parent fragment, so selectToken and currency reach the same instance the
     * parent and sibling fragments use.
     */
    private val exchangeViewModel by viewModels<OnChainExchangeViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Shares the parent's scope too, so fetchTokenBalances and the observed balances refer to one
     * shared instance.
     */
    private val assetViewModel by viewModels<OnChainOrderViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun bindViews() {
        super.bindViews()

        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        binding.rvData.addItemDecoration(
            DividerFactory.createDivider(requireContext(), colorRes = R.color.color_divider_line_light)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setListeners() {
        super.setListeners()

        // Each emission replaces the whole adapter rather than updating the existing one.
        assetViewModel.tokenBalancesLiveData.observe(viewLifecycleOwner) { balances ->
            showBalances(balances)
        }

        // Rows read currency.value only inside bind, so the full refresh is what updates the fiat
        // column; before any balances arrive there is no adapter and the call does nothing.
        exchangeViewModel.currency.observe(viewLifecycleOwner) {
            binding.rvData.adapter?.notifyDataSetChanged()
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()

        // The result is delivered through tokenBalancesLiveData, not returned here.
        assetViewModel.fetchTokenBalances()
    }

    /**
     * A null list and an empty list both lead to the empty view, with the list hidden.
     */
    private fun showBalances(balances: List<OnChainTokenBalance>?) {
        if (balances.isNullOrEmpty()) {
            binding.flEmptyView.isVisible = true
            binding.rvData.isVisible = false
            return
        }

        binding.rvData.isVisible = true
        binding.flEmptyView.isVisible = false

        // Collections.sort reorders the given list object itself, so the list held by the view
        // model is reordered as well.
        Collections.sort(balances, balanceComparator)
        binding.rvData.adapter = FactoryAdapter(balances) { parent ->
            AssetHolder(
                ItemOnChainExchangeAssetListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    // Sort by currency value descending; nulls go last.
    private val balanceComparator = Comparator<OnChainTokenBalance> { balance1, balance2 ->
        if (balance1 == null && balance2 == null) return@Comparator 0
        if (balance1 == null) return@Comparator 1
        if (balance2 == null) return@Comparator -1

        // balance2 is passed first to reverse the order: for fiat amounts 5 and 20, the larger
        // amount 20 ends up first.
        return@Comparator DecimalUtils.compareTo2(
            balance2.currencyAmount,
            balance1.currencyAmount,
        )
    }

    private inner class AssetHolder(private val itemBinding: ItemOnChainExchangeAssetListBinding) :
        FactoryAdapter.ViewHolder<OnChainTokenBalance>(itemBinding.root) {

        override fun bind(balance: OnChainTokenBalance, position: Int) {
            with(itemBinding) {
                // The row's click selects the token, while the address text below has its own
                // separate click.
                setOnSafeClick(root) {
                    exchangeViewModel.selectToken(balance.tokenId)
                }

                // 1. Token icon with chain badge.
                ImageViewBinder.loadDefaultCoinIcon(coinIcon, balance.logo)
                // The badge image is chosen from the balance's chain, independently of the token
                // logo.
                coinChainIcon.setImageResource(OnChainUtils.chainIconRes(balance.chain))

                // 2. Symbol and market price.
                coinText.text = balance.symbol
                // The price always gets the USD symbol, even when another currency is selected for
                // the value column.
                newestPriceText.text = balance.price.formatStringOrDash { price ->
                    CurrencySymbols.prefixUsdSymbol(OnChainUtils.formatAmount(price))
                }

                // 3. Contract address (middle ellipsis) linking to explorer.
                perpetualAddressText.text = balance.contract.orEmpty().abbreviateMiddle()
                // Nothing happens when explorerAddressUrl is empty; otherwise it opens in the
                // hybrid activity.
                setOnSafeClick(perpetualAddressText) {
                    if (balance.explorerAddressUrl.isNotEmpty()) {
                        CommonHybridActivity.jump(root.context, balance.explorerAddressUrl)
                    }
                }

                // 4. Balance in token units and converted fiat value.
                positionAmountText.text = balance.tokenAmount.formatStringOrDash { amount ->
                    root.getFormattedString(
                        R.string.space_middle,
                        OnChainUtils.formatAmount(amount),
                        balance.symbol,
                    )
                }

                // Falls back to "USD" while the currency live data has not yet been given a value.
                val currency = exchangeViewModel.currency.value ?: "USD"
                // currencyAmount is converted with calcFiatAmount for the chosen currency before
                // formatting, and the currency code is appended after a space.
                positionValueText.text = balance.currencyAmount.formatStringOrDash { value ->
                    root.getFormattedString(
                        R.string.space_middle,
                        DecimalUtils.formatAsset(ExchangeRateUtils.calcFiatAmount(value, currency)),
                        currency,
                    )
                }
            }
        }
    }
}

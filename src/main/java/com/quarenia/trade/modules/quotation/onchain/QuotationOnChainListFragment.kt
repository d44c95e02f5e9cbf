/*
 * Shows the quotation list for one chain inside a parent fragment, with the chain name taken from
 * its arguments. A click on a sort header builds new sort info and writes it to a view model owned
 * by the parent fragment. Observing that sort info updates the header, re-sorts this chain's
 * groups and then scrolls to the top. The chain's group LiveData fills the adapter.
 */
package com.quarenia.trade.modules.quotation.onchain

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationOnchainListBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.quotation.onchain.viewholder.OnChainViewHolder
import com.quarenia.trade.modules.quotation.onchain.viewmodel.OnChainItem
import com.quarenia.trade.modules.quotation.onchain.viewmodel.QuotationOnChainViewModel
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList

class QuotationOnChainListFragment : BaseViewBindingFragment<FragmentQuotationOnchainListBinding>() {

    // Shares the view model with the parent fragment
    private val viewModel: QuotationOnChainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var listAdapter: MutableDataList<OnChainItem>
    /**
     * Read from the "arg_chain" argument in onCreate, before bindViews uses it. The key must match
     * the one newInstance writes.
     */
    private var chainName: String? = null

    companion object {
        /**
         * Puts the chain name in the fragment arguments rather than a constructor, so the fragment
         * gets it back when it is recreated.
         */
        fun newInstance(chainName: String): QuotationOnChainListFragment {
            val fragment = QuotationOnChainListFragment()
            val bundle = Bundle()
            bundle.putString("arg_chain", chainName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        val binding = binding
        listAdapter = OnChainViewHolder.Factory.createAdapter(binding.rvData)

        binding.titleView.setOnSortTypeClickListener { onSortTypeChanged(it) }
        binding.titleView.setCurrency("USD")

        // The view model belongs to the parent fragment, so sort info set through any fragment
        // that shares it also reaches this observer and re-sorts this chain.
        viewModel.sortInfo.observe(viewLifecycleOwner) {
            onSortInfoChanged(binding, it)
        }
        viewModel.getGroupsByChain(chainName.orEmpty()).observe(viewLifecycleOwner) {
            onListChanged(it)
        }
    }

    private fun onSortInfoChanged(
        binding: FragmentQuotationOnchainListBinding,
        info: QuotationCoinSortInfo,
    ) {
        binding.titleView.setSortInfo(info.toSortMode())
        viewModel.sortByGroups(chainName.orEmpty())
        // The scroll is posted to run 100 ms later on the main thread, after the re-sort has been
        // requested.
        binding.rvData.postDelayed({ scrollListToTop(binding) }, 100)
    }

    private fun onListChanged(list: List<OnChainItem>) {
        listAdapter.setDataList(list, true)
    }

    private fun scrollListToTop(binding: FragmentQuotationOnchainListBinding) {
        binding.rvData.scrollToTop()
    }

    private fun onSortTypeChanged(sortType: Int) {
        // Builds the next sort info from the current one and the clicked column. sortInfo must
        // already hold a value, or the !! throws NullPointerException.
        viewModel.setSortInfo(viewModel.sortInfo.value!!.changeOnSortTypeForDefaultTurnoverDesc(sortType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chainName = requireArguments().getString("arg_chain")
    }
}

/*
 * A dialog that lets the user choose one traded on-chain token, or "all", to filter an order list.
 * The two argument flags choose which endpoint is used: current or history, and market or plan
 * market. On view creation the dialog builds the list and fetches tokens, then puts an "all"
 * placeholder at the top. Typing in the search box filters the cached list locally. A tap reports
 * the choice to the parent fragment, or failing that to the activity, through TokenSelectListener,
 * and then closes the dialog.
 */
package com.quarenia.trade.modules.onchain.orderlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentOnChainOrderListTokenSelectorBinding
import com.quarenia.trade.databinding.ItemOnChainOrderListTokenSearchBinding
import com.quarenia.trade.model.onchain.OnChainTradedToken
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils

class OnChainTokenSelectorDialog : BaseDialogFragment() {

    /**
     * A null token means the "all" entry was chosen, so no token filter applies.
     */
    interface TokenSelectListener {
        fun onTokenSelected(token: OnChainTradedToken?)
    }

    /**
     * Set in createContentView and cleared in onDestroyView so that the dialog keeps no reference
     * to a destroyed view.
     */
    private var binding: DialogFragmentOnChainOrderListTokenSelectorBinding? = null
    private var isHistory: Boolean = false
    private var isMarket: Boolean = false
    private var searchText: String = ""
    /**
     * The last fetch result with the placeholder at index 0. It stays empty until a fetch returns.
     */
    private var tokens: List<OnChainTradedToken> = listOf()
    /**
     * Assigned in onViewCreated. filterTokens writes into it, so it must be built before any fetch
     * result arrives.
     */
    private lateinit var dataList: MutableDataList<OnChainTradedToken>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentOnChainOrderListTokenSelectorBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show() puts both flags. A missing key reads as false, and requireArguments throws when
        // no arguments exist at all.
        isHistory = requireArguments().getBoolean(ARG_IS_HISTORY)
        isMarket = requireArguments().getBoolean(ARG_IS_MARKET)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivClose.setOnSafeClick { dismissAllowingStateLoss() }
            etSearch.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        // do nothing
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // do nothing
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable becomes an empty query, which shows the full list.
                        searchText = s?.toString().orEmpty()
                        filterTokens()
                    }
                },
            )
            // The comparator treats two items with the same id as the same row, so list updates
            // compare tokens by id.
            dataList = RecyclerViewBuilder(rvData) { parent ->
                TokenViewHolder(
                    ItemOnChainOrderListTokenSearchBinding.inflate(
                        this@OnChainTokenSelectorDialog.layoutInflater,
                        parent,
                        false,
                    ),
                )
            }
                .setItemsComparator { oldItem, newItem -> oldItem.id == newItem.id }
                .setFixedSize()
                .build()
            // Runs after dataList exists, because the observer's onFinish calls filterTokens.
            fetchTokens()
        }
    }

    private fun fetchTokens() {
        // The endpoint comes from the two flags. For example, isHistory=false with isMarket=true
        // fetches current market tokens, and isHistory=true with isMarket=false falls to the else
        // branch, which fetches history plan market tokens.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            when {
                !isHistory && isMarket ->
                    HttpRequestUtils.getApiService().fetchCurrentMarketTradedTokens()

                !isHistory && !isMarket ->
                    HttpRequestUtils.getApiService().fetchCurrentPlanMarketTradedTokens()

                isHistory && isMarket ->
                    HttpRequestUtils.getApiService().fetchHistoryMarketTradedTokens()

                else ->
                    HttpRequestUtils.getApiService().fetchHistoryPlanMarketTradedTokens()
            },
            object : CommonObserver<HttpResult<List<OnChainTradedToken>>>() {
                override fun onSuccess(result: HttpResult<List<OnChainTradedToken>>) {
                    // The server list is copied into a mutable list so that the placeholder can be
                    // inserted at index 0, ahead of the server order.
                    tokens = result.data.toMutableList().apply { add(0, placeholderToken()) }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                    // After a failure only the placeholder remains, so the user can still choose
                    // "all".
                    tokens = listOf(placeholderToken())
                }

                override fun onFinish() {
                    // Redraws from whatever tokens now holds and applies any query typed while the
                    // request was running.
                    filterTokens()
                }
            },
        )
    }

    private fun filterTokens() {
        // A whitespace-only query also counts as blank and shows the unsorted list with the
        // placeholder first.
        if (searchText.isBlank()) {
            dataList.setDataList(tokens)
        } else {
            dataList.setDataList(
                tokens.filter {
                    // The match ignores case and checks symbol, name or contract, so a partial
                    // contract address also finds a token.
                    it.symbol.contains(searchText, true) ||
                        it.name.contains(searchText, true) ||
                        it.contract.contains(searchText, true)
                }.sortedWith { o1, o2 ->
                    o1.symbol.uppercase().compareTo(o2.symbol.uppercase())
                },
            )
        }
    }

    private inner class TokenViewHolder(
        private val binding: ItemOnChainOrderListTokenSearchBinding,
    ) : BindingViewHolder<OnChainTradedToken>(binding.root) {
        override fun bind(data: OnChainTradedToken) {
            // An id of -1 marks the placeholder row. It shows only the "all" label and hides the
            // token details.
            if (data.id == -1L) {
                binding.apply {
                    tvAll.visibility = View.VISIBLE
                    clContent.visibility = View.GONE
                    root.setOnSafeClick {
                        // The parent fragment is checked before the activity. If neither
                        // implements the listener, the tap only closes the dialog.
                        val listener =
                            this@OnChainTokenSelectorDialog.parentFragment as? TokenSelectListener
                                ?: this@OnChainTokenSelectorDialog.activity as? TokenSelectListener
                        // Null tells the listener that every token is selected.
                        listener?.onTokenSelected(null)
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                binding.apply {
                    tvAll.visibility = View.GONE
                    clContent.visibility = View.VISIBLE
                    ImageViewBinder.loadDefaultCoinIcon(ivAsset, data.logo)
                    // The chain icon resource is looked up from the chain string.
                    ivChain.setImageResource(OnChainUtils.chainIconRes(data.chain))
                    tvAsset.text = data.symbol
                    tvChain.text = data.chain
                    tvContract.text = data.contract
                    root.setOnSafeClick {
                        val listener =
                            this@OnChainTokenSelectorDialog.parentFragment as? TokenSelectListener
                                ?: this@OnChainTokenSelectorDialog.activity as? TokenSelectListener
                        // Sends the full token object for this row to the listener.
                        listener?.onTokenSelected(data)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys, read in onCreate and written only by show().
         */
        private const val ARG_IS_HISTORY = "arg_is_history"
        private const val ARG_IS_MARKET = "arg_is_market"

        fun show(
            manager: FragmentManager,
            isHistory: Boolean,
            isMarket: Boolean,
        ) {
            // The flags travel in the arguments Bundle, which the fragment framework keeps when it
            // recreates the dialog.
            val dialog = OnChainTokenSelectorDialog()
            val args = Bundle()
            args.putBoolean(ARG_IS_HISTORY, isHistory)
            args.putBoolean(ARG_IS_MARKET, isMarket)
            dialog.arguments = args
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }

        // Entry with id -1 stands for "all tokens" at the top of the list
        private fun placeholderToken() = OnChainTradedToken(
            -1,
            "",
            "",
            "",
            "",
            "",
            "",
        )
    }
}

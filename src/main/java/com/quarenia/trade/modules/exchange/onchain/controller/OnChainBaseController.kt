/*
 * Holds the hooks that a controller of the on-chain exchange screen can respond to. Each
 * controller shares the fragment, its binding and its view model. Every hook has an empty default,
 * so a subclass overrides only the events it handles.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import android.content.Context
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel

open class OnChainBaseController(
    protected val fragment: OnChainExchangeFragment,
    protected val binding: FragmentOnChainExchangeBinding,
    protected val viewModel: OnChainExchangeViewModel,
) {
    /**
     * Resolved once at construction through requireContext, which throws if the fragment is not
     * attached, so controllers must be created while it is attached.
     */
    protected val context: Context = fragment.requireContext()

    // 监听viewModel
    open fun observeViewModel() {}

    // 监听用户操作
    open fun bindListeners() {}

    open fun onDetach() {}

    // 重置
    open fun onReset() {}

    // 交易币种切换
    open fun onTokenChanged(v2OnChainDetailToken: OnChainDetailToken?) {}

    // 报价更新
    open fun onQuoteUpdated(data: OnChainOrderQuoteData?) {}

    open fun onTradeSideChanged(side: String) {}

    open fun onLoadingChanged(loading: Boolean) {}

}

/*
 * Feed list tab that keys its feed on the coin id from the ViewModel shared with the host
 * activity. It reloads the adapter whenever the coin id changes and scrolls back to the top when a
 * retry is signalled.
 */
package com.quarenia.trade.modules.coin.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel

/**
 * 动态列表 Fragment。
 * 继承 BaseCoinFeedListFragment，订阅与所在 Activity 共享的 ViewModel。
 */
class CoinFeedListFragment : BaseCoinFeedListFragment() {

    private val viewModel: CoinDetailPortraitViewModel by activityViewModels()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        super.bindViews()
        viewModel.coinIdLiveData.observe(viewLifecycleOwner) {
            // 币种切换时重置列表
            feedAdapter.refresh()
        }
        // Each retry signal returns the list to its first item.
        viewModel.retryTrigger.observe(viewLifecycleOwner) {
            getBinding().rvData.scrollToPosition(0)
        }
    }

    /**
     * Read on every access, so it follows the ViewModel's current coinId.
     */
    override val feedKey: String
        get() = viewModel.coinId
}

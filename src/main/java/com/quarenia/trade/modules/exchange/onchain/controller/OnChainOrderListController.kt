/*
 * Runs the order list area of the on-chain exchange screen: a five-page pager with a header that
 * shows pending counts, an asset count, a current-token-only toggle and a cancel-all action. The
 * base-class hooks observeViewModel and bindListeners wire it up. Tab changes from the exchange
 * view model trigger a full refresh, and count and balance updates from the order view model go
 * into the header. The header's toggle is stored in the order view model and later decides both
 * the dialog text and whether cancel-all sends the current token id or null. The selected page is
 * saved in OnChainPrefs and restored once the pager is set up.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.databinding.IncludeOnChainExchangeOrderListBinding
import com.quarenia.trade.model.onchain.OnChainCancelOrderBody
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainOrderCountData
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderViewModel
import com.quarenia.trade.modules.exchange.onchain.OnChainPrefs
import com.quarenia.trade.modules.exchange.onchain.fragment.CurrentPlanOrderFragment
import com.quarenia.trade.modules.exchange.onchain.fragment.OnChainAssetListFragment
import com.quarenia.trade.modules.exchange.onchain.fragment.OnChainCurrentOrderFragment
import com.quarenia.trade.modules.exchange.onchain.fragment.OnChainHistoryOrderFragment
import com.quarenia.trade.modules.exchange.onchain.fragment.PlanMarketOrderFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils

class OnChainOrderListController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel
) : OnChainBaseController(fragment, binding, viewModel) {

    private val orderListBinding = IncludeOnChainExchangeOrderListBinding.bind(binding.root)
    /**
     * Created lazily by the viewModels delegate and scoped to the host fragment, so it first
     * exists when observeViewModel or bindListeners touches it.
     */
    private val viewModel2 by fragment.viewModels<OnChainOrderViewModel>()

    override fun observeViewModel() {
        super.observeViewModel()
        // Any tab emission causes a full refresh, but only for a logged-in user, and the emitted
        // value itself is ignored.
        viewModel.tab.observe(fragment.viewLifecycleOwner, this::onRefreshRequested)
        viewModel2.orderCountLiveData.observe(fragment.viewLifecycleOwner, this::onOrderCountChanged)
        viewModel2.tokenBalancesLiveData.observe(fragment.viewLifecycleOwner, this::onAssetListChanged)
    }

    override fun bindListeners() {
        super.bindListeners()
        // FragmentPagerAdapter only calls getItem when the child fragment manager holds no
        // fragment for that position, so each fragment created here is normally built once per
        // position.
        orderListBinding.viewPager.adapter = object : FragmentPagerAdapter(fragment.childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> OnChainHistoryOrderFragment()
                    1 -> PlanMarketOrderFragment()
                    2 -> OnChainCurrentOrderFragment()
                    3 -> CurrentPlanOrderFragment()

                    else -> OnChainAssetListFragment()
                }
            }

            override fun getCount(): Int {
                return 5
            }
        }
        // A limit of 5 keeps all pages' views alive, so switching tabs does not rebuild any list.
        orderListBinding.viewPager.offscreenPageLimit = 5

        orderListBinding.listHeaderLayout.setupViewPager(orderListBinding.viewPager)
        // The toggle starts from the stored visibility flag, and each change is written back to
        // the order view model.
        orderListBinding.listHeaderLayout.setOnHideOtherListener(viewModel2.isBalanceVisible()) {
            onHideOtherChanged(it)
        }
        orderListBinding.listHeaderLayout.setOnCancelAllListener { cancelType ->
            onCancelAllRequested(cancelType)
        }
        orderListBinding.viewPager.addOnPageChangeListener(object : PageChangeAdapter() {

            override fun onPageSelected(position: Int) {
                OnChainPrefs.setLastSelectTab(position)
            }
        })
        // Restores the last selected page, falling back to 0 (the history page) when nothing was
        // saved.
        orderListBinding.listHeaderLayout.setPosition(OnChainPrefs.getLastSelectTab(0))
    }

    override fun onReset() {
        super.onReset()
        viewModel2.incrementLimitRefreshCount()
    }

    override fun onTokenChanged(detail: OnChainDetailToken?) {
        super.onTokenChanged(detail)
        // The new detail is stored before refreshAll runs, so a refresh that reads it sees the new
        // token.
        viewModel2.setTokenDetail(detail)
        viewModel2.refreshAll()
    }

    private fun updateOrderCounts() {
        val orderCountData = viewModel2.orderCountLiveData.value
        // Missing data or a missing field counts as 0, so before the first response the header
        // shows 0 market and 0 plan orders.
        val marketCount = orderCountData?.marketOrderPendingCount ?: 0
        val limitCount = orderCountData?.limitOrderPendingCount ?: 0

        orderListBinding.listHeaderLayout.currentMarketCount = marketCount
        orderListBinding.listHeaderLayout.currentPlanCount = limitCount
    }

    private fun showCancelAllDialog(cancelType: Int) {
        // The flag is read once when the dialog opens, and the same value picks both the message
        // and the token scope of the cancel request.
        val isCurrentToken = viewModel2.isBalanceVisible()
        CommonCenterDialog.ConfirmDialogBuilder(context)
            .setAlertWithIcon(
                true,
                R.drawable.ic_uniform_fill_attention_s24,
                R.color.color_warn
            )
            .setTitleRes(R.string.please_attention)
            .setContentRes(
                if (isCurrentToken) {
                    R.string.cancel_current_all_market_order_confirm
                } else {
                    R.string.cancel_all_market_order_confirm
                }
            )
            .setPositiveListener { dialog, _ ->
                // Type 3 cancels all pending plan market orders
                when (cancelType) {
                    // Any other type does nothing, but the dialog is still dismissed.
                    3 -> cancelAllPlanOrders(isCurrentToken)
                }

                dialog.dismiss()
            }
            .show()
    }

    private fun onRefreshRequested(refreshType: Int?) {
        if (viewModel.isLoggedIn()) {
            viewModel2.refreshAll()
        }
    }

    private fun onOrderCountChanged(data: OnChainOrderCountData?) {
        updateOrderCounts()
    }

    private fun onAssetListChanged(list: List<*>?) {
        // A null list shows as 0 assets.
        orderListBinding.listHeaderLayout.currentAssetCount = list?.size ?: 0
    }

    private fun onHideOtherChanged(isCurrentToken: Boolean) {
        viewModel2.setBalanceVisible(isCurrentToken)
    }

    private fun onCancelAllRequested(cancelType: Int) {
        when (cancelType) {
            // Only type 3 opens a confirmation dialog, and every other type is ignored.
            3 -> showCancelAllDialog(cancelType)
        }
    }

    private fun cancelAllPlanOrders(isCurrentToken: Boolean) {
        // A null tokenId leaves the cancel request unscoped by token, which matches the dialog's
        // all-orders text.
        val tokenId = if (isCurrentToken) {
            viewModel.token.value?.tokenId
        } else {
            null
        }
        // The progress shown here is hidden in onFinish.
        fragment.showProgress()
        HttpRequestUtils.getApiService()
            .cancelOnChainAllPlanMarketOrder(
                OnChainCancelOrderBody(tokenId)
            )
            .subscribeWithLifecycle(fragment)
            .subscribe(object : CommonObserver<HttpResult<Void?>>() {

                override fun onSuccess(result: HttpResult<Void?>) {
                    ToastUtils.showSuccess(fragment.getString(R.string.revoke_order_success))
                    // A successful cancel only shows a toast and sets the login trigger. The list
                    // is not reloaded directly here.
                    viewModel2.setLoginTrigger(true)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils.showError(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    fragment.dismissProgress()
                }
            })
    }
}

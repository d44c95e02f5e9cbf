/*
 * Lists the user's open stop-market on-chain orders in a paged list driven by
 * OnChainOrderFragment. The fragment gives the base class four collaborators: a page loader that
 * calls fetchPage, a page-index listener that forwards to the order view model, a converter from
 * server records to rows, and a comparator that matches rows by id. bindItem fills each row, picks
 * the trigger label and value by triggerType, and wires taps to the detail page, the explorer link
 * and cancel. A cancel shows progress, calls the cancel API and refreshes the list on success. A
 * true login trigger clears the list and resets the flag.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import androidx.core.view.isVisible
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ItemOnChainCurrentOrderListBinding
import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData
import com.quarenia.trade.model.onchain.OnChainCurrentPlanOrderUIItem
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.abbreviateMiddle
import com.quarenia.trade.utils.extensions.withLifecycle
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.Observable
import com.quarenia.trade.base.model.Page

class CurrentPlanOrderFragment : OnChainOrderFragment<OnChainCurrentPlanOrderUIItem, OnChainCurrentPlanMarketOrderData>() {

    /**
     * The request lambda calls fetchPage only when a page is requested, so the token filter is
     * read at request time, not at construction.
     */
    private val loader = NewPageLoader<OnChainCurrentPlanOrderUIItem, OnChainCurrentPlanMarketOrderData>(requestFunction = { page, size -> fetchPage(page, size) })
    /**
     * Each page index reported by the list goes to requestPage.
     */
    private val stateAdapter = PageIndexListener { requestPage(it) }
    private val converter = UiDataConverter<OnChainCurrentPlanOrderUIItem, OnChainCurrentPlanMarketOrderData> { item -> toUiItem(item) }
    /**
     * Rows with equal id count as the same item, whatever their other fields hold.
     */
    private val comparator = DiffItemComparator<OnChainCurrentPlanOrderUIItem> { oldItem, newItem -> isSameItem(oldItem, newItem) }

    /**
     * Returns the same loader instance on every call.
     */
    override fun createPageLoader(): NewPageLoader<OnChainCurrentPlanOrderUIItem, OnChainCurrentPlanMarketOrderData> = loader

    override val stateProvider: PageIndexListener get() = stateAdapter

    override val dataConverter: UiDataConverter<OnChainCurrentPlanOrderUIItem, OnChainCurrentPlanMarketOrderData> get() = converter

    override val itemBinder: DiffItemComparator<OnChainCurrentPlanOrderUIItem> get() = comparator

    /**
     * 把条件单接口数据转换为列表行数据。
     */
    private fun toUiItem(item: OnChainCurrentPlanMarketOrderData): OnChainCurrentPlanOrderUIItem = OnChainCurrentPlanOrderUIItem(
        data = item,
        id = item.id,
        side = item.side,
        tokenId = item.tokenId,
        tokenSymbol = item.tokenSymbol,
        tokenContract = item.tokenContract,
        tokenAmount = item.tokenAmount,
        createdAt = item.createdAt,
        expiredTime = item.expiredAt,
        triggerType = item.triggerType,
        operator = item.operator,
        triggerPrice = item.triggerPrice,
        triggerPriceUnit = item.triggerPriceUnit,
        triggerMarketCap = item.triggerMarketCap,
        triggerMarketCapUnit = item.triggerMarketCapUnit,
        moneyAmount = item.moneyAmount,
        moneyAsset = item.moneyAsset,
        explorerAddressUrl = item.explorerAddressUrl
    )

    /**
     * 条件单按订单 id 判断是否为同一行。
     */
    private fun isSameItem(oldItem: OnChainCurrentPlanOrderUIItem, newItem: OnChainCurrentPlanOrderUIItem): Boolean =
        oldItem.id == newItem.id

    /**
     * 把列表页码变化通知给视图模型。
     */
    private fun requestPage(page: Int) {
        // Hands the new page index to the order view model.
        orderViewModel.onPageIndexChanged(pageIndex = page)
    }

    /**
     * 撤销条件单，成功后刷新列表。
     */
    private fun cancelPlanOrder(item: OnChainCurrentPlanOrderUIItem) {
        // Progress is shown before the request starts; onFinish hides it.
        showProgress()
        HttpRequestUtils.getApiService().cancelOnChainPlanMarketOrder(item.id)
            .withLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                // On failure the server's message is shown and the list is left unchanged.
                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showFailure(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Calling super first keeps CommonObserver's own finish handling before the
                    // spinner is hidden.
                    dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    ToastUtils2.showNotice(getString(R.string.revoke_order_success))
                    // If pageController is null, the success notice still shows but the list is
                    // not reloaded.
                    pageController?.refresh()
                }
            })
    }

    /**
     * 打开条件单详情页。
     */
    private fun openOrderDetail(item: OnChainCurrentPlanOrderUIItem) {
        // The detail page gets the raw server record kept in item.data, not the UI row.
        OnChainOrderDetailActivity.startCurrentPlanDetail(requireContext(), item.data)
    }

    /**
     * 拉取当前条件单列表，按需附带代币过滤参数。
     */
    private fun fetchPage(page: Int, size: Int): Observable<HttpResult<Page<OnChainCurrentPlanMarketOrderData>>> {
        // The token filter applies only when the balance view is visible and a token is selected;
        // otherwise tokenId is null and the request carries no token filter.
        val tokenId = if (orderViewModel.isBalanceVisible() && exchangeViewModel.token.value != null) {
            exchangeViewModel.token.value?.tokenId
        } else {
            null
        }
        // The fourth request argument is always passed as null here.
        return HttpRequestUtils.getApiService().fetchOnChainCurrentPlanMarketOrder(
            page,
            size,
            tokenId,
            null
        )
    }

    /**
     * 绑定当前条件单列表行。
     */
    override fun bindItem(item: OnChainCurrentPlanOrderUIItem, binding: ItemOnChainCurrentOrderListBinding) {
        // Listeners are set on every bind so each click acts on the item this row currently shows.
        binding.root.setOnSafeClick { openOrderDetail(item) }
        OnChainOrderBindings.bindCurrentOrderSide(binding, item.side, item.tokenSymbol)
        binding.orderTypeText.text = getString(R.string.trade_type_stop_market)
        // createdAt and expiredTime use the same date-time pattern.
        binding.createTimeText.text = TimeUtils.format(item.createdAt, "yyyy-MM-dd HH:mm:ss")
        // Set to visible on every bind, since this fragment's rows are all plan orders.
        binding.planMarketGroup.isVisible = true
        binding.cancelOrderText.setOnSafeClick { cancelPlanOrder(item) }
        binding.expireDateText.text = TimeUtils.format(item.expiredTime, "yyyy-MM-dd HH:mm:ss")
        // The contract is shown abbreviated, while a tap opens explorerAddressUrl.
        binding.perpetualAddressText.text = item.tokenContract.abbreviateMiddle()
        binding.perpetualAddressText.setOnSafeClick {
            // A null or empty explorer URL makes the tap do nothing.
            if (item.explorerAddressUrl.isNullOrEmpty()) return@setOnSafeClick
            CommonHybridActivity.jump(binding.root.context, item.explorerAddressUrl)
        }
        // Only the exact value "PRICE" picks the price branch; any other triggerType, null
        // included, shows market-cap fields.
        if (item.triggerType == "PRICE") {
            binding.triggerValueLabel.setText(R.string.plan_order_stop_price)
            // Both value and unit must be non-empty, else the double-dash placeholder shows; the
            // value goes through formatConditionPriceLabel with the operator and is joined to the
            // unit by space_middle.
            binding.triggerValueText.text = if (item.triggerPrice.isNotEmpty() && item.triggerPriceUnit.isNotEmpty()) {
                getString(
                    R.string.space_middle,
                    item.triggerPrice?.let { OnChainOrderBindings.formatConditionPriceLabel(it, item.operator) },
                    item.triggerPriceUnit
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        } else {
            binding.triggerValueLabel.setText(R.string.plan_order_stop_market_cap)
            // This branch formats with formatConditionPriceText, not the Label helper used for
            // prices.
            binding.triggerValueText.text = if (item.triggerMarketCap.isNotEmpty() && item.triggerMarketCapUnit.isNotEmpty()) {
                getString(
                    R.string.space_middle,
                    item.triggerMarketCap?.let { OnChainOrderBindings.formatConditionPriceText(it, item.operator) },
                    item.triggerMarketCapUnit
                )
            } else {
                getString(R.string.double_dash_placeholder)
            }
        }
        // Token and money amounts are laid out for the order side by the base class.
        bindOrderSide(binding, item.side, item.tokenAmount, item.tokenSymbol, item.moneyAmount, item.moneyAsset)
    }

    /**
     * 收到触发信号时清空列表并重置标记。
     */
    override fun setListeners() {
        // The base listeners are registered first.
        super.setListeners()
        // Observing on viewLifecycleOwner stops updates when the view is destroyed.
        orderViewModel.loginTriggerLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                pageController?.clear()
                // Resetting the flag means the list is cleared only once for each true value
                // posted.
                orderViewModel.setLoginTrigger(false)
            }
        }
    }
}

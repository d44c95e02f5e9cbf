/*
 * Shows a bottom sheet listing the coins an on-chain order may be paid with, and reports the
 * picked asset code to a listener. setupViews wires the close button and the list, then loadCoins
 * builds the rows on an IO thread and binds them on the main thread. Rows come from
 * WalletConfigManager's asset codes, kept only when present in coinNames, and each is paired with
 * its available balance from TradeDataCache. Tapping a row calls the listener with the asset code
 * and dismisses the sheet. Dismissing also disposes the load, whether it closes by tap, by close
 * button or otherwise.
 */
package com.quarenia.trade.modules.exchange.onchain.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogOnChainPayCoinSelectBinding
import com.quarenia.trade.databinding.ItemOnChainCoinSelectBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.onchain.OnChainPayCoinAssetInfo
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.widget.recyclerview.FactoryAdapter
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * coinNames only filters rows; their order follows WalletConfigManager.getAssetCodes, not this
 * list.
 */
class OnChainPayCoinSelectDialog(
    context: Context,
    private val coinNames: List<String>
) : BottomDialog(context) {

    private lateinit var binding: DialogOnChainPayCoinSelectBinding
    /**
     * Stays null until setOnCoinSelectedListener is called; a row tap then only dismisses.
     */
    private var onCoinSelected: ((String) -> Unit)? = null
    /**
     * Kept so dismiss can dispose a load that has not yet delivered its rows.
     */
    private var loadDisposable: Disposable? = null

    fun setOnCoinSelectedListener(listener: (String) -> Unit) {
        onCoinSelected = listener
    }

    override fun createContentView(): View {
        binding = DialogOnChainPayCoinSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        setupRecyclerView()
        // The layout manager and divider are set first; the adapter arrives later, once the
        // asynchronous load returns.
        loadCoins()
    }

    /**
     * 配置列表和关闭按钮。
     */
    private fun setupRecyclerView() = with(binding) {
        ivClose.setOnSafeClick { dismiss() }
        rvData.layoutManager = LinearLayoutManager(context)
        rvData.addItemDecoration(DividerFactory.createDivider(context, includeLast = false))
    }

    /**
     * 读取资产并展示可选支付币种。
     */
    private fun loadCoins() {
        // buildAssetList runs on an IO thread, and doOnNext then binds on the main thread, where
        // views may be touched.
        loadDisposable = Observable.fromCallable { buildAssetList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bindAdapter(it) }
            .subscribe()
    }

    /**
     * 构造弹窗行数据，只展示订单允许支付的币种。
     */
    private fun buildAssetList(): List<OnChainPayCoinAssetInfo> {
        val supportedAssets = WalletConfigManager.getAssetCodes()
        // The result may be null; each balance then falls back to the string "0".
        val assets = TradeDataCache.getInstance().getAssets("0")

        // Example: codes [A, B, C] with coinNames [C, A] give rows A then C; if the cache has no
        // entry for A, its row shows "0".
        return supportedAssets
            .filter { it in coinNames }
            .map { asset ->
                val available = assets?.get(asset)?.available ?: "0"
                OnChainPayCoinAssetInfo(
                    assetLogo = ProjectItemUtils.getThumbnailLogoByShortName(asset),
                    asset = asset,
                    assetFullName = WalletConfigManager.getAssetName(asset),
                    availableValue = available
                )
            }
    }

    /**
     * 将可选币种数据绑定到弹窗列表。
     */
    private fun bindAdapter(data: List<OnChainPayCoinAssetInfo>) = with(binding) {
        // Each call installs a new adapter over the whole list.
        rvData.adapter = FactoryAdapter(data) {
            CoinViewHolder(ItemOnChainCoinSelectBinding.inflate(LayoutInflater.from(it.context), it, false))
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after super.dismiss stops a pending load from binding rows once the sheet is
        // closed.
        loadDisposable?.disposeIfActive()
    }

    /**
     * Inner, so rows can reach the dialog's listener and dismiss.
     */
    private inner class CoinViewHolder(
        private val binding: ItemOnChainCoinSelectBinding
    ) : FactoryAdapter.ViewHolder<OnChainPayCoinAssetInfo>(binding.root) {

        override fun bind(item: OnChainPayCoinAssetInfo, position: Int) = with(binding) {
            icon.loadDefaultCoinIcon(item.assetLogo)
            coinName.text = item.asset
            chainName.text = item.assetFullName
            availableValue.text = item.availableValue.stripTrailingZeros()
            // Set on every bind so the click captures the item currently shown in this recycled
            // holder.
            root.setOnSafeClick { selectCoin(item) }
        }

        /**
         * 通知页面支付币种选择结果并关闭弹窗。
         */
        private fun selectCoin(item: OnChainPayCoinAssetInfo) {
            // The listener runs before dismiss, so it gets the asset code while the sheet is still
            // open.
            onCoinSelected?.invoke(item.asset)
            dismiss()
        }
    }
}

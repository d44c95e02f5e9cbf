/*
 * Shows how a pledge position's pending amount would be repaid from the account's collateral, then
 * switches to the assets actually used once a matching repay-success event arrives. The account
 * comes from an activity-scoped PledgeRepayViewModel. If the account or its position is missing,
 * the dialog dismisses itself. The estimate walks held collateral ordered by stage, then by value
 * from highest to lowest. It takes whole holdings until one asset can cover what remains. EventBus
 * registration spans onCreateView to onDestroyView, and any dismissal also finishes the host
 * activity.
 */
package com.quarenia.trade.modules.pledge.repay

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentPledgeRepayByCollateralAssetsBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.UpdatePledgeRepaidEvent
import com.quarenia.trade.model.pledge.CollateralAsset
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeCollateralAsset
import com.quarenia.trade.model.pledge.PledgeRepaidByCollateralAssetsSuccessNotice
import com.quarenia.trade.model.websocket.trade.Asset
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeRepayDialog : BaseProgressDialogFragment() {
    private val viewModel by activityViewModels<PledgeRepayViewModel>()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: DialogFragmentPledgeRepayByCollateralAssetsBinding? = null

    private lateinit var pledgeAccount: PledgeAccount

    private lateinit var position: PledgeAccount.Position

    /**
     * Set to false once the success notice for this position has been shown.
     */
    private var canDismiss: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this)
        _binding = DialogFragmentPledgeRepayByCollateralAssetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal path, including the close icon and the early exits in onViewCreated,
        // ends the host activity.
        activity?.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePledgeRepaidNoticeEvent(event: UpdatePledgeRepaidEvent) {
        // The first check covers notices that arrive before onViewCreated sets the position, or
        // after it returned early; notices for other positions are ignored.
        if (::position.isInitialized && position.positionId == event.notice.data.positionId) {
            canDismiss = false
            showRepaySuccess(event.notice.data)
            // Keeps the success state on screen for one second before closing.
            RxTimers.runDelayed(this, { dismissAndFinish() }, 1000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The account is read once from the current LiveData value, so later updates do not
        // refresh this dialog.
        val account = viewModel.accountData.value ?: run {
            dismissAllowingStateLoss()
            return
        }
        pledgeAccount = account
        position = account.position ?: run {
            dismissAllowingStateLoss()
            return
        }
        binding.apply {
            closeIcon.setOnClickListener { dismissAllowingStateLoss() }
            pendingAssetIcon.loadCoinIcon(account.asset)
            pendingAmountText.text = getString(R.string.space_middle, account.pendingAmount, account.asset)
        }
        showEstimateUse()
    }

    private fun showEstimateUse() {
        binding.apply {
            useTitleText.setText(R.string.estimate_use)
            refreshAvailableAssets()
        }
    }

    private fun showRepaySuccess(data: PledgeRepaidByCollateralAssetsSuccessNotice.Data) {
        binding.apply {
            processIcon.setImageResource(R.drawable.ic_large_success)
            processIcon.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
            processText.setText(R.string.repay_asset_success)
            useTitleText.setText(R.string.actual_use)
            useText.text = data.usedPledgeAssets.joinToString("\n") { formatUsedAsset(it) }
            divider2.isVisible = false
            convertingText.isVisible = false
        }
    }

    private fun formatUsedAsset(asset: CollateralAsset): CharSequence {
        return getString(R.string.space_middle, asset.amount.stripTrailingZeros(), asset.asset)
    }

    private fun refreshAvailableAssets() {
        val useText = binding.useText
        val allSupportedCollateralAssets = PledgeAssetUtil.getCollateralAssets()
        val account = pledgeAccount
        // Holdings are keyed by asset symbol; with no entry the map is empty and the placeholder
        // text is shown.
        val assets = TradeDataCache.getInstance().getAssets(account.accountId).orEmpty()
        // The comparator falls back to the symbol when stage and value tie, so two distinct
        // symbols never compare as 0 and the sorted map keeps every entry.
        val sortedMap = assets
            .toSortedMap { s1, s2 ->
                compareCollateralAssets(allSupportedCollateralAssets, assets, s1, s2)
            }
        // Each asset's collateral value is measured against this amount, expressed in USDT.
        var remainingPendingAmount = ExchangeRateUtils.convertUsdtAmount(account.asset, account.pendingAmount)

        val sb = StringBuilder()
        for (entry in sortedMap.entries) {
            // Held assets that are not supported as collateral are skipped.
            val collateralAsset = allSupportedCollateralAssets.find { it.asset == entry.key } ?: continue
            // Counts available plus frozen, capped at the asset's maxPledgeUsdt. Example: with 100
            // USDT pending, a first asset worth 60 is listed in full and leaves 40. A second asset
            // worth 50 then covers that, so a partial amount is listed and the loop stops.
            val collateralValue = min(
                collateralAsset.maxPledgeUsdt,
                PledgeAssetUtil.getCollateralValue(entry.key, entry.value.available.add2(entry.value.frozen))
            )
            if (collateralValue.isGreaterOrEqual(remainingPendingAmount)) {
                // The remaining pending amount is passed through getCollateralValue for this asset
                // and rounded down to 8 decimals.
                val amount = roundDown(
                    PledgeAssetUtil.getCollateralValue(collateralAsset.asset, remainingPendingAmount), 8)
                sb.append(
                    getString(
                        R.string.space_middle,
                        amount.stripTrailingZeros(), entry.key
                    )
                )
                break
            } else {
                // This asset cannot cover the rest, so its whole holding is listed, rounded down
                // to 8 decimals.
                val amount = roundDown(entry.value.available.add2(entry.value.frozen), 8)
                sb.append(
                    getString(
                        R.string.space_middle,
                        amount.stripTrailingZeros(), entry.key
                    )
                )
                sb.append("\n")
            }

            // Reached only in the shortfall branch, since the covering branch breaks out of the
            // loop.
            remainingPendingAmount = remainingPendingAmount.subtract2(collateralValue)
        }

        // Empty when no held asset is a supported collateral.
        if (sb.isEmpty()) {
            useText.setText(R.string.double_dash_placeholder)
        } else {
            useText.text = sb.toString()
        }
    }

    private fun compareCollateralAssets(
        allSupportedCollateralAssets: List<PledgeCollateralAsset>,
        assets: Map<String, Asset>,
        symbol1: String,
        symbol2: String
    ): Int {
        // If either symbol is unsupported the result is 1, so such symbols are never ordered by
        // stage or value.
        val collateralAsset1 = allSupportedCollateralAssets.find { it.asset == symbol1 } ?: return 1
        val collateralAsset2 = allSupportedCollateralAssets.find { it.asset == symbol2 } ?: return 1

        // 先按照 stage 排序
        var result = collateralAsset1.stage.compareTo(collateralAsset2.stage)

        if (result == 0) {
            // stage 相等时比较估值，价值高的优先
            val value1 = PledgeAssetUtil.getCollateralValue(
                symbol1, assets[symbol1]!!.available.add2(assets[symbol1]!!.frozen))
            val value2 = PledgeAssetUtil.getCollateralValue(
                symbol2, assets[symbol2]!!.available.add2(assets[symbol2]!!.frozen))

            result = value2.compareTo(value1) // 注意这里的顺序，降序排列
        }

        if (result == 0) {
            result = symbol1.compareTo(symbol2)
        }

        return result
    }

    /**
     * Dismissal does not fail if state is already saved; finish is called here as well as from
     * onDismiss.
     */
    private fun dismissAndFinish() {
        dismissAllowingStateLoss()
        activity?.finish()
    }
}

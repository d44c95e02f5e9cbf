package com.quarenia.trade.modules.perpetual.transaction.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualContractInfoActivity
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.extensions.observeAsComposeState
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.subtract2

/**
 * 资金费率说明弹窗（Compose 实现）
 *
 * 功能：
 * - 展示资金费率、结算间隔、费率上下限与当前净持仓等信息
 * - 提供跳转“合约信息”页面与帮助文章的按钮
 */
class FundingRateInfoDialogFragment : BaseBottomComposeDialogFragment() {

    /** ViewModel 的 owner：父 Fragment 复用同一实例 */
    private val viewModel by createViewModelLazy(
        PerpetualTransactionViewModel::class,
        { parentOwner.viewModelStore },
        {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /** 父容器 owner（这里直接用 parentFragment 作为 owner） */
    private val parentOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }

    /**
     * While market info is null this returns before the LaunchedEffect, so nothing is drawn and no
     * fetch starts until it arrives.
     */
    @Composable
    override fun ComposeContentView() {
        // 收集当前市场信息
        val currentMarketInfo by viewModel.marketInfoSource.observeAsComposeState()

        // 当前状态（取 funding 相关字段）
        val stateData by viewModel.stateLive.observeAsComposeState()

        // 用户所有仓位（用于计算净持仓）
        val allPositions by viewModel.allPositionsLive.observeAsComposeState()

        // 空检查后直接使用，便于 smart cast
        val marketInfo = currentMarketInfo ?: return

        // Side 2 is summed as long and side 1 as short, and a missing amount counts as "0". For
        // example, longs of 5 and 3 against a short of 2 give a net of 6.
        val positionList = allPositions ?: emptyList()

        // 汇总 side==2 的仓位数量
        var totalLong = "0"
        positionList
            .filter { position -> position.side == 2 }
            .forEach { position ->
                totalLong = totalLong.add2(position.amount ?: "0")
            }
        // 汇总 side==1 的仓位数量
        var totalShort = "0"
        positionList
            .filter { position -> position.side == 1 }
            .forEach { position ->
                totalShort = totalShort.add2(position.amount ?: "0")
            }

        // 净仓
        val netPosition = totalLong.subtract2(totalShort)

        // 合约类型是否为 1
        val isUSDTPerpetual = marketInfo.type == 1

        // 下一次 funding 利率（缺省 0）
        val nextFundingRate = stateData?.fundingRateNext ?: "0"

        // 下一次结算时间（缺省 0）
        val nextFundingTime = stateData?.fundingTime?.toLongOrNull() ?: 0L

        // 资金费率数据（仅在市场匹配时使用）
        val latestFundingData by viewModel.fundingDataLive.observeAsComposeState()
        // Funding data can still belong to the previous market until the new fetch returns, so a
        // market-name mismatch is dropped and the interval, max and min fall back to the values in
        // marketInfo.funding.
        val fundingData = latestFundingData?.takeIf { data ->
            data.market == marketInfo.name
        }

        // Keyed on the market name, so the fetch runs once per market rather than on every
        // recomposition, and it runs again when the market changes.
        LaunchedEffect(marketInfo.name) {
            viewModel.fetchFundingDialogData(marketInfo.name)
        }

        // 资金费率结算间隔（秒 -> 小时）
        val intervalHours = if (fundingData != null) {
            (fundingData.fundingInterval / 3600).toInt()
        } else {
            ((marketInfo.funding?.interval ?: 28800L) / 3600).toInt()
        }

        // 最高/最低资金费率（接口优先，其次用市场信息兜底）
        val fundingMax = fundingData?.fundingMax ?: marketInfo.funding?.max ?: "0"
        val fundingMin = fundingData?.fundingMin ?: marketInfo.funding?.min ?: "0"

        // 净仓位绝对值与方向
        val netPositionAbs = netPosition.abs2()
        val holdingDirectionLong = netPosition.isPositive()

        // 参考价/乘数/计价
        val referencePrice = stateData?.signPrice ?: "0"
        val contractMultiplier = marketInfo.multiplier ?: "1"

        // 基于合约类型选择展示的计价币种与精度
        val quoteCurrency = if (isUSDTPerpetual) marketInfo.money else marketInfo.stock
        // A type of 1 shows money and moneyPrec. Any other type shows stock and stockPrec.
        val currencyPrecision = if (isUSDTPerpetual) marketInfo.moneyPrec else marketInfo.stockPrec

        // 渲染
        showFundingRateInfoContent(
            nextFundingRate = nextFundingRate,
            nextFundingTime = nextFundingTime,
            intervalHours = intervalHours,
            fundingMax = fundingMax,
            fundingMin = fundingMin,
            netPositionAbs = netPositionAbs,
            holdingDirectionLong = holdingDirectionLong,
            referencePrice = referencePrice,
            contractMultiplier = contractMultiplier,
            isUSDTPerpetual = isUSDTPerpetual,
            quoteCurrency = quoteCurrency,
            currencyPrecision = currencyPrecision,
            onCloseClick = { dismissAllowingStateLoss() },
            onContractDetailClick = { openContractInfo(marketInfo) },
            onHelpCenterClick = { openHelpLink() }
        )
    }

    /** 跳转合约信息页 */
    private fun openContractInfo(marketInfo: PerpetualMarketInfo) {
        val marketType = viewModel.availableMarketType.value
        // Market type 3 opens tab 3. Any other value, including null, opens tab 1.
        val listTabType = if (marketType == 3) {
            3
        } else {
            1
        }
        // The activity is started before dismissing, because requireContext() throws once the
        // dialog is detached.
        PerpetualContractInfoActivity.start(requireContext(), marketInfo.name, 1, listTabType)

        // 结束弹窗
        dismissAllowingStateLoss()
    }

    /** 打开资金费率帮助文章 */
    private fun openHelpLink() {
        DeepLinkRouter.route(requireContext(), LinkUrls.helpArticle900000269486)

        // 结束弹窗
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * 显示资金费率说明弹窗
         * @param fragmentManager 用于展示弹窗的 FragmentManager
         */
        fun showDialog(fragmentManager: FragmentManager) {
            // The ViewModel is taken from requireParentFragment(), so this must be a fragment's
            // child manager. With an activity's manager there is no parent, and the first
            // ViewModel access throws.
            FundingRateInfoDialogFragment().show(fragmentManager, "FundingRateInfoDialogFragment")
        }
    }
}

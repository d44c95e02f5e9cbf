/*
 * Shows a bottom-sheet dialog with funding-rate details for the current perpetual market, reading
 * market info, trading state, positions and funding data from the parent fragment's
 * PerpetualTransactionViewModel. ComposeContentView turns those sources into plain values (net
 * position, settlement interval, rate bounds, price, currency) and passes them to
 * FundingRateInfoContent, which lays out the title bar, info rows, description and buttons. The
 * annualized rate and estimated fee come from string-based decimal arithmetic extensions. The
 * countdown ticks locally from a minute count, and the funding data is fetched again whenever the
 * market name changes.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualContractInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.observeAsComposeState
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.extension.abs2
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.setScale
import com.quarenia.uicommon.extension.stripZeros
import com.quarenia.uicommon.extension.subtract2
import com.quarenia.uicommon.extension.toPercentValue
import java.util.Locale
import kotlinx.coroutines.delay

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
     * Renders nothing while market info is null. That early return also comes before the
     * LaunchedEffect, so no funding data is fetched until a market is known.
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

        // A null position list counts as empty, so the net position becomes "0" and the estimated
        // fee shows "0".
        val positionList = allPositions ?: emptyList()

        // 汇总 side==2 的仓位数量
        var totalLong = "0"
        // Side 2 is summed as long and side 1 as short, with a null amount counted as "0". For
        // example, longs of 3 and 2 and a short of 1 give a net position of 4.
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
        // Funding data whose market differs from the current market name is ignored. In that case
        // the interval and bounds fall back to the market info.
        val fundingData = latestFundingData?.takeIf { data ->
            data.market == marketInfo.name
        }

        // Keyed on the market name, so the fetch runs once per market rather than on every
        // recomposition.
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
        // Each bound falls back on its own. The max can therefore come from the funding data while
        // the min comes from the market info, and when both are missing the bound is "0".
        val fundingMin = fundingData?.fundingMin ?: marketInfo.funding?.min ?: "0"

        // 净仓位绝对值与方向
        val netPositionAbs = netPosition.abs2()
        // A zero net position counts as not long. The fee still shows "0" because
        // calculateEstimatedFee rejects a non-positive amount first.
        val holdingDirectionLong = netPosition.isPositive()

        // 参考价/乘数/计价
        val referencePrice = stateData?.signPrice ?: "0"
        // The multiplier only enters the fee for non-linear contracts. The "1" default leaves that
        // product unchanged.
        val contractMultiplier = marketInfo.multiplier ?: "1"

        // 基于合约类型选择展示的计价币种与精度
        val quoteCurrency = if (isUSDTPerpetual) marketInfo.money else marketInfo.stock
        // The same type flag picks both the currency and its precision, so the fee is always
        // scaled to the precision of the currency shown beside it.
        val currencyPrecision = if (isUSDTPerpetual) marketInfo.moneyPrec else marketInfo.stockPrec

        // 渲染
        // funding_time is the minutes left until the next settlement
        FundingRateInfoContent(
            fundingRate = nextFundingRate,
            countdownMinutes = nextFundingTime,
            hours = intervalHours,
            maxFundingRate = fundingMax,
            minFundingRate = fundingMin,
            positionAmount = netPositionAbs,
            isLong = holdingDirectionLong,
            price = referencePrice,
            multiplier = contractMultiplier,
            isLinear = isUSDTPerpetual,
            symbol = quoteCurrency,
            precision = currencyPrecision,
            onClose = { dismissAllowingStateLoss() },
            onHistory = { openContractInfo(marketInfo) },
            onIntroduce = { openHelpLink() }
        )
    }

    /** 跳转合约信息页 */
    private fun openContractInfo(marketInfo: PerpetualMarketInfo) {
        // Market type 3 opens list tab 3, and any other value, including null, opens tab 1.
        val marketType = viewModel.availableMarketType.value
        val listTabType = if (marketType == 3) {
            3
        } else {
            1
        }
        PerpetualContractInfoActivity.launch(requireContext(), marketInfo.name, 1, listTabType)

        // 结束弹窗
        dismissAllowingStateLoss()
    }

    /** 打开资金费率帮助文章 */
    private fun openHelpLink() {
        // The dialog is dismissed after routing, so it does not stay open behind the help page.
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
            // A new instance is created on each call. The view model is resolved through
            // requireParentFragment, so the fragment manager must belong to a parent fragment;
            // otherwise that call throws once the content is composed.
            FundingRateInfoDialogFragment().show(fragmentManager, "FundingRateInfoDialogFragment")
        }
    }
}


/**
 * Stateless layout that receives every value and callback from the fragment. Only the inner column
 * scrolls, so the title bar and close button stay fixed above the content.
 */
@Composable
private fun FundingRateInfoContent(
    fundingRate: String,
    countdownMinutes: Long,
    hours: Int,
    maxFundingRate: String,
    minFundingRate: String,
    positionAmount: String,
    isLong: Boolean,
    price: String,
    multiplier: String,
    isLinear: Boolean,
    symbol: String,
    precision: Int,
    onClose: () -> Unit,
    onHistory: () -> Unit,
    onIntroduce: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.sheetBackground,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
    ) {
        TitleBar(onClose)

        // Padding is applied after verticalScroll, so it pads the scrolled content rather than the
        // viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            InfoSection(
                fundingRate,
                countdownMinutes,
                hours,
                maxFundingRate,
                minFundingRate,
                positionAmount,
                isLong,
                price,
                multiplier,
                isLinear,
                symbol,
                precision
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
            DescriptionSection()
            Spacer(modifier = Modifier.height(24.dp))
            ButtonSection(onHistory, onIntroduce)
        }
    }
}

/**
 * The title and the close button share a Box rather than a Row. This keeps the title centered on
 * the full width whatever the size of the button.
 */
@Composable
private fun TitleBar(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.perpetual_funding_rate),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.medium()
        )

        // A 12dp corner radius on a 24dp box makes the close button a circle. It is clipped before
        // the background and the click modifier, so both follow that circle.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background)
                .clickableFastFilter { onClose.invoke() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Builds six rows in order: rate with annualized rate, settlement countdown, payment direction,
 * settlement cycle, rate limits and estimated fee. The rate, limit and fee texts pass through
 * mask.
 */
@Composable
private fun InfoSection(
    fundingRate: String,
    countdownMinutes: Long,
    hours: Int,
    maxFundingRate: String,
    minFundingRate: String,
    positionAmount: String,
    isLong: Boolean,
    price: String,
    multiplier: String,
    isLinear: Boolean,
    symbol: String,
    precision: Int,
) {
    // In previews, inspection mode makes mask return its input unchanged instead of passing it
    // through toDisplayString.
    val isInspectionMode = LocalInspectionMode.current

    // The per-settlement rate is formatted with up to 8 decimal places and trailing zeros
    // stripped. The annualized figure below is limited to 2.
    val fundingRateText: String = fundingRate.toPercentValue().setScale(8).stripZeros()

    val annualizedRate = calculateAnnualizedRate(fundingRate, hours, maxFundingRate, minFundingRate)
    // The rate's sign picks one color for the whole rate text: red for negative, green for
    // positive, and the primary text color for zero or unparsable input.
    val fundingRateColor = when {
        fundingRate.isNegative() -> AppTheme.colors.textRed
        fundingRate.isPositive() -> AppTheme.colors.textGreen
        else -> AppTheme.colors.textPrimary
    }

    // The per-settlement percent and the bracketed annualized percent are joined through the
    // space_middle resource before masking.
    val rateText = mask(
        stringResource(
            id = R.string.space_middle,
            stringResource(id = R.string.percent_with_placeholder, fundingRateText),
            stringResource(id = R.string.percent_brackets_with_placeholder, annualizedRate)
        ),
        isInspectionMode
    )

    val annuallyRateText = buildAnnotatedString {
        withStyle(style = SpanStyle(color = fundingRateColor)) {
            append(rateText)
        }
    }

    InfoRow(
        label = stringResource(R.string.perpetual_funding_rate_annualized),
        content = {
            Text(
                text = annuallyRateText,
                textAlign = TextAlign.End,
                style = AppTheme.typography.body.medium()
            )
        }
    )

    Spacer(modifier = Modifier.height(12.dp))

    // Recomposes once a minute as the remembered countdown state changes, not on every one-second
    // poll.
    InfoRow(
        label = stringResource(id = R.string.perpetual_settlement_countdown),
        value = rememberCountdownText(baseMinutes = countdownMinutes)
    )

    Spacer(modifier = Modifier.height(12.dp))
    InfoRow(
        label = stringResource(id = R.string.perpetual_direction),
        content = {
            DirectionText(fundingRate)
        }
    )

    Spacer(modifier = Modifier.height(12.dp))
    // Hours come from integer division of the interval in seconds, so any interval under 3600
    // seconds gives 0 and is shown as a double dash.
    val hoursText = if (hours > 0) {
        stringResource(id = R.string.hours_with_placeholder, hours)
    } else {
        stringResource(id = R.string.double_dash_placeholder)
    }
    InfoRow(
        label = stringResource(id = R.string.settlement_cycle),
        value = hoursText
    )

    Spacer(modifier = Modifier.height(12.dp))

    // A zero bound is shown as a plain "0" percent without going through percent conversion and
    // scaling.
    val maxRate = if (maxFundingRate.isZero()) {
        stringResource(id = R.string.percent_with_placeholder, "0")
    } else {
        stringResource(
            id = R.string.percent_with_placeholder,
            maxFundingRate.toPercentValue().setScale(4).stripZeros()
        )
    }

    val minRate = if (minFundingRate.isZero()) {
        stringResource(id = R.string.percent_with_placeholder, "0")
    } else {
        stringResource(
            id = R.string.percent_with_placeholder,
            minFundingRate.toPercentValue().setScale(4).stripZeros()
        )
    }
    // The max bound comes first and the min bound second, joined by the slash resource.
    InfoRow(
        label = stringResource(id = R.string.perpetual_funding_rate_limit),
        value = mask(
            stringResource(
                id = R.string.slash_two_params_with_space,
                maxRate,
                minRate
            ),
            isInspectionMode
        )
    )

    Spacer(modifier = Modifier.height(12.dp))

    // Uses the absolute net position with a separate direction flag; the sign is applied inside
    // the calculation.
    val estimatedFee = calculateEstimatedFee(fundingRate, positionAmount, isLong, price, multiplier, isLinear, precision)
    InfoRow(
        label = stringResource(id = R.string.perpetual_estimated_funding_fee),
        value = mask(
            stringResource(
                id = R.string.space_middle,
                estimatedFee,
                symbol
            ),
            isInspectionMode
        )
    )
}

/**
 * Static explanatory text: a caption heading followed by two bullet tips, one for positive rates
 * and one for negative rates.
 */
@Composable
private fun DescriptionSection() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.perpetual_funding_rate_mechanism),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption
        )

        Spacer(modifier = Modifier.height(4.dp))
        BulletItem(stringResource(id = R.string.perpetual_funding_rate_positive_tip))
        Spacer(modifier = Modifier.height(4.dp))
        BulletItem(stringResource(id = R.string.perpetual_funding_rate_negative_tip))
    }
}

/**
 * The text takes the remaining width through weight, so long tips wrap beside the 4dp dot instead
 * of pushing it off.
 */
@Composable
private fun BulletItem(text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(AppTheme.colors.textTertiary, RoundedCornerShape(2.dp))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * The filled button calls onHistory, which opens the contract info page. The link-styled text
 * calls onIntroduce, which opens the help article.
 */
@Composable
private fun ButtonSection(onHistory: () -> Unit, onIntroduce: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FillButton(
            text = stringResource(id = R.string.perpetual_view_funding_rate_history),
            onClick = onHistory,
            modifier = Modifier.fillMaxWidth(),
            style = FillButtonStyles.primary(),
            size = ButtonSizes.large
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(id = R.string.perpetual_funding_rate_introduce),
            modifier = Modifier
                .padding(10.dp)
                .clickableFastFilter { onIntroduce.invoke() },
            color = AppTheme.colors.textLink,
            style = AppTheme.typography.label
        )
    }
}

/**
 * 计算年化资费率
 */
private fun calculateAnnualizedRate(
    fundingRate: String,
    hours: Int,
    maxFundingRate: String,
    minFundingRate: String
): String {
    // Guards the division below. With hours > 0, settlements per year are 8760 / hours by integer
    // division, so 8 hours gives 1095.
    if (hours <= 0) return "0"

    // 每年结算次数（一年 8760 小时）
    val yearTimes = 8760 / hours

    // Rate × settlements × 100 gives a yearly percent. For example, 0.0001 at 8 hours gives 0.0001
    // × 1095 × 100 = 10.95. The bounds are scaled the same way.
    val yearRate = fundingRate
        .multiply(yearTimes.toString())
        .multiply("100")
    val yearMaxRate = maxFundingRate
        .multiply(yearTimes.toString())
        .multiply("100")
    val yearMinRate = minFundingRate
        .multiply(yearTimes.toString())
        .multiply("100")

    // An annualized rate that does not parse as a decimal is shown as "0". An unparsable bound
    // only disables clamping.
    val yearRateDecimal = yearRate.toBigDecimalOrNull() ?: return "0"
    val yearMinRateDecimal = yearMinRate.toBigDecimalOrNull()
    val yearMaxRateDecimal = yearMaxRate.toBigDecimalOrNull()

    // Clamping needs the min bound not above the max bound, since coerceIn throws otherwise. If
    // either bound fails to parse, or both bounds are zero (no limits known), the raw annualized
    // rate is shown unclamped.
    val annualizedRate = if (yearMinRateDecimal != null && yearMaxRateDecimal != null &&
        !(maxFundingRate.isZero() && minFundingRate.isZero())
    ) {
        // Example at 8 hours with bounds ±0.0075: the bounds become ±821.25, so a rate of 0.01
        // (1095 yearly) is shown as 821.25.
        yearRateDecimal.coerceIn(yearMinRateDecimal, yearMaxRateDecimal).toPlainString()
    } else {
        yearRateDecimal.toPlainString()
    }

    // The clamped or raw result is limited to two decimal places, with trailing zeros stripped.
    return annualizedRate.setScale(2).stripZeros()
}

/**
 * 计算预估手续费
 */
private fun calculateEstimatedFee(
    fundingRate: String,
    positionAmount: String,
    isLong: Boolean,
    price: String,
    multiplier: String,
    isLinear: Boolean,
    precision: Int
): String {

    // No net position, whether zero, negative or unparsable, gives "0" before any multiplication.
    if (!positionAmount.isPositive()) {
        return "0"
    }

    // Linear: rate × amount × price, for example 0.0001 × 2 × 30000 = 6 in the money currency.
    // Non-linear: rate × amount × multiplier ÷ price, in the stock currency.
    val estimatedFee = if (isLinear) {
        fundingRate.multiply(positionAmount).multiply(price)
    } else {
        // A zero, negative or unparsable price returns "0" rather than being used as a divisor.
        if (!price.isPositive()) return "0"

        fundingRate
            .multiply(positionAmount)
            .multiply(multiplier)
            .divide(price)
    }

    // A long net position flips the sign, so with a positive rate a long sees -6 and a short sees
    // 6. The result is then scaled to the currency's precision.
    return (if (isLong) estimatedFee.multiply("-1") else estimatedFee)
        .setScale(precision)
        .stripZeros()
}

/**
 * A zero rate shows the no-payment text. Otherwise the pay-direction template gets long as payer
 * and short as receiver for a positive rate, and the reverse for a negative one. The words are
 * then colored green for long and red for short.
 */
@Composable
private fun DirectionText(value: String) {
    val isZero = value.isZero()
    val isPositive = value.isPositive()

    if (isZero) {
        Text(
            text = stringResource(id = R.string.perpetual_funding_no_payment),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.medium()
        )
    } else {
        val longText = stringResource(id = R.string.perpetual_funding_long)
        val shortText = stringResource(id = R.string.perpetual_funding_short)

        val target = stringResource(
            id = R.string.perpetual_funding_pay_direction,
            if (isPositive) longText else shortText,
            if (isPositive) shortText else longText
        )

        // indexOf finds only the first occurrence of each word. If the localized template does not
        // contain a word, the index is -1 and that word is left unstyled.
        val longIndex = target.indexOf(longText)
        val shortIndex = target.indexOf(shortText)

        val annotatedText = buildAnnotatedString {
            append(target)
            if (longIndex >= 0) {
                addStyle(
                    style = SpanStyle(color = AppTheme.colors.textGreen),
                    start = longIndex,
                    end = longIndex + longText.length
                )
            }

            if (shortIndex >= 0) {
                addStyle(
                    style = SpanStyle(color = AppTheme.colors.textRed),
                    start = shortIndex,
                    end = shortIndex + shortText.length
                )
            }
        }

        Text(
            text = annotatedText,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.medium()
        )
    }
}

/**
 * Counts down from baseMinutes using elapsed realtime measured from when the effect started. This
 * monotonic clock is unaffected by wall-clock changes. For example, a base of 125 shows 122 after
 * three minutes, formatted as "02:02".
 */
@Composable
private fun rememberCountdownText(baseMinutes: Long): String {
    // Keyed on baseMinutes, so a new server value replaces the display at once instead of waiting
    // for the effect's first tick.
    var displayMinutes by remember(baseMinutes) {
        mutableLongStateOf(baseMinutes)
    }
    // The loop runs until the effect is cancelled, either by leaving composition or by a change of
    // baseMinutes, which restarts it with a fresh base.
    LaunchedEffect(baseMinutes) {
        val realtimeBase = SystemClock.elapsedRealtime() // 获取初始基准时间（毫秒）
        while (true) {
            val elapsedMillis = SystemClock.elapsedRealtime() - realtimeBase
            val elapsedMinutes = elapsedMillis / 60000 // 计算已经过的分钟数

            // Polled every second while the value moves per minute, so a new minute appears within
            // about one second of being crossed.
            displayMinutes = (baseMinutes - elapsedMinutes).coerceAtLeast(0L) // 确保不会低于0
            delay(1000L) // 延迟1000毫秒，相当于每1000毫秒执行一次
        }
    }

    return formatCountdown(displayMinutes)
}

/**
 * Custom content takes precedence over value; with neither, only the label is shown. The label is
 * capped at 200dp and the weighted spacer pushes the value to the end.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String? = null,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.widthIn(max = 200.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.weight(1f))
        if (content != null) {
            content()
        } else {
            value?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.medium()
                )
            }
        }
    }
}

/**
 * When isHidden is true, which only happens in inspection mode here, the string is returned as is.
 * Otherwise it is passed through toDisplayString.
 */
private fun mask(value: String, isHidden: Boolean): String {
    return if (isHidden) value else value.toDisplayString()
}

/**
 * 根据分钟数格式化为 HH:mm（两位）。
 */
private fun formatCountdown(minutes: Long): String {
    // Zero or negative minutes show "00:00". Hours are not capped, so 1500 minutes give "25:00",
    // and Locale.ENGLISH keeps the digits Western regardless of the device locale.
    if (minutes <= 0) return "00:00"
    val hours = (minutes / 60L)
    val leftMinutes = (minutes % 60L)
    return String.format(Locale.ENGLISH, "%02d:%02d", hours, leftMinutes)
}

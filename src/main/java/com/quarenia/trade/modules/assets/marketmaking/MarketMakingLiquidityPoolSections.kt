/*
 * Builds the Compose sections of the market-making liquidity pool screen: the introduction dialog
 * body, the navigation bar, the liquidity pool summary, the user's own liquidity and a
 * leaderboard. Each section only reads a prepared UI state object (already formatted strings,
 * labels and flags) and turns taps into MarketMakingAction values passed to one onClick callback,
 * so the caller handles every event in one place. Private helpers share layout rules: the
 * leaderboard header and data rows use the same column widths, and PoolFormRow gives pool rows a
 * RowScope so weighted spacers push each value to the end. The navigation bar also creates a
 * zero-size Android View and hands it to anchorHolder once, when that view is created.
 */
package com.quarenia.trade.modules.assets.marketmaking

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.trade.utils.extensions.compose.valueOrPreview
import com.quarenia.trade.widget.compose.common.assetCircleIcon

/**
 * Body of the introduction dialog: a sentence with the formatted amount inserted, followed by a
 * tappable "more detail" link that only calls onMoreDetailClick.
 */
@Composable
internal fun IntroductionDialogContent(
    amount: String,
    onMoreDetailClick: () -> Unit,
) {
    // The amount string is multiplied by 100 and then truncated to eight decimals, so an amount of
    // "0.5" is shown from the product 50; "100" is the other value valueOrPreview receives
    // alongside this block.
    val amountText = valueOrPreview("100") {
        DecimalUtils.truncateToEightDecimals(DecimalUtils.multiply2(amount, "100").toPlainString())
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The formatted amount fills the single format argument of the introduction string
        // resource.
        Text(
            text = stringResource(
                R.string.market_making_introduction,
                amountText,
            ),
            color = AppTheme.colors.textRegular,
            style = AppTheme.typography.body,
        )
        // Styled in the primary color so it reads as a link; the fast-filter click modifier wraps
        // the callback rather than the caller doing so.
        Text(
            text = stringResource(R.string.more_detail),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body,
            modifier = Modifier.clickableFastFilter(onClick = onMoreDetailClick),
        )
    }
}

@Composable
private fun LeaderboardDataRow(ranking: RankingRowUiState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = ranking.ranking,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium,
            modifier = Modifier.width(64.dp),
            textAlign = TextAlign.Start,
        )
        // Only the middle column can shrink, so it alone is limited to one line with an ellipsis;
        // a long total value is cut off instead of pushing the rank or proportion columns.
        Text(
            text = ranking.totalAssetsValue,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = ranking.proportionValue,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium,
            modifier = Modifier.width(64.dp),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun LeaderboardEmptyContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nothing),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                text = stringResource(R.string.no_data),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

@Composable
private fun LeaderboardHeaderRow(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.market_making_rank),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.width(64.dp),
            textAlign = TextAlign.Start,
        )
        Text(
            text = title,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.End,
        )
        Text(
            text = stringResource(R.string.market_making_percentage),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.width(64.dp),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Leaderboard block: a bold heading, then a bordered rounded card holding the header row and
 * either the empty placeholder or one row per ranking.
 */
@Composable
internal fun LeaderboardSection(
    leaderboard: LeaderboardUiState,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.leaderboard),
            style = AppTheme.typography.title.bold(),
            color = AppTheme.colors.textPrimary,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Clip comes before border and padding, so the 0.5dp border follows the 12dp rounded
        // corners and the 12dp/16dp padding insets the rows inside that border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 0.5.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            LeaderboardHeaderRow(title = leaderboard.title)

            // The choice rests on the isEmpty flag rather than the size of rankings; if isEmpty is
            // false while rankings is empty, only the header row is drawn.
            if (leaderboard.isEmpty) {
                LeaderboardEmptyContent()
            } else {
                // The 8dp spacer comes before each row, so there is also a gap between the header
                // and the first ranking; with three rankings the card gets three spacers.
                leaderboard.rankings.forEach { ranking ->
                    Spacer(modifier = Modifier.height(8.dp))
                    LeaderboardDataRow(ranking = ranking)
                }
            }
        }
    }
}

@Composable
internal fun LiquidityPoolSection(
    pool: LiquidityPoolUiState,
    onClick: (MarketMakingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickableFastFilter { onClick(MarketMakingAction.OnPoolTitleClick(pool.feeRefundRate)) },
        ) {
            Text(
                text = stringResource(R.string.market_making_liquidity_pool),
                style = AppTheme.typography.title.bold(),
                color = AppTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_explain_circle_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        PoolCoinAmountRow(pool.sellAssetLabel, pool.sellAssetAmount, "")
        Spacer(modifier = Modifier.height(12.dp))
        PoolCoinAmountRow(pool.buyAssetLabel, pool.buyAssetAmount, "")
        Spacer(modifier = Modifier.height(16.dp))
        // A 0.5dp box with the border color acts as a full-width divider between the asset amounts
        // and the statistics rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppTheme.colors.border),
        )
        Spacer(modifier = Modifier.height(16.dp))

        PoolFormRow {
            // Tapping the underlined label sends OnTotalLiquidityLabelClick, separate from the
            // other rows' actions.
            InlineLabelWithUnderline(pool.totalLiquidityLabel, { onClick(MarketMakingAction.OnTotalLiquidityLabelClick) })
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = pool.totalLiquidityValue.ifEmpty { "--" },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.bold(),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // This row has two tap targets: the APY label sends OnApyTitleClick and the chart icon
        // next to it sends OnApyChartClick.
        PoolFormRow {
            InlineLabelWithUnderline(
                stringResource(R.string.one_and_seven_day_apy),
                { onClick(MarketMakingAction.OnApyTitleClick) },
            )
            Spacer(modifier = Modifier.width(4.dp))
            InlineChartIcon({ onClick(MarketMakingAction.OnApyChartClick) })
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = pool.apyValue.ifEmpty { "--" },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.bold(),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        PoolFormRow {
            // The 7-day deal and fee rows use InlineLabel with no callback, so nothing here makes
            // them tappable.
            InlineLabel(pool.sevenDayDealLabel)
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = pool.sevenDayDealValue.ifEmpty { "--" },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.bold(),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        PoolFormRow {
            InlineLabel(pool.sevenDayFeeLabel)
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = pool.sevenDayFeeValue.ifEmpty { "--" },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.bold(),
            )
        }
    }
}

/**
 * Fixed 56dp navigation bar: back arrow at the start, asset icon and title centered, help and
 * records buttons at the end. Each tap becomes a MarketMakingAction; the records button also hosts
 * the view bound to anchorHolder.
 */
@Composable
internal fun MarketMakingLiquidityPoolNavBarSection(
    navBar: MarketMakingLiquidityPoolUiState,
    onClick: (MarketMakingAction) -> Unit,
    anchorHolder: ViewHolder,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_start_s24),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(20.dp)
                .clickableFastFilter { onClick(MarketMakingAction.OnBackClick) },
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
        )
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 76.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon is drawn for navBar.sellAsset at 20dp, matching the size of the
            // other bar icons.
            assetCircleIcon(navBar.sellAsset, 20.dp)
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = navBar.title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.navTitle.bold(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each end button is a 32dp box around a 20dp icon, so the tap area is larger than the
            // drawn icon.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clickableFastFilter { onClick(MarketMakingAction.OnHelpClick) },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_help_center_s24),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                )
            }
            // The records box also holds a zero-size AndroidView. AndroidView runs its factory
            // only when the view is first created, so anchorHolder.bindView is called then and not
            // on every recomposition; the view sits inside this box, at the records button.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clickableFastFilter { onClick(MarketMakingAction.OnRecordsClick) },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_deal_s24),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                )
                // Zero-size view handed to the anchor holder
                AndroidView(
                    factory = { context ->
                        val view = View(context)
                        view.layoutParams = ViewGroup.LayoutParams(0, 0)
                        anchorHolder.bindView(view)
                        view
                    },
                    modifier = Modifier.size(0.dp),
                )
            }
        }
    }
}

@Composable
private fun MyLiquidityEmptyContent(onClick: (MarketMakingAction) -> Unit) {
    Spacer(modifier = Modifier.height(16.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nothing),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                text = stringResource(R.string.no_data),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The add button is the only action when there is no liquidity;
    // clickableFastFilterAndCheckLogin is used here instead of clickableFastFilter.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.buttonBackground)
            .clickableFastFilterAndCheckLogin { onClick(MarketMakingAction.OnAddClick) }
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.market_making_add_liquidity_button),
            color = AppTheme.colors.textRegular,
            style = AppTheme.typography.caption.bold(),
        )
    }
}

@Composable
private fun MyLiquidityNormalContent(
    state: MarketMakingState.Loaded,
    onClick: (MarketMakingAction) -> Unit,
) {
    Spacer(modifier = Modifier.height(12.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground)
            .padding(horizontal = 8.dp, vertical = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Both columns get weight 1f, so they split the card width equally after the 4dp gap;
            // on a 300dp-wide row each gets 148dp.
            CoinAmountColumn(state.sellAssetLabel, state.sellAssetAmount, "", Modifier.weight(1f))
            CoinAmountColumn(state.buyAssetLabel, state.buyAssetAmount, "", Modifier.weight(1f))
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = state.myLiquidityLabel,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Tapping the info icon sends OnMyLiquidityIconClick; the label text next to it has no
        // click handler.
        InfoIcon({ onClick(MarketMakingAction.OnMyLiquidityIconClick) })
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = state.myLiquidityValue.ifEmpty { "--" },
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption.bold(),
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.market_making_my_percentage),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = state.myProportionValue.ifEmpty { "--" },
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.caption.bold(),
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Remove and add share the width equally with an 8dp gap. Remove uses plain
        // clickableFastFilter, while add uses the login-checking variant, the same one as in the
        // empty state.
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.buttonBackground)
                .clickableFastFilter { onClick(MarketMakingAction.OnRemoveClick) }
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.market_making_remove_liquidity_button),
                color = AppTheme.colors.textRegular,
                style = AppTheme.typography.caption.bold(),
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.buttonBackground)
                .clickableFastFilterAndCheckLogin { onClick(MarketMakingAction.OnAddClick) }
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.market_making_add_liquidity_button),
                color = AppTheme.colors.textRegular,
                style = AppTheme.typography.caption.bold(),
            )
        }
    }
}

@Composable
internal fun MyLiquiditySection(
    state: MarketMakingState,
    onClick: (MarketMakingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.market_making_my_liquidity_assets),
            style = AppTheme.typography.title.bold(),
            color = AppTheme.colors.textPrimary,
        )
        when (state) {
            MarketMakingState.Empty -> MyLiquidityEmptyContent(onClick)
            is MarketMakingState.Loaded -> MyLiquidityNormalContent(state, onClick)
        }
    }
}

@Composable
private fun PoolFormRow(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/** The 16dp explain icon after a label; tapping it runs onClick. */
@Composable
private fun InfoIcon(onClick: () -> Unit) {
    // Tinted with the secondary text color, unlike the pool title's explain icon, which uses the
    // primary text color and has no click handler of its own.
    Image(
        painter = painterResource(id = R.drawable.ic_uniform_stroke_explain_circle_s24),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .clickableFastFilter(onClick = onClick),
        colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
    )
}

/*
 * Supplies ready-made composable lambdas for the reward center page: an empty-state message, an
 * end-of-list footer for a lazy list, a small trailing arrow icon, two placeholder slots and four
 * reward cards. Each lambda is a stored val that calls one private body function, so callers pass
 * the same function value each time instead of writing a new lambda inline. Every card body
 * follows the same path. It opens a full-width Box with 20dp of vertical padding and builds one
 * RewardCenterRewardItem from literal values. It then remembers the click callbacks and hands
 * them, with the item, to the matching card composable.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem
import com.quarenia.trade.model.perpetualtrial.PerpetualTrailApplication
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.paging.showEmptyContent

/**
 * Holds only vals and private functions and no mutable state, so any of its lambdas can be read
 * from anywhere in composition without ordering concerns.
 */
object RewardCenterRewardPageComposables {
    /**
     * Takes no parameters, so it can be passed directly to any slot typed as a plain composable
     * lambda.
     */
    val noRewardContent: @Composable () -> Unit = { noRewardBody() }
    /**
     * Declared with a LazyItemScope receiver so it fits slots that invoke content on an item
     * scope, such as a lazy list item block. The lambda forwards its own receiver as an ordinary
     * argument.
     */
    val notMoreRewardsContent: @Composable (LazyItemScope.() -> Unit) = { notMoreRewardsBody(this) }
    // Intentionally empty slot content
    val firstPlaceholderContent: @Composable () -> Unit = { }
    val secondPlaceholderContent: @Composable () -> Unit = { }
    /**
     * Exposes the 14dp arrow icon as slot content for places that want a trailing indicator after
     * a label.
     */
    val arrowEndIconContent: @Composable () -> Unit = { arrowEndIconBody() }
    // Sample reward cards with fixed mock data
    private val airdropItemContent: @Composable () -> Unit = { airdropItemBody() }
    /**
     * Each of these cards builds its item with a different type and status, and each calls a
     * different card composable. The item-building code is repeated per card rather than shared.
     */
    private val cashbackItemContent: @Composable () -> Unit = { cashbackItemBody() }
    private val investIncreaseItemContent: @Composable () -> Unit = { investIncreaseItemBody() }
    private val perpetualTrialItemContent: @Composable () -> Unit = { perpetualTrialItemBody() }

    @Composable
    private fun noRewardBody() {
        // Passes only the localized string; all layout and styling of the empty state is left to
        // showEmptyContent.
        showEmptyContent(content = stringResource(R.string.reward_center_no_reward))
    }

    @Composable
    private fun notMoreRewardsBody(itemScope: LazyItemScope) {
        // Brings the passed scope back into receiver position, mirroring how the body would read
        // if it were written inline inside an item block. The Text below uses only ordinary
        // Modifier calls.
        with(itemScope) {
            // fillMaxWidth makes the row span the list. wrapContentWidth then lets the text
            // measure at its natural width and centres it in that row. Without the wrap step the
            // Text would take the full width and its lines would start at the leading edge. The
            // bottom padding comes first, so the 40dp gap sits below the whole row.
            Text(
                text = stringResource(R.string.reward_center_not_more_rewards),
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyStyle
            )
        }
    }

    @Composable
    private fun arrowEndIconBody() {
        // The 14dp size modifier overrides the drawable's own intrinsic size, and the tint
        // recolours it to the primary text colour so it matches the adjacent text in both themes.
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textPrimary
        )
    }

    @Composable
    private fun airdropItemBody() {
        // The padding is applied after fillMaxWidth and wrapContentHeight, so it insets the card
        // inside the box. The box ends up as tall as the card plus 40dp, 20dp above and 20dp
        // below. All four card bodies use this same wrapper.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
        ) {
            // RewardDataExtra is filled mostly by position, with only the last argument named.
            // Reordering or inserting a constructor parameter would therefore shift values
            // silently instead of failing to compile unless the types clash. Here the eighth
            // argument is null, and type AIRDROP with status USING selects this card's state.
            val item = RewardCenterRewardItem(
                id = 1L,
                title = "USDT",
                value = "20",
                startTs = 1758079808L,
                endTs = 1758252608L,
                type = "AIRDROP",
                status = "USING",
                targetType = "MISSION",
                sceneName = "任务发放",
                extra = RewardCenterRewardItem.RewardDataExtra(
                    "USDT",
                    "50",
                    "USDT",
                    "",
                    "USDT",
                    "50",
                    "0.5",
                    null,
                    1212312311123L,
                    listOf("USDT", "BTC", "ETH"),
                    "0.1",
                    "USDT",
                    "1000",
                    10,
                    "BTC",
                    1212352311123L,
                    "",
                    emptyList(),
                    0,
                    0,
                    0,
                    "0",
                    "DIRECT",
                    "",
                    "",
                    "",
                    0,
                    "0",
                    false,
                    RewardCenterRewardItem.PerpetualTrialPosition(
                        hasPosition = false,
                        positionPnlCapTotal = "0",
                        totalPnl = "0",
                        positionSide = "",
                        remainingTime = "",
                        positionStatus = "",
                        positionSize = "",
                        remainingSeconds = 0L
                    ),
                    application = PerpetualTrailApplication(
                        isJoined = true,
                        data = "120",
                        currency = "USDT",
                        totalApplicants = 10,
                        displayList = emptyList(),
                        autoExpireTs = 1764944650L,
                        autoStaus = "PROCESSING"
                    )
                ),
                description = "奖励描述"
            )
            // remember with no keys creates the lambda once for this call site and returns the
            // same instance on every recomposition. The card therefore receives a stable callback
            // reference.
            val onItemClick = remember {
                { itemId: Long ->
                }
            }

            // Arguments are positional: the item first, then the item-click callback that receives
            // a Long id.
            AirdropRewardCard(item, onItemClick)
        }
    }

    @Composable
    private fun cashbackItemBody() {
        // Same wrapper as the other cards, so all four render with identical outer spacing when
        // stacked.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
        ) {
            // Differs from the other three items in the eighth RewardDataExtra argument. It passes
            // a RewardCenterTaskItem.Progress built from five strings, where the other bodies pass
            // null. The item uses type CASHBACK with status USING and the title and value strings
            // "%" and "+365".
            val item = RewardCenterRewardItem(
                id = 1L,
                title = "%",
                value = "+365",
                startTs = 1758079808L,
                endTs = 1758252608L,
                type = "CASHBACK",
                status = "USING",
                targetType = "MISSION",
                sceneName = "任务发放",
                extra = RewardCenterRewardItem.RewardDataExtra(
                    "USDT",
                    "50",
                    "USDT",
                    "",
                    "USDT",
                    "50",
                    "0.5",
                    RewardCenterTaskItem.Progress(
                        "100",
                        "25",
                        "0.25",
                        "USDT",
                        "Asset: "
                    ),
                    1212312311123L,
                    listOf("USDT", "BTC", "ETH"),
                    "0.1",
                    "USDT",
                    "1000",
                    10,
                    "BTC",
                    1212352311123L,
                    "",
                    emptyList(),
                    0,
                    0,
                    0,
                    "0",
                    "DIRECT",
                    "",
                    "",
                    "",
                    0,
                    "0",
                    false,
                    RewardCenterRewardItem.PerpetualTrialPosition(
                        hasPosition = false,
                        positionPnlCapTotal = "0",
                        totalPnl = "0",
                        positionSide = "",
                        remainingTime = "",
                        positionStatus = "",
                        positionSize = "",
                        remainingSeconds = 0L
                    ),
                    application = PerpetualTrailApplication(
                        isJoined = true,
                        data = "120",
                        currency = "USDT",
                        totalApplicants = 10,
                        displayList = emptyList(),
                        autoExpireTs = 1764944650L,
                        autoStaus = "PROCESSING"
                    )
                ),
                description = "奖励描述"
            )
            // Created once per composition and reused across recompositions, as in the other card
            // bodies.
            val onItemClick = remember {
                { itemId: Long ->
                }
            }

            // Takes the same two arguments as the airdrop card: the item and a callback receiving
            // a Long id.
            CashbackRewardCard(item, onItemClick)
        }
    }

    @Composable
    private fun investIncreaseItemBody() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
        ) {
            // Shares every extra value with the airdrop item, including the null eighth argument.
            // Only the type, INVEST_INCREASE, and the status, PENDING, differ, along with the
            // title and value strings.
            val item = RewardCenterRewardItem(
                id = 1L,
                title = "%",
                value = "+365",
                startTs = 1758079808L,
                endTs = 1758252608L,
                type = "INVEST_INCREASE",
                status = "PENDING",
                targetType = "MISSION",
                sceneName = "任务发放",
                extra = RewardCenterRewardItem.RewardDataExtra(
                    "USDT",
                    "50",
                    "USDT",
                    "",
                    "USDT",
                    "50",
                    "0.5",
                    null,
                    1212312311123L,
                    listOf("USDT", "BTC", "ETH"),
                    "0.1",
                    "USDT",
                    "1000",
                    10,
                    "BTC",
                    1212352311123L,
                    "",
                    emptyList(),
                    0,
                    0,
                    0,
                    "0",
                    "DIRECT",
                    "",
                    "",
                    "",
                    0,
                    "0",
                    false,
                    RewardCenterRewardItem.PerpetualTrialPosition(
                        hasPosition = false,
                        positionPnlCapTotal = "0",
                        totalPnl = "0",
                        positionSide = "",
                        remainingTime = "",
                        positionStatus = "",
                        positionSize = "",
                        remainingSeconds = 0L
                    ),
                    application = PerpetualTrailApplication(
                        isJoined = true,
                        data = "120",
                        currency = "USDT",
                        totalApplicants = 10,
                        displayList = emptyList(),
                        autoExpireTs = 1764944650L,
                        autoStaus = "PROCESSING"
                    )
                ),
                description = "奖励描述"
            )
            // Both callbacks here take a Long id and are remembered separately, so each keeps its
            // own stable instance.
            val onItemClick = remember {
                { itemId: Long ->
                }
            }
            // Passed as the third argument, so this card exposes a second tap target besides the
            // item click.
            val onDetailClick = remember {
                { itemId: Long ->
                }
            }

            // Positional order matters: swapping onItemClick and onDetailClick would still
            // compile, because both have the type (Long) -> Unit.
            InvestIncreaseRewardCard(item, onItemClick, onDetailClick)
        }
    }

    @Composable
    private fun perpetualTrialItemBody() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
        ) {
            // Most string and numeric extra fields are left empty or zero, and a list of symbol
            // strings is passed at the eighteenth position instead. The PerpetualTrialPosition
            // below is built positionally, unlike the named form in the other bodies. It therefore
            // depends on that constructor's parameter order: true goes to the first parameter and
            // "OPEN" to the seventh.
            val item = RewardCenterRewardItem(
                id = 1L,
                title = "USDT",
                value = "20",
                startTs = 1758079808L,
                endTs = 1758252608L,
                type = "PERPETUAL_TRIAL",
                status = "FINISHED",
                targetType = "MISSION",
                sceneName = "任务发放",
                extra = RewardCenterRewardItem.RewardDataExtra(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    0L,
                    emptyList(),
                    "",
                    "",
                    "",
                    0,
                    "",
                    0L,
                    "",
                    listOf(
                        "ETHUSDT", "BCHUSDT", "BTCUSDT",
                        "BTCUSDC", "ETHUSDC", "LTCUSDT",
                        "EOSUSDT", "BCHUSDC", "BSVUSDT", "DYDXUSDT", "LTCUSDC"
                    ),
                    10,
                    0,
                    0,
                    "100",
                    "DIRECT",
                    "",
                    "仅限市价下单",
                    "盈利20%，系统执行市价全平",
                    900,
                    "0.3",
                    false,
                    RewardCenterRewardItem.PerpetualTrialPosition(
                        true,
                        "10",
                        "-0.15",
                        "",
                        "",
                        "",
                        "OPEN",
                        0L
                    ),
                    application = PerpetualTrailApplication(
                        isJoined = true,
                        data = "120",
                        currency = "USDT",
                        totalApplicants = 10,
                        displayList = emptyList(),
                        autoExpireTs = 1764944650L,
                        autoStaus = "PROCESSING"
                    )
                ),
                description = "奖励描述"
            )
            // Like the other remembered callbacks, this one has no keys and lives as long as this
            // body stays in composition.
            val onItemClick = remember {
                { itemId: Long ->
                }
            }
            // Receives a Long id like onItemClick. Both share the same type, so their positions in
            // the card call are not checked by the compiler.
            val onDetailClick = remember {
                { itemId: Long ->
                }
            }
            // Unlike the other callbacks, this one takes no arguments, matching the fourth
            // parameter of PerpetualTrialRewardCard.
            val onActionClick = remember {
                { }
            }

            // This is the only card that takes four arguments. The no-argument action callback
            // comes last, after the two id-based callbacks.
            PerpetualTrialRewardCard(item, onItemClick, onDetailClick, onActionClick)
        }
    }
}

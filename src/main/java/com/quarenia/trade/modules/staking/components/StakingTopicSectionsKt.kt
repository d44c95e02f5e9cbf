/*
 * Compose sections for a staking topic screen: an action bar, a collapsing header with the user's
 * overview card, a header whose search pill opens into a text field, a sort header, a toggle for
 * matching owned assets, and a market list with an empty state. The sections keep no business
 * state of their own. Each one draws from the values passed in and reports every user action as a
 * StakingTopicEvent through the single onEvent callback. Most sections use dismissSearchOnClick,
 * so a tap on their background sends DismissSearch, and several controls send DismissSearch before
 * their own event. Search text comes in as InputFieldState.Active, goes out as UpdateSearchText,
 * and changes on screen only when the caller passes the new state back in.
 */
package com.quarenia.trade.modules.staking.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.numberFont
import com.quarenia.composeui.widget.multiColorIcon
import com.quarenia.trade.modules.staking.InputFieldState
import com.quarenia.trade.modules.staking.MarketSortOrder
import com.quarenia.trade.modules.staking.StakingOverviewUiState
import com.quarenia.trade.modules.staking.StakingTopicEvent
import com.quarenia.trade.modules.staking.StakingTopicUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.CommonCheckBox

/**
 * Checkbox and label for matching owned assets. Only the checkbox toggles; a tap on the label or
 * the row gap reaches the row's dismissSearchOnClick and only ends the search.
 */
@Composable
fun MatchMyAssetsToggleSection(
    enabled: Boolean,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.dismissSearchOnClick(onEvent),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // DismissSearch is sent before ToggleMatchMyAssets, so the handler sees the search closed
        // before the filter changes.
        CommonCheckBox(
            checked = enabled,
            onCheckedChange = {
                onEvent(StakingTopicEvent.DismissSearch)
                onEvent(StakingTopicEvent.ToggleMatchMyAssets)
            },
            modifier = Modifier.size(14.dp),
            checkedPainter = painterResource(R.drawable.ic_uniform_fill_multi_ticked_s24),
            uncheckedPainter = painterResource(R.drawable.ic_uniform_stroke_rectangle_s24),
            uncheckedColor = AppTheme.colors.textSecondary,
        )

        Text(
            text = stringResource(R.string.match_my_spot_assets),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Two sort triggers share one Box, one pinned to each edge. A single MarketSortOrder drives both,
 * so at most one column shows a direction at a time; a tap on the Box between them only dismisses
 * the search.
 */
@Composable
fun SortHeaderSection(
    order: MarketSortOrder,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .dismissSearchOnClick(onEvent)
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickableFastFilter { onEvent(StakingTopicEvent.CycleAssetSort) },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.coin_type),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.body
            )
            // Picks the icon from the shared order. With ApyDesc, for example, this column falls
            // to the default icon while the APY column shows the down arrow.
            multiColorIcon(
                if (order == MarketSortOrder.AssetAsc) {
                    R.drawable.ic_quotation_sort_up
                } else if (order == MarketSortOrder.AssetDesc) {
                    R.drawable.ic_quotation_sort_down
                } else {
                    R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp)
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickableFastFilter { onEvent(StakingTopicEvent.CycleApySort) },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.apy),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.End
            )
            multiColorIcon(
                if (order == MarketSortOrder.ApyAsc) {
                    R.drawable.ic_quotation_sort_up
                } else if (order == MarketSortOrder.ApyDesc) {
                    R.drawable.ic_quotation_sort_down
                } else {
                    R.drawable.ic_quotation_sort_default
                },
                Modifier.size(14.dp)
            )
        }
    }
}

/**
 * The header switches to editing mode whenever the state is InputFieldState.Active. Any other
 * state shows the idle pill with a placeholder label.
 */
@Composable
fun AllMarketsHeaderSection(
    state: InputFieldState,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val active = state as? InputFieldState.Active
    val isEditing = active != null

    // Defaults of an empty TextFieldValue and false autoFocus let the rest of the function read
    // these values without null checks when search is idle.
    val query = active?.text ?: TextFieldValue()
    val autoFocus = active?.autoFocus ?: false
    // Keyed on isEditing and query, so it is rebuilt when either changes. Active with text "BT"
    // gives true; idle, or Active with empty text, gives false.
    val hasText by remember(isEditing, query) {
        derivedStateOf { isEditing && query.text.isNotEmpty() }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp)
            .dismissSearchOnClick(onEvent),
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = stringResource(R.string.all_markets),
            style = AppTheme.typography.title.medium(),
            color = AppTheme.colors.textPrimary,
        )

        // The 120dp cap applies only while editing, giving the weighted text field a bounded
        // width. The idle pill wraps its icon and label instead.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .then(if (isEditing) Modifier.widthIn(max = 120.dp) else Modifier)
                .background(AppTheme.colors.inputBackground, RoundedCornerShape(40.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Taps on the pill are consumed here and do not reach the outer
                    // dismissSearchOnClick. So a tap while editing does nothing rather than
                    // closing the search.
                    if (!isEditing) {
                        onEvent(StakingTopicEvent.EnterSearch)
                    }
                }
                .padding(horizontal = 16.dp)
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_search_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
            )
            if (isEditing) {
                StakingTopicSearchTextField(
                    text = query,
                    autoFocus = autoFocus,
                    onEvent = onEvent,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp)
                )
            } else {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(R.string.search),
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.textTertiary,
                )
            }
            // The clear icon shows only while editing with non-empty text. It sends an empty
            // TextFieldValue, and the icon goes away once that state comes back through the
            // parameters.
            if (hasText) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickable {
                            onEvent(StakingTopicEvent.UpdateSearchText(text = TextFieldValue()))
                        },
                    colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary),
                )
            }
        }
    }
}

/**
 * The action bar's background takes the theme background with the given alpha. topPadding is a
 * plain Float read as dp; 24f, for example, becomes 24.dp of top padding.
 */
@Composable
fun StakingTopicActionBar(
    title: String,
    backgroundAlpha: Float,
    topPadding: Float,
    onBackClick: () -> Unit,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The help click is built through rememberFastFilterClick. It sends DismissSearch first, then
    // ClickHelp, in that order.
    val onHelpClick = rememberFastFilterClick {
        onEvent(StakingTopicEvent.DismissSearch)
        onEvent(StakingTopicEvent.ClickHelp)
    }
    CommonActionBar(
        title = title,
        onBackClick = onBackClick,
        modifier = modifier
            .background(AppTheme.colors.background.copy(alpha = backgroundAlpha))
            .dismissSearchOnClick(onEvent)
            .padding(top = topPadding.dp),
        endIcons = listOf(
            ActionBarEndIcon(
                iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                onClick = onHelpClick
            ),
        ),
    )
}

/**
 * The collapsing header puts its title 56dp plus expandedHeight from the top. An expandedHeight of
 * 24f, for example, gives 80dp of top padding.
 */
@Composable
fun CollapseHeaderSection(
    state: StakingTopicUiState,
    expandedHeight: Float,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .dismissSearchOnClick(onEvent)
            .padding(bottom = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.staking_invest),
            modifier = Modifier.padding(top = (56 + expandedHeight).dp, start = 24.dp, end = 24.dp),
            style = AppTheme.typography.headline.bold(),
            color = AppTheme.colors.textPrimary,
        )
        Text(
            text = stringResource(R.string.staking_slogan),
            modifier = Modifier.padding(top = 4.dp, start = 24.dp, end = 24.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyLarge,
        )
        // Both card callbacks send DismissSearch before their own event, like the other controls
        // on this screen.
        MyStakingOverviewSection(
            overview = state.myOverview,
            currency = state.currency,
            hideAssetValue = state.hideAssetValue,
            onCardClick = {
                onEvent(StakingTopicEvent.DismissSearch)
                onEvent(StakingTopicEvent.ClickMyOverview)
            },
            onVisibilityToggle = {
                onEvent(StakingTopicEvent.DismissSearch)
                onEvent(StakingTopicEvent.ToggleHideAsset)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        )
    }
}

/**
 * Shows markets in a lazy list keyed by asset. LazyColumn requires unique keys, so no two markets
 * may share an asset. An empty list shows ListEmpty 40dp below the top instead.
 */
@Composable
fun MarketListSection(
    state: StakingTopicUiState,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    if (state.markets.isNotEmpty()) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(
                state.markets,
                key = { it.asset },
            ) { market ->
                MarketRow(market, onEvent, Modifier.fillMaxWidth())
            }
        }
    } else {
        ListEmpty(
            modifier = modifier
                .fillMaxSize()
                .padding(top = 40.dp),
        )
    }
}

/**
 * A label and value pair. The label takes all spare width through weight(1f), which pushes the
 * value to the row's end in the number font.
 */
@Composable
private fun MyOverviewRow(
    label: String,
    value: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        Text(
            text = value,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium.medium().numberFont(),
        )
    }
}

/**
 * Draws nothing when overview is null. The display strings arrive already formatted, and in this
 * function hideAssetValue only picks the eye icon.
 */
@Composable
fun MyStakingOverviewSection(
    overview: StakingOverviewUiState?,
    currency: String,
    hideAssetValue: Boolean,
    onCardClick: () -> Unit,
    onVisibilityToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    overview ?: return

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cardBackground)
            .clickableFastFilter { onCardClick() }
            .padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.staking_topic_my_with_unit, currency),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body,
                    )
                    // The 24dp box gives the 16dp eye icon a larger touch area. Its own click
                    // handler consumes the tap, so toggling visibility does not also fire
                    // onCardClick.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clickableFastFilter { onVisibilityToggle() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(
                                if (hideAssetValue) R.drawable.ic_uniform_stroke_eyes_off_s24
                                else R.drawable.ic_uniform_stroke_eyes_on_s24
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
                        )
                    }
                }
                Text(
                    text = overview.totalAssetDisplay,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.titleLarge.bold(),
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                MyOverviewRow(
                    label = stringResource(R.string.invest_asset_yesterday_income_with_unit, currency),
                    value = overview.yesterdayIncomeDisplay,
                )
                MyOverviewRow(
                    label = stringResource(R.string.invest_asset_total_income_with_unit, currency),
                    value = overview.totalIncomeDisplay,
                )
            }
        }
        // The arrow sits over the column's top end and has no click handler, so taps on it fall
        // through to the card's onCardClick.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clip(RoundedCornerShape(4.dp))
                .padding(4.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
            )
        }
    }
}

/**
 * A controlled text field: it shows only the text passed in and sends edits as events instead of
 * applying them itself.
 */
@Composable
private fun StakingTopicSearchTextField(
    text: TextFieldValue,
    autoFocus: Boolean,
    onEvent: (StakingTopicEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Allowed characters come from a string resource turned into a set, which is rebuilt only when
    // the resource text changes.
    val allowCharsString = stringResource(R.string.coin_filter_letters_digits)
    val allowChars = remember(allowCharsString) { allowCharsString.toSet() }
    val focusRequester = remember { FocusRequester() }

    // SideEffect runs after every successful recomposition. While autoFocus stays true, focus is
    // requested again on each recomposition, not just once.
    SideEffect {
        if (autoFocus) {
            focusRequester.requestFocus()
        }
    }

    // Each edit is cut to the allowed set, upper-cased, and its caret forced to the end, even
    // after a mid-text insert. With b, t and c allowed, typing "bt c" sends "BTC" with selection
    // TextRange(3).
    BasicTextField(
        value = text,
        onValueChange = {
            // Keep only the allowed characters and show them upper-cased, caret at the end
            val filteredStr = it.text
                .filter { ch -> ch in allowChars }
                .uppercase()
            onEvent(
                StakingTopicEvent.UpdateSearchText(
                    text = TextFieldValue(
                        text = filteredStr,
                        selection = TextRange(filteredStr.length),
                    )
                )
            )
        },
        modifier = modifier.focusRequester(focusRequester),
        textStyle = AppTheme.typography.bodyMedium.medium().copy(color = AppTheme.colors.textPrimary),
        maxLines = 1,
        cursorBrush = SolidColor(AppTheme.colors.primary),
        decorationBox = { innerTextField ->
            if (text.text.isEmpty()) {
                // The placeholder is drawn only while the field's text is empty, and
                // innerTextField is drawn after it in the same box, so the cursor sits over the
                // placeholder.
                Text(
                    text = stringResource(R.string.search),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.bodyMedium,
                )
            }
            innerTextField()
        },
    )
}

// Clicking outside the search field ends the search; no ripple is shown.
private fun Modifier.dismissSearchOnClick(
    onEvent: (StakingTopicEvent) -> Unit,
): Modifier = composed {
    // composed gives each use its own remembered MutableInteractionSource. Child click handlers
    // consume their own taps, so this fires only for taps that no inner control handles.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {
        onEvent(StakingTopicEvent.DismissSearch)
    }
}

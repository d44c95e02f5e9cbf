/*
 * Renders the key account detail screen: an action bar over a pull-to-refresh, vertically
 * scrolling column that holds a profile card, a basic info list, a user value list and an editable
 * remark. KaDetailScreen collects two StateFlows from the view model and passes their possibly
 * null values down. Each section tolerates null data by sending every field through the
 * displayText, displayValue or textOrDashComposable helpers. The remark section keeps its own
 * local edit, focus and text state, and hands the edited text to the caller only when it differs
 * from the loaded remark. A refreshed remark from the caller resets that local text.
 */
package com.quarenia.trade.modules.keyaccount.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ltr
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.semiBold
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.model.keyaccount.KaDetailInfo
import com.quarenia.trade.model.keyaccount.displayName
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple
import com.quarenia.trade.utils.extensions.compose.previewOr
import com.quarenia.trade.utils.extensions.textOrDashComposable
import com.quarenia.trade.utils.extensions.displayText
import com.quarenia.trade.utils.extensions.displayValue
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.common.accountIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.play.R

// Longest remark the input field accepts
private const val KA_DETAIL_REMARK_MAX_LENGTH = 500

/**
 * The detail flow feeds the profile card, the basic info list and the remark section, while the UI
 * state flow feeds only the user value list. Both values can be null until data arrives, so the
 * sections take nullable parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KaDetailScreen(
    model: KaDetailViewModel = viewModel(),
    onBack: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRemarkSubmit: (String) -> Unit = {},
) {
    val info by model.detailFlow.collectAsState()
    val userValue by model.uiStateFlow.collectAsState()
    Column(Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background)
        .statusBarsPadding()) {
        CommonActionBar(
            title = stringResource(R.string.customer_detail),
            onBackClick = onBack,
        )
        // The refresh indicator follows model.isLoading, and pulling calls model.fetchDetail
        // directly. The onRefresh parameter is not used for pulling; it is passed to the profile
        // card, which calls it when the name row is tapped.
        PullToRefreshBox(
            isRefreshing = model.isLoading,
            onRefresh = { model.fetchDetail() },
            modifier = Modifier
                .weight(1f)
                .navigationBarsPadding(),
        ) {
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())) {
                KaDetailProfileCard(info, onRefresh, modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp))
                KaDetailBasicInfoSection(info)
                KaDetailUserValueSection(userValue)
                // The remark section is composed only once detail info exists, because its
                // remembered text and its editor-or-text choice are both derived from info.remark.
                info?.let { d ->
                    KaDetailRemarkSection(d, onRemarkSubmit)
                }
            }
        }
    }
}

@Composable
private fun KaDetailBasicInfoSection(info: KaDetailInfo?, modifier: Modifier = Modifier) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)) {
        Text(
            text = stringResource(R.string.basic_info),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTheme.typography.title.medium(),
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The email value gets the ltr variant of the caption style, the same treatment the
            // profile card gives names containing "@".
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.email),
                value = info?.email.displayText { it },
                valueStyle = AppTheme.typography.caption.medium().ltr(),
                spacing = 8.dp,
            )
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.country),
                value = info?.country.displayText { it },
                spacing = 8.dp,
            )
            // The raw values "PLATFORM" and "BUSINESS" map to localized labels, and any other type
            // string is shown unchanged. textOrDashComposable is used here because the mapping
            // lambda has to call stringResource.
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.type),
                value = info?.keyAccountType.textOrDashComposable { type ->
                    when (type) {
                        "PLATFORM" -> stringResource(R.string.key_account_type_platform)
                        "BUSINESS" -> stringResource(R.string.key_account_type_business)
                        else -> type
                    }
                },
                spacing = 8.dp,
            )
            // The tag lists are joined with "、", so ["A", "B"] displays as "A、B". If info or the
            // list is null, the null goes to displayText, and the empty-list case is left to that
            // helper.
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.added_tags),
                value = info?.addedTags?.joinToString("、").displayText { it },
                spacing = 8.dp,
            )
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.realtime_tags),
                value = info?.realtimeTags?.joinToString("、").displayText { it },
                spacing = 8.dp,
            )
            // The formatted time comes from effectedAtText, which is passed to previewOr together
            // with a fixed sample timestamp string.
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.became_key_account_time),
                value = previewOr("2025-01-01 12:00:00") { effectedAtText(info) },
                spacing = 8.dp,
            )
            LabelValueItem(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.last_active_time),
                value = previewOr("2025-01-21 10:30:00") { lastActiveAtText(info) },
                spacing = 8.dp,
            )
        }
    }
}


/**
 * The whole name row, both text and pencil icon, is one no-ripple click target that calls
 * onEditName. The row below it shows the account handle.
 */
@Composable
private fun KaDetailProfileCard(info: KaDetailInfo?, onEditName: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A missing info or avatar URL becomes an empty string, because accountIcon receives a
            // non-null string.
            accountIcon(info?.avatarUrl ?: "", 40.dp)
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The name is resolved once so that the same string drives both the text and the
                // choice of style below.
                val displayName = info?.displayName.displayText { it }
                Row(
                    Modifier.clickableNoRipple(onClick = { onEditName.invoke() }),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The name has weight 1 with fill = false, so it shrinks and ellipsizes on a
                    // single line only when it would push the pencil icon out. A short name leaves
                    // the icon right beside it.
                    Text(
                        text = displayName,
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (displayName.contains("@")) AppTheme.typography.subtitle.semiBold().ltr() else AppTheme.typography.subtitle.semiBold(),
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_stroke_pencil_s24),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = AppTheme.colors.textPrimary,
                    )
                }
                // "@" is added to whatever displayText returns, so it appears even when the
                // account is missing.
                Text(
                    stringResource(R.string.account_name_with_value, "@" + info?.account.displayText { it }),
                    color = AppTheme.colors.textQuaternary,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}


/**
 * Every metric goes through displayText on the possibly null UI state, so a missing state or field
 * falls back to that helper's output.
 */
@Composable
private fun KaDetailUserValueSection(userValue: KaDetailUiState?, modifier: Modifier = Modifier) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)) {
        Text(
            text = stringResource(R.string.user_value),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTheme.typography.title.medium(),
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.cet_holdings), value = userValue?.cetAmount.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.holdings_market_value_usd), value = userValue?.balanceUsd.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.last_30d_spot_trade_usd), value = userValue?.last30dSpotUsd.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.last_30d_perpetual_trade_usd), value = userValue?.last30dPerpetualUsd.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.total_trade_after_key_account_usd), value = userValue?.totalTradeUsd.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.total_fee_after_key_account_usd), value = userValue?.totalReferFeeUsd.displayText { it }, spacing = 8.dp)
            LabelValueItem(modifier = Modifier.fillMaxWidth(), label = stringResource( R.string.team_rebate_usdt), value = userValue?.totalReferAmount.displayText { it }, spacing = 8.dp)
        }
    }
}

/**
 * Null info or a null effectedAt goes to displayValue, and a present value is formatted with the
 * pattern "yyyy-MM-dd HH:mm:ss".
 */
private fun effectedAtText(info: KaDetailInfo?) = info?.effectedAt.displayValue { TimeUtils.formatTime(it, "yyyy-MM-dd HH:mm:ss") }


/**
 * Uses the same null handling and "yyyy-MM-dd HH:mm:ss" pattern as effectedAtText, but for
 * lastActiveAt.
 */
private fun lastActiveAtText(info: KaDetailInfo?) = info?.lastActiveAt.displayValue { TimeUtils.formatTime(it, "yyyy-MM-dd HH:mm:ss") }

@Composable
private fun KaDetailRemarkSection(info: KaDetailInfo, onSubmit: (String) -> Unit, modifier: Modifier = Modifier) {
    val maxLength = KA_DETAIL_REMARK_MAX_LENGTH
    // When the loaded remark is empty, the editor is shown from the start and there is no
    // read-only mode to switch from.
    val hasExistingRemark = info.remark.isNotEmpty()
    var editing by remember { mutableStateOf(false) }
    // This flag only mirrors whether the text field has focus, set by onFocusChanged. It is used
    // to enable the button while the field is focused, even if the text is empty.
    var submitted by remember { mutableStateOf(false) }
    // Keyed on info.remark, so a new remark from the caller replaces the local text and puts the
    // cursor at its end. Until then, local edits survive recomposition.
    var value by remember(info.remark) { mutableStateOf(TextFieldValue(info.remark, selection = TextRange(info.remark.length))) }
    val remarkFocusRequester = remember { FocusRequester() }
    // Example: remark "abc" with editing false shows read-only text and the edit label; remark ""
    // shows the editor whatever the value of editing.
    val showEditor = !hasExistingRemark || editing

     Column(modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding( bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.remark), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.medium())
            // In editor mode a click submits only when the text differs from info.remark, then
            // leaves editing. If the remark was empty, the editor stays visible because
            // hasExistingRemark depends only on info.remark. The read-only text also shows
            // info.remark, so it reflects the edit only after the caller supplies an updated
            // remark.
            FillButton(
                onClick = {
                    if (showEditor) {
                        // 提交备注
                        if (value.text != info.remark) onSubmit(value.text)
                        editing = false
                    } else {
                        // Moves the cursor to the end of the kept text before re-entering the
                        // editor, so typing resumes after the existing remark.
                        value = value.copy(selection = TextRange(value.text.length))
                        editing = true
                    }
                },
                enabled = !showEditor || value.text.isNotEmpty() || submitted,
                text = if (hasExistingRemark && !editing) stringResource(R.string.refer_edit) else stringResource(R.string.save),
                size = ButtonSizes.smallSpec,
            )
        }
        if (showEditor) {
            // Keyed on editing, so focus is requested only when the user switches into edit mode.
            // An editor shown because the remark is empty is not focused automatically.
            LaunchedEffect(editing) {
                if (editing) {
                    remarkFocusRequester.requestFocus()
                }
            }
            // The box has a fixed height of 160dp so the character counter can be overlaid at its
            // bottom end above the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(AppTheme.colors.inputBackground, RoundedCornerShape(12.dp))
            ) {
                BasicTextField(
                    value = value,
                    onValueChange = { newValue ->
                        if (newValue.text.length <= maxLength) value = newValue
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding( 16.dp)
                        .onFocusChanged { focusState ->
                            submitted = focusState.isFocused
                        }
                        .focusRequester(remarkFocusRequester),
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    decorationBox = { innerTextField ->
                        remarkDecorationBox(value, innerTextField)
                    },
                )
                // Shows the current length against the limit, for example "12/500". The
                // onValueChange check keeps the first number at or below 500.
                Text(
                    text = value.text.length.toString() + "/" + maxLength, color = AppTheme.colors.textSecondary,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 8.dp, bottom = 8.dp),
                    style = AppTheme.typography.caption,
                )
            }
        } else {
            Text(text = info.remark, color = AppTheme.colors.textTertiary, style = AppTheme.typography.body)
        }
    }
}

/**
 * The placeholder is drawn only while the text is empty, and innerTextField is always called after
 * it. That keeps the cursor and typed text rendering, with the placeholder beneath them.
 */
@Composable
private fun remarkDecorationBox(
    value: TextFieldValue,
    innerTextField: @Composable () -> Unit,
) {
    if (value.text.isEmpty()) {
        Text(
            text = stringResource(R.string.please_enter_remark),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }
    innerTextField()
}

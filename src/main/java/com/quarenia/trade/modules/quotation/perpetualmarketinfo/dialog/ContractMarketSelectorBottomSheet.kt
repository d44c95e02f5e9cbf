/*
 * A modal bottom sheet for picking one perpetual market from a searchable list. The market list is
 * loaded once per composition according to marketType and then filtered by the uppercased search
 * text. Tapping a row reports the name through onSelect and sets showBottomSheet to false. The
 * LaunchedEffect watches that flag, hides the soft keyboard and calls onDismiss. MarketItem draws
 * each row, SearchField draws the rounded input with its clear button, and EmptyState replaces the
 * list when nothing matches.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.AssetIcon
import com.quarenia.uicommon.utils.KeyboardUtils

/**
 * Size in dp for every icon in this file: the search and clear icons and the selection indicator
 * on each row.
 */
private const val SEARCH_ICON_SIZE = 16

/**
 * Rows are marked selected by exact equality between their name and selectedName. A null title
 * becomes an empty header string through orEmpty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PerpetualMarketSelectorBottomSheet(
    selectedName: String,
    onSelect: (name: String) -> Unit,
    marketType: Int = 1,
    onDismiss: () -> Unit,
    title: String? = stringResource(R.string.market),
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This flag alone controls visibility. It starts true and is handed to BaseModalBottomSheet as
    // the MutableState itself, and setting it to false is what ends the dialog through the effect
    // below.
    val showBottomSheet = remember { mutableStateOf(true) }
    val searchText = remember { mutableStateOf(TextFieldValue(text = "")) }
    val context = LocalContext.current

    // Hide the keyboard before dismissing once the sheet is closed
    LaunchedEffect(key1 = showBottomSheet.value) {
        // The effect also runs on the first composition while the flag is still true, so this
        // guard makes that run do nothing.
        if (!showBottomSheet.value) {
            // The keyboard helpers take an Activity. With any other context the keyboard is left
            // as it is, but onDismiss is still called.
            if (context is Activity) {
                if (KeyboardUtils.isKeyboardShown(context)) KeyboardUtils.hideKeyboard(context)
            }
            onDismiss()
        }
    }

    // Because remember has no key, the list is read once. A later change to marketType does not
    // reload it. A value of 1 selects the online markets and any other value selects the demo
    // markets, and a null result becomes an empty list.
    val marketInfos = remember {
        if (marketType == 1) {
            PerpetualMarketUtils.onlineMarkets() ?: emptyList()
        } else {
            PerpetualMarketUtils.demoOnlineMarkets() ?: emptyList()
        }
    }

    // Keyed only on the text, so cursor or selection changes in the TextFieldValue do not trigger
    // a new filter pass.
    val filteredMarkets = remember(searchText.value.text) {
        // The match is case-sensitive against info.name, so lowercase letters in a name never
        // match a letter of the query. For example, a query of "eth" becomes "ETH" and keeps only
        // names that contain "ETH".
        val query = searchText.value.text.uppercase()
        if (query.isBlank()) marketInfos
        else marketInfos.filter { it.name.contains(query) }
    }

    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        sheetState = sheetState,
        title = title.orEmpty(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
        ) {
            SearchField(
                value = searchText.value,
                onValueChange = {
                    // Force uppercase input and move the cursor to the end
                    if (it.text != it.text.uppercase()) {
                        val newValue = it.text.uppercase()
                        searchText.value = TextFieldValue(newValue, TextRange(newValue.length))
                    } else {
                        searchText.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            )

            // An empty result, whether from no markets at all or no match, shows the no-data text
            // in place of the list, capped at the same 400dp height.
            if (filteredMarkets.isEmpty()) {
                EmptyState(Modifier.fillMaxWidth().heightIn(max = 400.dp).padding(vertical = 48.dp))
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // Names are used as item keys, so they must be unique within the list because
                    // LazyColumn rejects duplicate keys.
                    itemsIndexed(
                        items = filteredMarkets,
                        key = { _, info -> info.name }
                    ) { index, info ->
                        MarketItem(
                            info = info,
                            isSelected = info.name == selectedName,
                            onClick = {
                                onSelect(info.name)
                                showBottomSheet.value = false  // 观察者回调 onDismiss
                            },
                            showDivider = index < filteredMarkets.lastIndex
                        )
                    }
                }
            }

        }

    }
}

@Composable
private fun MarketItem(
    info: PerpetualMarketInfo,
    isSelected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Fixed 48dp row. The selected row gets a 4% alpha primary tint. clickable comes before
        // padding, so the horizontal padding area is also tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(if (isSelected) AppTheme.colors.primary.copy(.04f) else Color.Transparent)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AssetIcon(model = info.stock, size = 24f)
                Text(
                    text = info.name,
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.label)
                )
            }
            // The icon switches between the filled selected drawable and the stroked circle, and
            // its tint switches between primary and secondary text colour.
            Icon(
                painter = painterResource(
                    if (isSelected) R.drawable.ic_uniform_fill_selected_s24
                    else R.drawable.ic_uniform_stroke_circle_s24
                ),
                contentDescription = null,
                modifier = Modifier.size(SEARCH_ICON_SIZE.dp),
                tint = if (isSelected) AppTheme.colors.primary
                else AppTheme.colors.textSecondary
            )
        }

        // The divider sits below the clickable Row inside the Column, so it is not part of the tap
        // target or the selected tint.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = .5.dp,
                color = AppTheme.colors.divider
            )
        }

    }
}

/**
 * Centres the no-data text within whatever bounds the caller's modifier gives it.
 */
@Composable
private fun EmptyState(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.no_data),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.hint
        )
    }
}

/**
 * Stateless input. The caller owns the value and decides what to store in onValueChange.
 */
@Composable
private fun SearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(40.dp)
            .background(AppTheme.colors.inputBackground, RoundedCornerShape(40.dp))
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_search_s24),
            contentDescription = null,
            modifier = Modifier.size(SEARCH_ICON_SIZE.dp),
            tint = AppTheme.colors.textSecondary
        )
        // weight(1f) makes the field take all width left between the search icon and the optional
        // clear icon.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
            singleLine = true,
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (value.text.isEmpty()) {
                    // The placeholder is drawn only while the text is empty and comes before
                    // innerTextField, so the cursor still shows on top of it.
                    Text(
                        text = stringResource(R.string.search),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.body
                    )
                }
                innerTextField()
            }
        )

        // The clear icon appears only while there is text. It sends an empty value through the
        // same onValueChange path, where the empty string is already uppercase and is stored as
        // is, so the full list returns.
        if (value.text.isNotEmpty()) {
            Icon(
                modifier = Modifier
                    .size(SEARCH_ICON_SIZE.dp)
                    .clickableFastFilter { onValueChange(TextFieldValue("")) },
                painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary
            )
        }

    }
}

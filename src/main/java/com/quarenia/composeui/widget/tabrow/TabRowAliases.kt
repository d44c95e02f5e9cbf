package com.quarenia.composeui.widget.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight

/**
 * The tab rows under the names and parameter names screens call them by: a text tab row and the
 * primary tab row are the main block row, the withdraw tab row the filled block row.
 */
@Composable
fun TextTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) = TabRowBlockMain(tabs = tabs, selectedIndex = selectedIndex, onTabSelected = onTabSelected, modifier = modifier)

@Composable
fun BNPrimaryTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) = TabRowBlockMain(tabs = titles, selectedIndex = selectedIndex, onTabSelected = onTabSelected, modifier = modifier)

@Composable
fun WithdrawTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) = TabRowBlockFill(tabs = tabs, selectedIndex = selectedIndex, onTabSelected = onTabClick, modifier = modifier)

/** One tab of a scrollable tab row: its name, drawn selected or not. */
@Composable
fun ScrollableTabRowItem(
    name: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = withMediumWeight(AppTheme.typography.defaultTabTextStyle()),
) = DefaultTab(text = name, selected = isSelected, modifier = modifier, textStyle = textStyle)

/** One tab of a scrollable tab row, under the name some dialogs call. */
@Composable
fun ScrollableTabItem(text: String, selected: Boolean, modifier: Modifier = Modifier) =
    DefaultTab(text = text, selected = selected, modifier = modifier)

package com.quarenia.trade.widget.compose.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The vertical draggable scrollbar of a scrolling column, under the name some screens call. */
@Composable
fun ColumnScrollbar(state: ScrollState, modifier: Modifier = Modifier) =
    DraggableScrollbar(state = state, modifier = modifier)

/** The vertical draggable scrollbar of a lazy column, under the name some screens call. */
@Composable
fun LazyColumnScrollbar(state: LazyListState, modifier: Modifier = Modifier) =
    DraggableScrollbar(state = state, modifier = modifier)

/** The vertical draggable scrollbar, under the name some sheets call. */
@Composable
fun VerticalScrollbar(scrollState: ScrollState, modifier: Modifier = Modifier) =
    DraggableScrollbar(state = scrollState, modifier = modifier)

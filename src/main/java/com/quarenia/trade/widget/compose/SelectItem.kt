package com.quarenia.trade.widget.compose

/** One entry of a selection list: the value it stands for and the text shown for it. */
data class SelectItem(
    val value: String,
    val label: String = value,
)

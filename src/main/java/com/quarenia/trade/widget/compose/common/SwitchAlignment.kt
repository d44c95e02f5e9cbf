/*
 * Declares two switch alignment options, Start and Center, as an enum.
 */
package com.quarenia.trade.widget.compose.common

enum class SwitchAlignment {
    Start,
    Center,
}

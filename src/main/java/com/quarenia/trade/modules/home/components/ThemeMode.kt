/*
 * Two theme modes, Light and Deep, the same values as CardColorScheme.
 */
package com.quarenia.trade.modules.home.components

enum class ThemeMode {
    Light, Deep
}

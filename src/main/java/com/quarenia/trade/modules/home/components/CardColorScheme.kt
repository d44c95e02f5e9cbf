/*
 * Two color schemes a card can use, mapped to Light or Deep theme colors.
 */
package com.quarenia.trade.modules.home.components

enum class CardColorScheme {
    Light, Deep
}

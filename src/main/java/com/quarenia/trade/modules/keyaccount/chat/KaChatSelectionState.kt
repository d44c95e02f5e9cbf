/*
 * Declares three selection states with no behavior of their own.
 */
package com.quarenia.trade.modules.keyaccount.chat

enum class KaChatSelectionState {
  NONE,
  FULL,
  PARTIAL,
}

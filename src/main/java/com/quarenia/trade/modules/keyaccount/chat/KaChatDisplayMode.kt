/*
 * Declares three display modes with no behavior of their own.
 */
package com.quarenia.trade.modules.keyaccount.chat

enum class KaChatDisplayMode {
  EDITOR,
  BUBBLE_INTERACTIVE,
  PREVIEW_READ_ONLY,
}

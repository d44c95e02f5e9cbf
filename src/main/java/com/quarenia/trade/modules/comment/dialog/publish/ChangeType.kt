/*
 * Enumerates three kinds of text edit: insert, delete and replace.
 */
package com.quarenia.trade.modules.comment.dialog.publish

enum class ChangeType {
    INSERT, DELETE, REPLACE
}

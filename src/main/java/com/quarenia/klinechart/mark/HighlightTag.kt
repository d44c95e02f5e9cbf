/*
 * Names one mark by type and id. A null otherId never matches.
 */
package com.quarenia.klinechart.mark

data class HighlightTag(
    val type: String,
    val id: String
) {
    fun matches(otherType: String, otherId: String?): Boolean {
        return otherType == type && otherId == id
    }

}

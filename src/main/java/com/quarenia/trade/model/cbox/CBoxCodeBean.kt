/*
 * Wraps one mutable code string in a Kotlin data class.
 */
package com.quarenia.trade.model.cbox

data class CBoxCodeBean(var code: String)

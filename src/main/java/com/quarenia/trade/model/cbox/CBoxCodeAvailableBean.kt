/*
 * Wraps one mutable boolean status value in a Kotlin data class.
 */
package com.quarenia.trade.model.cbox

data class CBoxCodeAvailableBean(var status: Boolean)

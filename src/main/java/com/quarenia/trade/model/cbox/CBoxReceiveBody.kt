/*
 * Wraps one required code string, with no default to fall back on.
 */
package com.quarenia.trade.model.cbox

data class CBoxReceiveBody(
        var code: String
)

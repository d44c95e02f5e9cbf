/*
 * Names a page and a guide type; companion constants supply the two type values.
 */
package com.quarenia.trade.model.useragreement

data class UpdateUserGuideBody(
    val page: String,
    val type: String,
) {
    companion object {
        const val TYPE_USER_AGREEMENT = "USER_AGREEMENT"
        const val TYPE_FLOATING_LAYER = "FLOATING_LAYER"
    }
}

/*
 * Holds market and coin type; the index name for "X" is "X_INDEX".
 */
package com.quarenia.trade.modules.assets.margin

import androidx.lifecycle.ViewModel

class MarginDataViewModel : ViewModel() {
    var marketName = ""
    var coinType = ""

    val indexName: String
        get() = "${marketName}_INDEX"
}

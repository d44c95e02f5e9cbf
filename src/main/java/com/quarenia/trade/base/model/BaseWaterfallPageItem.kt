package com.quarenia.trade.base.model

/**
 * An item of a WaterfallPage. Its id is the cursor the next page is asked from.
 */
abstract class BaseWaterfallPageItem {
    abstract val id: String
}

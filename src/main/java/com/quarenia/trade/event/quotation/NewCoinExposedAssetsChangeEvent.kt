/*
 * Carries asset strings; the stored set reference is shared and mutable.
 */
package com.quarenia.trade.event.quotation

data class NewCoinExposedAssetsChangeEvent(val exposedAssets: MutableSet<String>)

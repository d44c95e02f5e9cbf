package com.valnetia.mobilewidget.model.local

import com.valnetia.mobilewidget.model.response.CurrencyInfo

/**
 * A CurrencyInfo that also exposes a name. (Kotlin form of NamedItem.java.)
 */
interface NamedItem : CurrencyInfo {
    val name: String
}

package com.valnetia.mobilewidget.model.local

import com.valnetia.mobilewidget.model.response.CurrencyInfo

/**
 * A CurrencyInfo that also exposes a name. (Written in Kotlin, like CurrencyInfo.)
 */
interface NamedItem : CurrencyInfo {
    val name: String
}

package com.quarenia.trade.base.util

import android.net.Uri

/**
 * The query parameter of that name, or defaultValue when it is missing or empty (as
 * UriParamUtils.getStringParam).
 */
fun Uri.getStringParam(paramName: String, defaultValue: String): String {
    val paramValue = getQueryParameter(paramName)
    return if (paramValue.isNullOrEmpty()) defaultValue else paramValue
}

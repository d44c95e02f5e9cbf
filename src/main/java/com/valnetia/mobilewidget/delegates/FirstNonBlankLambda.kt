package com.valnetia.mobilewidget.delegates

/**
 * Returns the first string when it is non-null, otherwise the second, which may also be null.
 */
private val FirstNonBlankLambda: suspend (String?, String?) -> String? = { s, t ->
    s ?: t
  }

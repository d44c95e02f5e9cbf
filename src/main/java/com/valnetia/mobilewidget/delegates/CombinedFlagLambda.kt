/*
 * Yields true only when the first or second flag is set and neither of the last two is.
 */
package com.valnetia.mobilewidget.delegates

private val CombinedFlagLambda: suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean =
    { s, g, sr, er ->
  (s || g) && !sr && !er
}

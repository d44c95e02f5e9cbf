/*
 * Returns the first string unless it is null, in which case it returns the second.
 */
package com.valnetia.mobilewidget.delegates

class FirstNonNullStringLambda :
    suspend (String?, String?) -> String? {
    override suspend fun invoke(first: String?, second: String?): String? =
        first ?: second
}

/*
 * Returns first when it is a Fiat, otherwise second when that is a Fiat, otherwise null.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.model.local.NamedItem

internal class FiatSelectLambda
{
    suspend operator fun invoke(first: NamedItem?, second: NamedItem?): Fiat?
    {
        return ((first as? Fiat) ?: second) as? Fiat
    }
}

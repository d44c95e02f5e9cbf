/*
 * Returns first when it is a Crypto, otherwise second when that is a Crypto; for example, a Fiat
 * and a null give null.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.local.Crypto
import com.valnetia.mobilewidget.model.local.NamedItem

internal class RecordSelectLambda
{
    suspend operator fun invoke(first: NamedItem?, second: NamedItem?): Crypto?
    {
        return ((first as? Crypto) ?: second) as? Crypto
    }
}

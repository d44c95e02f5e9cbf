package com.quarenia.trade.utils.extensions

import com.quarenia.trade.utils.DecimalUtils

/** Groups the integer digits by thousands and keeps the decimals as written: "1234.50" -> "1,234.50". */
fun String.withThousandsSeparator(): String = DecimalUtils.formatToKiloNumberAutoScale(this)

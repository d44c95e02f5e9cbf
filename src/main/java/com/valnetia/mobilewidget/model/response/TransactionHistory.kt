/*
 * One page of history: untyped items plus page, page size and total.
 */
package com.valnetia.mobilewidget.model.response

import java.util.ArrayList

data class TransactionHistory(
    val data: ArrayList<*>,
    val page: Int,
    val pageSize: Int,
    val total: Int,
)

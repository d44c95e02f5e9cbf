/*
 * Returns the quote unchanged and ignores the Unit argument.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Quote

private fun ResponseSelectLambda(it: Quote, it1: Unit): Quote = it

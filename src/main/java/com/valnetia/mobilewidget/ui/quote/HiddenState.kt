package com.valnetia.mobilewidget.ui.quote

// Hidden state: the notice view is not shown
object HiddenState : QuoteState() {
    override fun toString(): String = "Hidden"
}

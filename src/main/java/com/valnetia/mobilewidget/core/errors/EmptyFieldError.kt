package com.valnetia.mobilewidget.core.errors

/** A required input (the wallet address) was left empty. */
class EmptyFieldError : Exception()

package com.valnetia.mobilewidget.core.errors

/** Thrown by the non-null collectors when a flow they require a value from emits null. */
class NullResponseException : IllegalStateException("Response is null")

package com.valnetia.mobilewidget.core

/**
 * The value a use case's block returned (UseCase.execute); Outcome.getOrThrow hands it on.
 */
data class SuccessResult(@JvmField val value: Any?) : Outcome() {
    override fun toString(): String = "Success(value=$value)"
}

package com.valnetia.mobilewidget.core

/**
 * The value a use case's block returned (UseCase.execute); Outcome.getOrThrow hands it on.
 */
data class SuccessResult<T>(@JvmField val value: T) : Outcome<T>() {
    override fun toString(): String = "Success(value=$value)"
}

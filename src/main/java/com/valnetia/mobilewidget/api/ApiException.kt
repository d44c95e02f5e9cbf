/*
 * Defines the errors thrown by the API layer: a sealed root with one network case and a Server
 * branch for server-side outcomes. Each case is a Throwable, so callers can throw it and tell
 * cases apart with a when. Many cases carry a message; some carry data such as validation errors,
 * an attempt count, a resend time or quote amounts. @Keep on every type stops code shrinking from
 * removing or renaming them.
 */
package com.valnetia.mobilewidget.api

import androidx.annotation.Keep
import com.valnetia.mobilewidget.api.data.PropertyError
import com.valnetia.mobilewidget.model.response.Amount
import org.threeten.bp.ZonedDateTime as t

@Keep
sealed class ApiException(override val message: String? = null) : Throwable(message) {
    @Keep
    object Network : ApiException()

    // Keeps its own message; the base exception is always created without one
    @Keep
    abstract class Server(override val message: String? = null) : ApiException() {

        @Keep
        data class Unauthorized(override val message: String) : Server(message)

        @Keep
        object BadRequest : Server(null)

        @Keep
        data class Forbidden(override val message: String) : Server(message)

        @Keep
        data class NotFound(override val message: String) : Server(message)

        @Keep
        data class Conflict(override val message: String?) : Server(message)

        @Keep
        data class Validation(override val message: String, val errors: List<PropertyError>) : Server(message)

        @Keep
        data class Unknown(override val message: String) : Server(message)

        @Keep
        data class CurrencyNotAvailable(override val message: String) : Server(message)

        /**
         * Passes nothing to Server, yet message still returns this property because it overrides
         * Server's.
         */
        @Keep
        data class Banned(override val message: String?) : Server()

        @Keep
        data class GatewayTimeout(override val message: String?) : Server(message)

        @Keep
        object Maintenance : Server()

        /**
         * Carries the attempt count as an Int and no message.
         */
        @Keep
        data class WrongOtp(val attempts: Int) : Server(null)

        @Keep
        object OtpAttemptsLimit : Server(null)

        /**
         * Holds the earliest allowed resend time as a ZonedDateTime, under the import alias t.
         */
        @Keep
        data class ResendCodeTooEarly(val canResendAfter: t) : Server(null)

        @Keep
        object SessionExpired : Server(null)

        @Keep
        object SessionNotFound : Server(null)

        /**
         * Sealed, unlike Server, so a when covering its two objects is exhaustive.
         */
        @Keep
        sealed class Payment(override val message: String? = null) : Server(message) {

            @Keep
            object PaymentCreationError : Payment()

            @Keep
            object GPayPaymentCreationError : Payment()

        }

        @Keep
        object ServiceUnavailable : Server()

        @Keep
        object ServiceUnavailableLegal : Server()

        @Keep
        data class QuoteValidation(override val message: String, val amountFrom: Amount, val amountTo: Amount) : Server(message)

    }
}

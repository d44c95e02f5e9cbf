package com.valnetia.mobilewidget.api

import android.os.Build
import com.valnetia.mobilewidget.LanguageManager
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.data.PropertyError
import com.valnetia.mobilewidget.api.data.QuoteValidationErrorResponse
import com.valnetia.mobilewidget.core.DeviceModel
import com.valnetia.mobilewidget.core.JsonConfig
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.local.LanguageMapper
import io.sentry.Sentry
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.threeten.bp.LocalDateTime
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Builds one HTTP call on the widget's shared OkHttpClient and turns non-2xx responses into
 * ApiException values.
 */
class ApiRequest internal constructor(
    val url: String,
    val method: HttpMethod,
    val authorization: String? = null,
    val body: RequestBody? = null,
    val includeDeviceHeaders: Boolean = true,
    // Client and language manager are captured when the request is built, not when it is
    // executed.
    val httpClient: OkHttpClient = WidgetAccess.requireWidget().getOkHttpClient(),
    internal val languageManager: LanguageManager = WidgetAccess.requireWidget().languageManager(),
    val includeLocaleHeader: Boolean = true,
) {

    /**
     * Returns the body of a 2xx response, and the caller must close it. Failures propagate
     * unchecked: the mapped server exception, ApiException.Network for timeouts and unknown hosts,
     * or the original throwable.
     */
    fun executeRequest(): ResponseBody {
        val builder = Request.Builder().url(url)
        if (authorization != null) {
            builder.addHeader("Authorization", authorization)
        }
        builder.addHeader("Content-Type", "application/json")
        // The SDK version appears in both X-SDK-Version and X-PB-User-Agent, so keep the two
        // in step.
        builder.addHeader("X-SDK-Version", "2.2.28")
        builder.addHeader("X-PB-User-Agent", "pb-widget-sdk/2.2.28 (Android)")
        builder.addHeader("X-API-Version", "2.0")
        builder.addHeader("X-OS-Name", "Android")
        builder.addHeader("X-OS-Version", Build.VERSION.RELEASE)
        builder.addHeader("X-Device-Model", DeviceModel.deviceName())

        // X-User-Locale is always sent with some code unless includeLocaleHeader is off.
        if (includeLocaleHeader) {
            // Fall back to the device locale, then to English
            val code = languageManager.languageState.value?.code()
                ?: LanguageMapper.fromCode(languageManager.locale.language).code()
                ?: "en"
            builder.addHeader("X-User-Locale", code)
        }

        if (includeDeviceHeaders) {
            // X-Partner-ID is added only when a keys config and its partner id both exist.
            builder.addHeader("X-Device-ID", WidgetAccess.requireWidget().obneRenDeviceId())

            val config = WidgetAccess.requireWidget().keysConfig()
            if (config != null) {
                val partnerID = config.obneRenParameters.partnerId
                if (partnerID != null) {
                    builder.addHeader("X-Partner-ID", partnerID)
                }
            }
        }

        // OkHttp rejects a null body for methods that require one, such as POST, so a null body
        // suits only methods without one.
        val request = builder.method(method.toString(), body).build()

        try {
            val response = httpClient.newCall(request).execute()

            if (!response.isSuccessful) {
                // A non-2xx response becomes the exception returned by toException, which
                // reads the error body.
                throw toException(response)
            }

            // A 2xx response without a body counts as a failure.
            return response.body ?: throw IllegalStateException("Response body is empty")
        } catch (e: IOException) {
            // Only these two IOException types become the shared Network instance. Every other
            // IOException goes to Sentry.captureException and is rethrown as is.
            if (e is SocketTimeoutException || e is UnknownHostException) {
                throw ApiException.Network
            }

            Sentry.captureException(e)
            throw e
        }
    }

    companion object {
        @JvmField
        val json: Json = JsonConfig.lazyJson.value

        /**
         * Maps an error response to an exception. A session-not-found code wins for any status. Next
         * come the HTTP status branches, and after those the error code for all other statuses.
         * Reading the body may throw IOException, and a too-early code without a time throws instead
         * of returning.
         */
        @JvmStatic
        fun toException(response: Response): Throwable {
            val responseBody = response.body ?: return IllegalStateException("Response body is empty")

            // The parser never throws, so an unreadable body still maps by HTTP status with code
            // "500".
            val error = ApiErrorParser.parseErrorResponse(responseBody.string())

            if (error.code.equals("session-not-found", true)) {
                return ApiException.Server.SessionNotFound
            }

            when (response.code) {
                400 -> return if (error.code.equals("expired_session", true)) {
                    ApiException.Server.SessionExpired
                } else if (error.errors.isNullOrEmpty()) {
                    ApiException.Server.BadRequest
                } else {
                    ApiException.Server.Validation(error.message, error.errors)
                }
                401 -> return ApiException.Server.Unauthorized(error.message)
                403 -> return if (error.code.equals("user-blocked", true)) {
                    ApiException.Server.Banned(error.message)
                } else {
                    ApiException.Server.Forbidden(error.message)
                }
                404 -> return ApiException.Server.NotFound(error.message)
                409 -> return ApiException.Server.Conflict(error.message)
                451 -> return ApiException.Server.ServiceUnavailableLegal
                // Maintenance is told apart by the status field, not by the code.
                503 -> return if (error.status.equals("maintenance", true)) {
                    ApiException.Server.Maintenance
                } else {
                    ApiException.Server.ServiceUnavailable
                }
                504 -> return ApiException.Server.GatewayTimeout(error.message)
            }

            // These code checks run only for statuses other than 400, 401, 403, 404, 409, 451, 503 and
            // 504, for example 422 or 429.
            if (error.code.equals("wrong-otp", true)) {
                val attempts = error.attempts
                // Null or zero attempts means no tries remain. Attempts 2 gives WrongOtp(2), and
                // attempts 0 gives OtpAttemptsLimit.
                return if (attempts != null && attempts != 0) {
                    ApiException.Server.WrongOtp(attempts)
                } else {
                    ApiException.Server.OtpAttemptsLimit
                }
            } else if (error.code.equals("too-early", true)) {
                // This is thrown rather than returned, so it escapes toException instead of
                // becoming the mapped error.
                val canBeResentAfter = requireNotNull(error.canBeResentAfter) { "Required value was null." }
                // The time is parsed with ModelMapper's formatter and zone holders. A malformed
                // value throws out of toException.
                val resendAfter = LocalDateTime.parse(canBeResentAfter, ModelMapper.isoFormatterHolder.value)
                    .atZone(ModelMapper.utcZoneHolder.value)
                return ApiException.Server.ResendCodeTooEarly(resendAfter)
            } else if (error.code.equals("auth_requested_payment_creation_error", true)) {
                return ApiException.Server.Payment.GPayPaymentCreationError
            } else if (error.code.equals("payment_creation_error", true)) {
                return ApiException.Server.Payment.PaymentCreationError
            } else if (error.code.equals("CRYPTOCURRENCY_NOT_AVAILABLE", true)) {
                return ApiException.Server.CurrencyNotAvailable(error.message)
            } else if (error.code.equals("validation_error", true)) {
                // errorDataJson holds the quote-swapped body. If it doesn't decode as a quote
                // error, the result is plain Validation.
                val errorData: QuoteValidationErrorResponse? = try {
                    json.decodeFromString(QuoteValidationErrorResponse.serializer(), error.errorDataJson)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }

                // The first property error's message is preferred, then the top-level message.
                val message = error.errors?.firstOrNull()?.message ?: error.message
                // An absent errors list becomes an empty list for Validation.
                val errors: List<PropertyError> = error.errors ?: emptyList()

                return if (errorData == null) {
                    ApiException.Server.Validation(message, errors)
                } else {
                    ApiException.Server.QuoteValidation(
                        message,
                        ModelMapper.mapAmount(errorData.response.amountFrom),
                        ModelMapper.mapAmount(errorData.response.amountTo)
                    )
                }
            } else if (error.errors.isNullOrEmpty()) {
                return ApiException.Server.Unknown(error.message)
            } else {
                // The message comes from the first property error, falling back to the top-level
                // message.
                val propertyErrors = error.errors
                val errorMessage = propertyErrors.firstOrNull()?.message ?: error.message
                return ApiException.Server.Validation(errorMessage, propertyErrors)
            }
        }
    }
}

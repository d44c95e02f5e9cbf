/*
 * Wraps each backend call of the widget in a blocking function: it builds the URL from ApiUrls,
 * serialises a request entity with the shared json instance, sends it through ApiRequest and
 * decodes the reply into an SDK model, either through ModelMapper or by building the model
 * directly. Replies are read in one of two ways: some functions call executeRequest().string(),
 * and others pass the request and json to ApiResponseReader.readBody. Timestamps arrive as local
 * date-time strings and are attached to ModelMapper.zoneId. No function calls another, so order
 * comes only from data: the session id from requestEmailConfirmation feeds resendCode and login,
 * and the jwt that login returns feeds the calls that need a user bearer.
 */
package com.valnetia.mobilewidget.api

import com.valnetia.mobilewidget.core.JsonConfig
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.request.entity.EmailConfirmationRequest
import com.valnetia.mobilewidget.model.request.entity.LocaleDataRequest
import com.valnetia.mobilewidget.model.request.entity.LoginRequest
import com.valnetia.mobilewidget.model.request.entity.PostInvoiceBuyRequest
import com.valnetia.mobilewidget.model.request.entity.PostInvoiceSellRequest
import com.valnetia.mobilewidget.model.request.entity.QuoteDataRequest
import com.valnetia.mobilewidget.model.request.entity.RefreshTokenRequest
import com.valnetia.mobilewidget.model.request.entity.SourceInfoEntity
import com.valnetia.mobilewidget.model.response.ConfirmationSession
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.User
import com.valnetia.mobilewidget.model.response.entity.ConfirmationSessionEntity
import com.valnetia.mobilewidget.model.response.entity.FallbackTransactionEntity
import com.valnetia.mobilewidget.model.response.entity.InvoiceEntity
import com.valnetia.mobilewidget.model.response.entity.OneTimeTokenEntity
import com.valnetia.mobilewidget.model.response.entity.QuoteEntity
import com.valnetia.mobilewidget.model.response.entity.ResendCodeEntity
import com.valnetia.mobilewidget.model.response.entity.TokenEntity
import com.valnetia.mobilewidget.model.response.entity.TransactionEntity
import com.valnetia.mobilewidget.model.response.entity.TransactionSellEntity
import com.valnetia.mobilewidget.model.response.entity.UserEntity
import com.valnetia.mobilewidget.model.response.entity.tryGetBankDetails

import kotlinx.serialization.json.Json

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Blocking client for the mobile widget REST API.
 *
 * Each function assembles the endpoint URL, serialises the request body,
 * performs the call through [ApiRequest] and maps the JSON response into
 * SDK models.
 */
object MobileApi {
    /**
     * Read once, when the object is first used, from JsonConfig.lazyJson; every encode and decode
     * below shares this instance, so a change to its configuration affects every call.
     */
    val json: Json = JsonConfig.lazyJson.value

    /**
     * Posts the quote parameters and maps the reply through ModelMapper.mapQuote. directionChange
     * is sent as its value property, not as the enum itself. A null token means the request
     * carries no Authorization header value.
     */
    fun fetchQuote(partnerId: String, data: QuoteData, token: String?): Quote {
        val url = ApiUrls.getQuoteUrl(partnerId)
        val body = with(data) {
            json.encodeToString(
                QuoteDataRequest.serializer(),
                QuoteDataRequest(
                    currencyCodeFrom = currencyCodeFrom,
                    amount = amount,
                    currencyCodeTo = currencyCodeTo,
                    directionChange = directionChange.value,
                    isReceivedAmount = isReceivedAmount,
                    paymentMethod = paymentMethod,
                    payoutMethod = payoutMethod,
                    promoCode = promoCode
                )
            ).toRequestBody()
        }

        // The safe call keeps a null token null, so the header value is never the text "Bearer
        // null".
        val authorization = token?.authorizationHeader()
        val response = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = body
        ).executeRequest()
            .string()

        // If the reply is not valid QuoteEntity JSON, decodeFromString throws, and the exception
        // leaves this function unhandled.
        return ModelMapper.mapQuote(json.decodeFromString(QuoteEntity.serializer(), response))
    }

    /**
     * The partnerId, not a user jwt, is sent as the bearer; the refresh token travels in the body
     * instead. Both expiry strings are parsed with isoFormatterHolder into LocalDateTime and then
     * given ModelMapper.zoneId, so only the local date-time part of each string is used.
     */
    fun refreshSession(partnerId: String, refreshToken: String): Token {
        val url = ApiUrls.getJwtRefreshUrl()
        val authorization = partnerId.authorizationHeader()
        val body = json.encodeToString(
            RefreshTokenRequest.serializer(),
            RefreshTokenRequest(refreshToken)
        ).toRequestBody()
        val request = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = body
        )
        // The text comes from ApiResponseReader.readBody, which also receives json, rather than
        // from the executeRequest().string() path that fetchQuote uses.
        val response = ApiResponseReader.readBody(request, json)
        val tokenEntity = json.decodeFromString(TokenEntity.serializer(), response)

        return Token(
            tokenEntity.jwt,
            LocalDateTime.parse(tokenEntity.jwtExpiresAt, ModelMapper.isoFormatterHolder.value)
                .atZone(ModelMapper.zoneId),
            tokenEntity.refreshToken,
            LocalDateTime.parse(tokenEntity.refreshTokenExpiresAt, ModelMapper.isoFormatterHolder.value)
                .atZone(ModelMapper.zoneId),
            tokenEntity.userId
        )
    }

    /**
     * Sends no authorization: the session id goes in the URL and only the locale goes in the body.
     * The returned ConfirmationSession keeps the caller's sessionId, because ResendCodeEntity is
     * never read for one.
     */
    fun resendCode(sessionId: String, locale: String): ConfirmationSession {
        val url = ApiUrls.getResendOtpUrl(sessionId)
        val request = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                LocaleDataRequest.serializer(),
                LocaleDataRequest(locale)
            ).toRequestBody()
        )
        val response = ApiResponseReader.readBody(request, json)
        val resendCodeEntity = json.decodeFromString(ResendCodeEntity.serializer(), response)

        val expirationTime = LocalDateTime.parse(resendCodeEntity.expirationTime, ModelMapper.isoFormatterHolder.value)
            .atZone(ModelMapper.zoneId)
        val canBeResentAfter = LocalDateTime.parse(resendCodeEntity.canBeResentAfter, ModelMapper.isoFormatterHolder.value)
            .atZone(ModelMapper.zoneId)
        // The resend time is bounded by a limit of 31 past the current time
        val resendTimeLimit = ZonedDateTime.now().plusSeconds(31L)

        // Worked case: at 12:00:00, a server value of 12:00:10 is before the limit of 12:00:31, so
        // canResendAfter becomes 12:00:31; a server value of 12:01:00 is kept as it is. isBefore
        // compares instants, so the system zone of now() and ModelMapper.zoneId can differ.
        return ConfirmationSession(
            sessionId = sessionId,
            expirationTime = expirationTime,
            canResendAfter = if (canBeResentAfter.isBefore(resendTimeLimit)) resendTimeLimit else canBeResentAfter,
            attempts = resendCodeEntity.attempts
        )
    }

    /**
     * Exchanges the session id and the typed code for a token pair with no authorization. Its
     * expiry strings are parsed with oneTimeTokenFormatter rather than the ISO formatter that
     * refreshSession uses, so the two replies are expected in different date formats.
     */
    fun login(sessionId: String, code: String): Token {
        val url = ApiUrls.getLoginUrl(sessionId)
        val request = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                LoginRequest.serializer(),
                LoginRequest(code)
            ).toRequestBody()
        )
        val response = ApiResponseReader.readBody(request, json)
        val oneTimeTokenEntity = json.decodeFromString(OneTimeTokenEntity.serializer(), response)

        return Token(
            oneTimeTokenEntity.jwt,
            LocalDateTime.parse(oneTimeTokenEntity.jwtExpiresAt, ModelMapper.oneTimeTokenFormatter)
                .atZone(ModelMapper.zoneId),
            oneTimeTokenEntity.refreshToken,
            LocalDateTime.parse(oneTimeTokenEntity.refreshTokenExpiresAt, ModelMapper.oneTimeTokenFormatter)
                .atZone(ModelMapper.zoneId),
            oneTimeTokenEntity.userId
        )
    }

    /**
     * Reads the current user with the jwt as bearer. It copies five fields of UserEntity straight
     * into User in constructor order, without going through ModelMapper.
     */
    fun fetchUser(token: String): User {
        val url = ApiUrls.getUserUrl()
        val authorization = token.authorizationHeader()
        val response = ApiRequest(
            url = url,
            method = HttpMethod.GET,
            authorization = authorization,
            body = null
        ).executeRequest().string()

        val userEntity = json.decodeFromString(UserEntity.serializer(), response)
        return User(
            userEntity.email,
            userEntity.firstName,
            userEntity.lastName,
            userEntity.country,
            userEntity.showInvitationPopup
        )
    }

    /**
     * Opens a confirmation session by email. requestId and productId are nested under sourceInfo,
     * where productId is sent as source. Unlike resendCode, the sessionId is taken from the reply.
     */
    fun requestEmailConfirmation(emailConfirmation: EmailConfirmation): ConfirmationSession {
        val url = ApiUrls.getSessionUrl()
        val response = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                EmailConfirmationRequest.serializer(),
                EmailConfirmationRequest(
                    email = emailConfirmation.email,
                    locale = emailConfirmation.locale,
                    themeId = emailConfirmation.themeId,
                    sourceInfo = SourceInfoEntity(
                        requestId = emailConfirmation.requestId,
                        source = emailConfirmation.productId
                    )
                )
            ).toRequestBody()
        ).let { ApiResponseReader.readBody(it, json) }
        val confirmationSessionEntity =
            json.decodeFromString(ConfirmationSessionEntity.serializer(), response)

        val expirationTime = LocalDateTime.parse(confirmationSessionEntity.expirationTime, ModelMapper.isoFormatterHolder.value)
            .atZone(ModelMapper.zoneId)
        val canBeResentAfter = LocalDateTime.parse(confirmationSessionEntity.canBeResentAfter, ModelMapper.isoFormatterHolder.value)
            .atZone(ModelMapper.zoneId)
        // The resend time is bounded by a limit of 31 past the current time
        val resendTimeLimit = ZonedDateTime.now().plusSeconds(31L)

        // The same 31-second clamp as in resendCode applies here, so the two functions must be
        // changed together.
        return ConfirmationSession(
            sessionId = confirmationSessionEntity.sessionId,
            expirationTime = expirationTime,
            canResendAfter = if (canBeResentAfter.isBefore(resendTimeLimit)) resendTimeLimit else canBeResentAfter,
            attempts = confirmationSessionEntity.attempts
        )
    }

    /**
     * Returns only the invoiceId from the reply. requestId appears twice, once in the URL and
     * again inside the body.
     */
    fun createInvoice(
        jwt: String,
        requestId: String,
        paymentMethod: String?,
        sell: Boolean
    ): String {
        val url = ApiUrls.getInvoiceRequestUrl(requestId)
        val authorization = jwt.authorizationHeader()
        // The sell and buy bodies differ only in the serializer and request type. A null
        // paymentMethod is sent as an empty string, never omitted.
        val bodyJson = if (sell) {
            json.encodeToString(
                PostInvoiceSellRequest.serializer(),
                PostInvoiceSellRequest(requestId, paymentMethod.orEmpty())
            )
        } else {
            json.encodeToString(
                PostInvoiceBuyRequest.serializer(),
                PostInvoiceBuyRequest(requestId, paymentMethod.orEmpty())
            )
        }
        val response = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = bodyJson.toRequestBody()
        ).executeRequest().string()

        val invoiceEntity: InvoiceEntity = json.decodeFromString(
            InvoiceEntity.serializer(),
            response
        )

        return invoiceEntity.invoiceId
    }

    /**
     * Any failure to decode the body into a transaction is handled inside parseTransaction; this
     * function adds no error handling of its own.
     */
    fun fetchTransaction(
        jwt: String,
        id: String,
        playIntegrity: Boolean
    ): Transaction {
        // A transaction is fetched with the user's token as bearer. playIntegrity (a sell
        // session) picks the entity shape used for decoding.
        return ApiRequest(
            url = ApiUrls.getTransactionUrl(id),
            method = HttpMethod.GET,
            authorization = jwt.authorizationHeader(),
            body = null
        )
            .executeRequest()
            .string()
            .parseTransaction(playIntegrity)
    }

    /**
     * Tries the expected entity shape first. Any Throwable, whether from decoding or from the
     * mapper, falls back to FallbackTransactionEntity, which is converted with toTransactionEntity
     * and goes through mapTransaction. A failed sell decode therefore also ends on the buy
     * mapping. If the fallback decode throws as well, that exception propagates to the caller.
     */
    fun String.parseTransaction(isSellSession: Boolean): Transaction {
        return with(ModelMapper) {
            try {
                if (isSellSession) {
                    mapSellTransaction(json.decodeFromString(
                        TransactionSellEntity.serializer(),
                        this@parseTransaction
                    ))
                } else {
                    // copy replaces whatever bankDetails was decoded with the result of
                    // tryGetBankDetails, which reads the same raw string using json.
                    mapTransaction(json.decodeFromString(
                        TransactionEntity.serializer(),
                        this@parseTransaction
                    ).copy(bankDetails = this@parseTransaction.tryGetBankDetails(json)))
                }
            } catch (ex: Throwable) {
                // The fallback gets the same bankDetails override as the normal path before
                // conversion, so both paths fill bank details the same way.
                mapTransaction(json.decodeFromString(
                    FallbackTransactionEntity.serializer(),
                    this@parseTransaction
                ).copy(bankDetails = this@parseTransaction.tryGetBankDetails(json))
                    .toTransactionEntity())
            }
        }
    }

    /**
     * Prefixes the receiver with no trimming or validation; both the user jwt and the partnerId
     * are turned into headers through it.
     */
    fun String.authorizationHeader(): String = "Bearer $this"

    /** The same header for callers outside this object: authorizationHeader("abc") is "Bearer abc". */
    @JvmName("authorizationHeaderOf")
    fun authorizationHeader(value: String): String = value.authorizationHeader()

    /**
     * Each call returns a new body holding the literal {} and built without an explicit media
     * type, the same way as the other bodies in this object.
     */
    fun emptyJsonBody(): RequestBody = "{}".toRequestBody()
}

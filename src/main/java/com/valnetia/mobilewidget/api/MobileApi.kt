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
internal object MobileApi {
    /**
     * One Json instance from JsonConfig is shared by every call. Reading lazyJson.value here
     * creates it when MobileApi is first touched.
     */
    val json: Json = JsonConfig.lazyJson.value

    fun fetchQuote(partnerId: String, data: QuoteData, token: String?): Quote {
        val url = partnerId.getQuoteUrl()
        val body = with(data) {
            json.encodeToString(
                QuoteDataRequest.serializer(),
                QuoteDataRequest(
                    fromCurrencyCode = currencyCodeFrom,
                    amount = amount,
                    toCurrencyCode = currencyCodeTo,
                    direction = directionChange.value,
                    isFixedAmount = isReceivedAmount,
                    paymentMethod = paymentMethod,
                    payoutMethod = payoutMethod,
                    promoCode = promoCode
                )
            ).toRequestBody()
        }

        // A null token sends no authorization, so quotes can be fetched before login.
        val authorization = token?.authorizationHeader()
        val response = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = body
        ).executeRequest()
            .string()

        return with(ModelMapper) {
            json.decodeFromString(QuoteEntity.serializer(), response)
                .toQuote()
        }
    }

    fun refreshSession(partnerId: String, refreshToken: String): Token {
        val url = getJwtRefreshUrl()
        // This call is authorised with the partner id as the bearer value, not with a user JWT.
        // The refresh token travels only in the body.
        val authorization = partnerId.authorizationHeader()
        val body = json.encodeToString(
            RefreshTokenRequest.serializer(),
            RefreshTokenRequest(refreshToken)
        ).toRequestBody()
        val request = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = body
        )
        val response = request.readBody(json)
        val tokenEntity = json.decodeFromString(TokenEntity.serializer(), response)

        // Expiry strings are read as local date-times and placed in ModelMapper.zoneId, so the
        // zone comes from ModelMapper, not from the response. A malformed string throws
        // DateTimeParseException.
        return Token(
            tokenEntity.jwt,
            LocalDateTime.parse(tokenEntity.jwtExpiresAt, ModelMapper.isoFormatterHolder)
                .atZone(ModelMapper.zoneId),
            tokenEntity.refreshToken,
            LocalDateTime.parse(tokenEntity.refreshTokenExpiresAt, ModelMapper.isoFormatterHolder)
                .atZone(ModelMapper.zoneId),
            tokenEntity.userId
        )
    }

    fun resendCode(sessionId: String, locale: String): ConfirmationSession {
        val url = sessionId.getResendOtpUrl()
        val request = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                LocaleDataRequest.serializer(),
                LocaleDataRequest(locale)
            ).toRequestBody()
        )
        // resendCode and login send no authorization; the session id in the URL is what ties the
        // call to a confirmation session.
        val response = request.readBody(json)
        val resendCodeEntity = json.decodeFromString(ResendCodeEntity.serializer(), response)

        val expirationTime = LocalDateTime.parse(resendCodeEntity.expirationTime, ModelMapper.isoFormatterHolder)
            .atZone(ModelMapper.zoneId)
        val canBeResentAfter = LocalDateTime.parse(resendCodeEntity.canBeResentAfter, ModelMapper.isoFormatterHolder)
            .atZone(ModelMapper.zoneId)
        // The resend time is bounded by a limit of 31 past the current time
        val resendTimeLimit = ZonedDateTime.now().d0(31L)

        // sessionId is echoed from the argument because ResendCodeEntity is not read for one.
        return ConfirmationSession(
            sessionId = sessionId,
            expirationTime = expirationTime,
            canBeResentAfter = if (canBeResentAfter.w(resendTimeLimit)) resendTimeLimit else canBeResentAfter,
            attempts = resendCodeEntity.attempts
        )
    }

    fun login(sessionId: String, code: String): Token {
        val url = sessionId.getLoginUrl()
        val request = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                LoginRequest.serializer(),
                LoginRequest(code)
            ).toRequestBody()
        )
        val response = request.readBody(json)
        val oneTimeTokenEntity = json.decodeFromString(OneTimeTokenEntity.serializer(), response)

        // Login timestamps are parsed with oneTimeTokenFormatter, not isoFormatterHolder as in
        // refreshSession. Swapping them makes LocalDateTime.parse throw DateTimeParseException
        // whenever the text does not fit that formatter.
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

    fun fetchUser(token: String): User {
        val url = getUserUrl()
        val authorization = token.authorizationHeader()
        val response = ApiRequest(
            path = url,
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

    fun requestEmailConfirmation(emailConfirmation: EmailConfirmation): ConfirmationSession {
        val url = getSessionUrl()
        val response = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = null,
            body = json.encodeToString(
                EmailConfirmationRequest.serializer(),
                EmailConfirmationRequest(
                    email = emailConfirmation.email,
                    language = emailConfirmation.locale,
                    themeId = emailConfirmation.themeId,
                    sourceInfo = SourceInfoEntity(
                        requestId = emailConfirmation.requestId,
                        productId = emailConfirmation.productId
                    )
                )
            ).toRequestBody()
        ).readBody(json)
        val confirmationSessionEntity =
            json.decodeFromString(ConfirmationSessionEntity.serializer(), response)

        val expirationTime = LocalDateTime.parse(confirmationSessionEntity.expirationTime, ModelMapper.isoFormatterHolder)
            .atZone(ModelMapper.zoneId)
        val canBeResentAfter = LocalDateTime.parse(confirmationSessionEntity.canBeResentAfter, ModelMapper.isoFormatterHolder)
            .atZone(ModelMapper.zoneId)
        // The resend time is bounded by a limit of 31 past the current time
        val resendTimeLimit = ZonedDateTime.now().d0(31L)

        // Unlike resendCode, the session id here comes from the response, since no session exists
        // before this call.
        return ConfirmationSession(
            sessionId = confirmationSessionEntity.sessionId,
            expirationTime = expirationTime,
            canBeResentAfter = if (canBeResentAfter.w(resendTimeLimit)) resendTimeLimit else canBeResentAfter,
            attempts = confirmationSessionEntity.attempts
        )
    }

    fun createInvoice(
        token: String,
        quoteId: String,
        currencyTo: String?,
        isSellSession: Boolean
    ): String {
        val url = getInvoiceRequestUrl()
        val authorization = token.authorizationHeader()
        // The sell and buy bodies differ only in the serializer and request type. A null
        // currencyTo is sent as an empty string, never omitted.
        val bodyJson = if (isSellSession) {
            json.encodeToString(
                PostInvoiceSellRequest.serializer(),
                PostInvoiceSellRequest(quoteId, currencyTo.orEmpty())
            )
        } else {
            json.encodeToString(
                PostInvoiceBuyRequest.serializer(),
                PostInvoiceBuyRequest(quoteId, currencyTo.orEmpty())
            )
        }
        val response = ApiRequest(
            path = url,
            method = HttpMethod.POST,
            authorization = authorization,
            body = bodyJson.toRequestBody()
        ).executeRequest().string()

        val invoiceEntity: InvoiceEntity = json.decodeFromString(
            InvoiceEntity.serializer(),
            response
        )

        // Only the invoice id is returned; every other field of InvoiceEntity is dropped.
        return invoiceEntity.invoiceId
    }

    fun fetchTransaction(
        partnerId: String,
        transactionId: String,
        isSellSession: Boolean
    ): Transaction {
        // A transaction is fetched with the partner id as bearer, not a user token. isSellSession
        // picks the entity shape used for decoding.
        return ApiRequest(
            path = getTransactionUrl(transactionId),
            method = HttpMethod.GET,
            authorization = partnerId.authorizationHeader(),
            body = null
        )
            .executeRequest()
            .string()
            .parseTransaction(isSellSession)
    }

    /**
     * Any failure while decoding or mapping the typed entity, including a non-serialization
     * Throwable, falls through to FallbackTransactionEntity. If that decode fails too, its
     * exception reaches the caller.
     */
    fun String.parseTransaction(isSellSession: Boolean): Transaction {
        return with(ModelMapper) {
            try {
                if (isSellSession) {
                    json.decodeFromString(
                        TransactionSellEntity.serializer(),
                        this@parseTransaction
                    ).toTransaction()
                } else {
                    json.decodeFromString(
                        TransactionEntity.serializer(),
                        this@parseTransaction
                    ).copy(bankDetails = tryGetBankDetails(this@parseTransaction, json = json))
                        .toTransaction()
                }
            } catch (ex: Throwable) {
                // The fallback always re-reads bankDetails from the raw text, for buy and sell
                // alike, and goes through toTransactionEntity before toTransaction.
                json.decodeFromString(
                    FallbackTransactionEntity.serializer(),
                    this@parseTransaction
                ).copy(bankDetails = tryGetBankDetails(this@parseTransaction, json = json))
                    .toTransactionEntity()
                    .toTransaction()
            }
        }
    }

    /**
     * For example, "abc" becomes "Bearer abc". The same helper formats both partner ids and JWTs.
     */
    fun String.authorizationHeader(): String = "Bearer $this"

    /**
     * This is a literal empty JSON object, for POST endpoints that need a body but take no fields.
     */
    fun emptyJsonBody(): RequestBody = "{}".toRequestBody()
}

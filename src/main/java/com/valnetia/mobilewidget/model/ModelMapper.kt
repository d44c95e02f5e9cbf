/*
 * Converts the API's response entities into the widget's domain models: amounts, verification
 * statuses, payments, buy and sell transactions, quotes and requests. Small mappers feed larger
 * ones: mapTransaction builds its payment legs with mapPayment, which builds amounts with
 * mapAmount. Both transaction mappers run verification through mapStatus and the status string
 * through resolveTransactionStatus. Raw status and type strings become enums, with an UNKNOWN or
 * default branch for unmatched text, and several nullable flags default to false. Every timestamp
 * becomes a ZonedDateTime in the shared UTC zone, and the ModelMapper object at the end
 * republishes the formatters, zone and main mappers as static members for Java callers.
 */
package com.valnetia.mobilewidget.model

import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.model.response.Amount
import com.valnetia.mobilewidget.model.response.BankDetails
import com.valnetia.mobilewidget.model.response.Binance
import com.valnetia.mobilewidget.model.response.CardStatus
import com.valnetia.mobilewidget.model.response.CryptoDetails
import com.valnetia.mobilewidget.model.response.FieldType
import com.valnetia.mobilewidget.model.response.FlowDetails
import com.valnetia.mobilewidget.model.response.Flags
import com.valnetia.mobilewidget.model.response.ObneRenParameters
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Payment
import com.valnetia.mobilewidget.model.response.PaymentDetails
import com.valnetia.mobilewidget.model.response.PaymentDetailsSell
import com.valnetia.mobilewidget.model.response.PaymentMethodAmount
import com.valnetia.mobilewidget.model.response.PaymentStatus
import com.valnetia.mobilewidget.model.response.PromoCode
import com.valnetia.mobilewidget.model.response.PromoCodeError
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.QuoteError
import com.valnetia.mobilewidget.model.response.QuoteFees
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod
import com.valnetia.mobilewidget.model.response.QuotePaymentMethodError
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.RequestParameters
import com.valnetia.mobilewidget.model.response.SellCrypto
import com.valnetia.mobilewidget.model.response.Service
import com.valnetia.mobilewidget.model.response.SiftParameters
import com.valnetia.mobilewidget.model.response.StatusField
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionFees
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.model.response.Verification
import com.valnetia.mobilewidget.model.response.VerificationStatus
import com.valnetia.mobilewidget.model.response.WalletAddress
import com.valnetia.mobilewidget.model.response.entity.AmountEntity
import com.valnetia.mobilewidget.model.response.entity.PaymentEntity
import com.valnetia.mobilewidget.model.response.entity.QuoteEntity
import com.valnetia.mobilewidget.model.response.entity.RequestEntity
import com.valnetia.mobilewidget.model.response.entity.StatusEntity
import com.valnetia.mobilewidget.model.response.entity.TransactionEntity
import com.valnetia.mobilewidget.model.response.entity.TransactionSellEntity
import com.valnetia.mobilewidget.model.response.entity.WalletAddressEntity

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField

// DateTimeFormatter for parsing datetime strings from API
private val isoFormatter: DateTimeFormatter by lazy {
    // ISO_DATE_TIME treats the offset as optional, so text with no offset still parses and reaches
    // the local-time branch of parseToUtc. Only mapQuote uses it, as the first attempt for a
    // quote's expiration.
    DateTimeFormatter.ISO_DATE_TIME  // Handles both Z and +00:00
}

/**
 * The pattern requires an offset after the seconds, so every successful parse with it carries
 * OFFSET_SECONDS. Both transaction mappers use it for createdAt and updatedAt, and mapQuote falls
 * back to it when the ISO parse fails.
 */
private val fallbackFormatter: DateTimeFormatter by lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd\'T\'HH:mm:ssZ")  // Handles +HHmm (no colon)
}

/**
 * Every parsed or epoch-based time in this file is expressed in this zone, converted from whatever
 * offset the source text carried.
 */
private val utcZone: ZoneId by lazy { ZoneId.of("UTC") }

/**
 * Parses the text with the given formatter and returns the same moment in UTC; a parse failure
 * throws from formatter.parse and is not caught here.
 */
private fun parseToUtc(text: String, formatter: DateTimeFormatter): ZonedDateTime {
    val parsed = formatter.parse(text)
    // With an offset present the instant is kept and only the zone changes, so 10:00+02:00 becomes
    // 08:00 in UTC.
    return if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
        ZonedDateTime.from(parsed).withZoneSameInstant(utcZone)
    } else {
        // Without an offset the wall-clock time is taken to already be UTC, so 10:00 stays 10:00.
        LocalDateTime.from(parsed).atZone(utcZone)
    }
}

/**
 * Copies the amount fields through unchanged and reads expiresAt as epoch milliseconds, turning it
 * into a UTC ZonedDateTime; 60000, for instance, maps to one minute after the epoch, and a null
 * expiresAt stays null.
 */
fun mapAmount(entity: AmountEntity): Amount = Amount(
    amount = entity.amount,
    originalAmount = entity.originalAmount,
    currency = entity.currency,
    dynamic = entity.dynamic,
    expiresAt = entity.expiresAt?.let { ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.toLong()), utcZone) },
)

/**
 * Reads the single status string twice, once against payment states and once against card states,
 * so each result carries both readings and the caller picks the one that fits. Matching is exact
 * and case-sensitive. "created" is the only string both lists know, so "auth_success" yields
 * CardStatus.AUTH_SUCCESS alongside PaymentStatus.UNKNOWN. A null fields list stays null rather
 * than becoming empty.
 */
fun mapStatus(entity: StatusEntity): VerificationStatus = VerificationStatus(
    status = entity.status,
    id = entity.id,
    statusId = entity.statusId,
    paymentStatus = when (entity.status) {
        "created" -> PaymentStatus.CREATED
        "approved" -> PaymentStatus.APPROVED
        "approve_failed" -> PaymentStatus.APPROVE_FAILED
        "captured" -> PaymentStatus.CAPTURED
        "capture_requested" -> PaymentStatus.CAPTURE_REQUESTED
        "capture_failed" -> PaymentStatus.CAPTURE_FAILED
        "void_failed" -> PaymentStatus.VOID_FAILED
        "voided" -> PaymentStatus.VOIDED
        "void_requested" -> PaymentStatus.VOID_REQUESTED
        "3ds_requested" -> PaymentStatus.DS_REQUESTED
        "3ds_failed" -> PaymentStatus.DS_FAILED
        "3ds_success" -> PaymentStatus.DS_SUCCESS
        "cancelled" -> PaymentStatus.CANCELLED
        else -> PaymentStatus.UNKNOWN
    },
    cardStatus = when (entity.status) {
        "created" -> CardStatus.CREATED
        "user_check_requested" -> CardStatus.USER_CHECK_REQUESTED
        "user_check_passed" -> CardStatus.USER_CHECK_PASSED
        "user_check_failed" -> CardStatus.USER_CHECK_FAILED
        "user_check_cancelled" -> CardStatus.USER_CHECK_CANCELLED
        "auth_success" -> CardStatus.AUTH_SUCCESS
        "auth_failed" -> CardStatus.AUTH_FAILED
        "duplicate" -> CardStatus.DUPLICATE
        else -> CardStatus.UNKNOWN
    },
    fields = entity.fields?.map { StatusField(it.id, it.coolOffTime) },
)

/**
 * Builds one payment or payout leg. walletTag prefers the crypto tag and uses the memo only when
 * the tag is null. When crypto itself is null, explorerUrl, walletTag and assetId are all null. A
 * missing fallbackAvailable becomes false, and fiatAmount and binanceDetails stay null when
 * absent.
 */
fun mapPayment(entity: PaymentEntity): Payment = Payment(
    type = entity.type,
    service = Service(name = entity.service.name, slug = entity.service.slug, icon = entity.service.icon),
    account = entity.account,
    amount = mapAmount(entity.amount),
    fiatAmount = entity.fiatAmount?.let { mapAmount(it) },
    isRefused = entity.isRefused,
    isError = entity.isError,
    status = entity.status,
    canCheckout = entity.canCheckout,
    explorerUrl = entity.crypto?.explorerUrl,
    walletTag = entity.crypto?.tag ?: entity.crypto?.memo,
    assetId = entity.crypto?.assetId,
    flowType = entity.flowType,
    fallbackAvailable = entity.fallbackAvailable ?: false,
    apmFallbackSeconds = entity.apmFallbackSeconds,
    binanceDetails = entity.binanceDetails?.let { Binance(id = it.id, isInternal = it.isInternal) },
)

/**
 * Mirrors mapTransaction for sell flows but builds both legs inline rather than calling
 * mapPayment, because each leg carries its own details. The payment leg gets the deposit crypto
 * details and sets no flowType. The payout leg passes null for fiatAmount and turns its detail
 * entries into form fields. Here every flag may be null and defaults to false, and bankDetails is
 * always null.
 */
fun mapSellTransaction(entity: TransactionSellEntity): Transaction  = Transaction(
    invoiceId = entity.invoice,
    status = entity.status,
    transactionStatus = resolveTransactionStatus(entity.status.lowercase(), entity.payment?.isError ?: false),
    payment = Payment(
        type = entity.payment.type,
        service = Service(name = entity.payment.service.name, slug = entity.payment.service.slug, icon = entity.payment.service.icon),
        account = entity.payment.account,
        amount = mapAmount(entity.payment.amount),
        fiatAmount = entity.payment.fiatAmount?.let { mapAmount(it) },
        isRefused = entity.payment.isRefused,
        isError = entity.payment.isError,
        status = entity.payment.status,
        canCheckout = entity.payment.canCheckout,
        explorerUrl = (entity.payment.crypto?.explorerUrl),
        walletTag = entity.payment.crypto?.tag ?: entity.payment.crypto?.memo,
        assetId = entity.payment.crypto?.assetId,
        apmFallbackSeconds = entity.payment.apmFallbackSeconds,
        fallbackAvailable = entity.payment.fallbackAvailable ?: false,
        binanceDetails = entity.payment.binanceDetails?.let{ Binance(id = it.id, isInternal = it.isInternal)},
        sellDetails = entity.payment.details?.let {
            // Only the crypto deposit part of the payment details is kept: address, deposit, asset
            // id, explorer link and QR value.
            PaymentDetailsSell(
                crypto = SellCrypto(
                    address = it.crypto.address,
                    deposit = it.crypto.deposit,
                    assetId = it.crypto.assetId,
                    explorerUrl = it.crypto.explorerUrl,
                    qr = it.crypto.qr,
                )
            )
        },
    ),
    payout = Payment(
        type = entity.payout.type,
        service = Service(name = entity.payout.service.name, slug = entity.payout.service.slug, icon = entity.payout.service.icon),
        account = entity.payout.account,
        amount = mapAmount(entity.payout.amount),
        fiatAmount = null,
        isRefused = entity.payout.isRefused,
        isError = entity.payout.isError,
        status = entity.payout.status,
        canCheckout = entity.payout.canCheckout,
        explorerUrl = (entity.payout.crypto?.explorerUrl),
        walletTag = entity.payout.crypto?.tag ?: entity.payout.crypto?.memo,
        assetId = (entity.payout.crypto?.assetId),
        flowType = entity.payout.flowType,
        apmFallbackSeconds = entity.payout.apmFallbackSeconds,
        fallbackAvailable = entity.payout.fallbackAvailable ?: false,
        binanceDetails = entity.payout.binanceDetails?.let{ Binance(id = it.id, isInternal = it.isInternal)},
        sellPayoutDetails = entity.payout.details?.map {
            // Each payout detail becomes one input field. The type string maps exactly, "select"
            // to SELECT and "text" to TEXT, and anything else gives UNKNOWN. A null optional is
            // read as false, so the field counts as required.
            PaymentDetails(
                id = it.id,
                name = it.name,
                type = when (it.type) {
                    "select" -> FieldType.SELECT
                    "text" -> FieldType.TEXT
                    else -> FieldType.UNKNOWN
                },
                value = it.value,
                optional = it.optional ?: false,
                options = it.options,
                maxLength = it.maxLength
            )
        },
    ),
    flags = Flags(
        entity.flags.instantPayment ?: false,
        entity.flags.manualPayment ?: false,
        entity.flags.oct ?: false,
        entity.flags.cancellable ?: false,
        entity.flags.cardEntry ?: false,
        entity.flags.newFlow ?: false,
    ),
    verification = entity.verification.let {
        // Base and extra checks each go through mapStatus, so both get the dual payment and card
        // reading.
        Verification(
            base = mapStatus(it.base),
            extra = mapStatus(it.extra)
        )
    },
    fees = TransactionFees(
        currency = entity.fees.currency,
        networkFee = entity.fees.networkFee,
        serviceFee = entity.fees.serviceFee,
        totalFee = entity.fees.totalFee
    ),
    feesInCrypto = entity.feesInCrypto?.let { TransactionFees(
        currency = it.currency,
        networkFee = it.networkFee,
        serviceFee = it.serviceFee,
        totalFee = it.totalFee
    ) },
    updatedAt = parseToUtc(entity.updatedAt, fallbackFormatter),
    createdAt = parseToUtc(entity.createdAt, fallbackFormatter),
    flowDetails = entity.flowDetails?.let{ FlowDetails(payoutStrategy = it.payoutStrategy, isAcceptanceRequired = it.isAcceptanceRequired)},
    crypto = entity.crypto?.let {
        // Only the asset id is carried over from the transaction-level crypto block; a null block
        // gives null.
        CryptoDetails(assetId = it.assetId)
    },
    autoRejectSeconds = entity.autoRejectInSeconds,
    rejectMessage = entity.rejectMessage,
    bankDetails = null
)

/**
 * Builds a buy-side transaction from the payment and payout entities via mapPayment. The status is
 * lowercased before resolution, and only the payment leg's isError decides the fallback case, so
 * an unlisted status with an erroring payout but a non-erroring payment still reads as ONGOING.
 * Flags are copied without defaults, and both timestamps must be in the offset-without-colon form
 * that fallbackFormatter parses.
 */
fun mapTransaction(entity: TransactionEntity): Transaction = Transaction(
    invoiceId = entity.invoice,
    status = entity.status,
    transactionStatus = resolveTransactionStatus(entity.status.lowercase(), entity.payment.isError),
    payment = mapPayment(entity.payment),
    payout = mapPayment(entity.payout),
    flags = Flags(
        entity.flags.instantPayment,
        entity.flags.manualPayment,
        entity.flags.oct,
        entity.flags.cancellable,
        entity.flags.cardEntry,
        entity.flags.newFlow,
    ),
    verification = Verification(
        base = mapStatus(entity.verification.base),
        extra = mapStatus(entity.verification.extra)
    ),
    fees = TransactionFees(
        currency = entity.fees.currency,
        networkFee = entity.fees.networkFee,
        serviceFee = entity.fees.serviceFee,
        totalFee = entity.fees.totalFee
    ),
    feesInCrypto = entity.feesInCrypto?.let { TransactionFees(
        currency = it.currency,
        networkFee = it.networkFee,
        serviceFee = it.serviceFee,
        totalFee = it.totalFee
    ) },
    updatedAt = parseToUtc(entity.updatedAt, fallbackFormatter),
    createdAt = parseToUtc(entity.createdAt, fallbackFormatter),
    flowDetails = entity.flowDetails?.let{ FlowDetails(payoutStrategy = it.payoutStrategy, isAcceptanceRequired = it.isAcceptanceRequired)},
    crypto = entity.crypto?.let {
        // Bank details are copied field for field when present and stay null otherwise.
        CryptoDetails(assetId = it.assetId)
    },
    autoRejectSeconds = entity.autoRejectInSeconds,
    rejectMessage = entity.rejectMessage,
    bankDetails = entity.bankDetails?.let { BankDetails(iban = it.iban,
        receiver = it.receiver,
        beneficiaryAddress = it.beneficiaryAddress,
        depositAmount = it.depositAmount,
        comment = it.comment,
        beneficiaryAccountNumber = it.beneficiaryAccountNumber,
        beneficiaryName = it.beneficiaryName,
        beneficiaryBankAddress = it.beneficiaryBankAddress,
        beneficiaryBankName = it.beneficiaryBankName,
        beneficiaryBankBic = it.beneficiaryBankBic
    ) }
)

/**
 * Turns a status name into a TransactionStatus by exact match, which is why both callers lowercase
 * it first. Hyphen and underscore spellings both appear and must be matched as written.
 */
fun resolveTransactionStatus(
    statusName: String,
    isError: Boolean?
): TransactionStatus {
    // Several names share a result: both payment creation error names give PAYMENT_ERROR, while
    // "payment-error" and "rejected" give REJECTED. Any other name falls to the isError check,
    // where only true gives PAYMENT_ERROR and false or null give ONGOING. For example, "completed"
    // gives SUCCESS, and an unlisted name with a null isError gives ONGOING.
    return when (statusName) {
        "completed" -> TransactionStatus.SUCCESS
        "payment-waiting" -> TransactionStatus.PAYMENT_WAITING
        "payment-review" -> TransactionStatus.PAYMENT_REVIEW
        "payment_creation_error" -> TransactionStatus.PAYMENT_ERROR
        "auth_requested_payment_creation_error" -> TransactionStatus.PAYMENT_ERROR
        "payment-details" -> TransactionStatus.PAYMENT_DETAILS
        "payment-checks" -> TransactionStatus.PAYMENT_CHECKS
        "payment-error" -> TransactionStatus.REJECTED
        "rejected" -> TransactionStatus.REJECTED
        "cancelled" -> TransactionStatus.CANCELLED
        "payout-details" -> TransactionStatus.PAYOUT_DETAILS
        "payout-waiting" -> TransactionStatus.PAYOUT_WAITING
        "verification" -> TransactionStatus.VERIFICATION
        else -> if (isError == true) {
            TransactionStatus.PAYMENT_ERROR
        } else {
            TransactionStatus.ONGOING
        }
    }
}

/**
 * Builds a Quote from a response that fills either payment methods or payout methods; the same
 * Quote fields hold whichever side is present.
 */
fun mapQuote(quoteResponse: QuoteEntity): Quote {
    // Takes paymentMethodErrors when non-empty, else payoutMethodErrors when non-empty, else null,
    // so two empty lists give a null error list rather than an empty one.
    val errorEntries = quoteResponse.paymentMethodErrors?.takeIf { it.isNotEmpty() }
        ?: quoteResponse.payoutMethodErrors?.takeIf { it.isNotEmpty() }

    // Each error entry must name a payment method or a payout method; requireNotNull throws
    // IllegalArgumentException when both are null, and that fails the whole mapping. Every nested
    // amount is copied into a PaymentMethodAmount, while optional amounts, fee discounts and
    // crypto fees stay null when absent.
    return Quote(
        id = quoteResponse.id,
        currencyCodeTo = quoteResponse.currencyCodeTo,
        requestedAmount = PaymentMethodAmount(
            amount = quoteResponse.requestedAmount.amount,
            currencyCode = quoteResponse.requestedAmount.currencyCode
        ),
        currencyCodeFrom = quoteResponse.currencyCodeFrom,
        paymentMethodErrors = errorEntries?.map { entity ->
            QuotePaymentMethodError(
                paymentMethod = requireNotNull(entity.paymentMethod ?: entity.payoutMethod),
                error = QuoteError(
                    message = entity.error.message,
                    code = entity.error.code
                )
            )
        },
        paymentMethods = (quoteResponse.paymentMethods?.takeIf { it.isNotEmpty() } ?: quoteResponse.payoutMethods)?.map {
            // The choice between payment and payout methods skips a null or empty paymentMethods
            // list and falls through to payoutMethods. If both are null,
            // the result is an empty list.
            QuotePaymentMethod(
                paymentMethod = it.id,
                amountTo = PaymentMethodAmount(
                    amount = it.amountTo.amount,
                    currencyCode = it.amountTo.currencyCode
                ),
                amountFrom = PaymentMethodAmount(
                    amount = it.amountFrom.amount,
                    currencyCode = it.amountFrom.currencyCode
                ),
                amountReceive = it.amountReceive?.let{amtr -> PaymentMethodAmount(
                    amount = amtr.amount,
                    currencyCode = amtr.currencyCode
                ) },
                amountToEquivalent = it.amountToEquivalent?.let {amtr -> PaymentMethodAmount(
                    amount = amtr.amount,
                    currencyCode = amtr.currencyCode
                ) },
                amountFromEquivalent = it.amountFromEquivalent?.let {amtr -> PaymentMethodAmount(
                    amount = amtr.amount,
                    currencyCode = amtr.currencyCode
                )},
                fees = QuoteFees(
                    networkFee = PaymentMethodAmount(
                        amount = it.fees.networkFee.amount,
                        currencyCode = it.fees.networkFee.currencyCode
                    ),
                    serviceFee = PaymentMethodAmount(
                        amount = it.fees.serviceFee.amount,
                        currencyCode = it.fees.serviceFee.currencyCode
                    ),
                    totalFee = PaymentMethodAmount(
                        amount = it.fees.totalFee.amount,
                        currencyCode = it.fees.totalFee.currencyCode
                    ),
                    feeDiscount = it.fees.feeDiscount?.let { fd -> PaymentMethodAmount(
                        amount = fd.amount,
                        currencyCode = fd.currencyCode
                    ) },
                ),
                feesInCrypto = it.feesInCrypto?.let { fc ->
                    QuoteFees(
                        networkFee = PaymentMethodAmount(
                            amount = fc.networkFee.amount,
                            currencyCode = fc.networkFee.currencyCode
                        ),
                        serviceFee = PaymentMethodAmount(
                            amount = fc.serviceFee.amount,
                            currencyCode = fc.serviceFee.currencyCode
                        ),
                        totalFee = PaymentMethodAmount(
                            amount = fc.totalFee.amount,
                            currencyCode = fc.totalFee.currencyCode
                        ),
                        feeDiscount = fc.feeDiscount?.let { ffc -> PaymentMethodAmount(
                            amount = ffc.amount,
                            currencyCode = ffc.currencyCode
                        ) },
                    )
                },
                expiration = try {
                    // Expiration tries the ISO formatter first, which accepts offsets written with
                    // a colon or as Z.
                    parseToUtc(it.expiration, isoFormatter)
                } catch (e: Exception) {
                    // Any exception from the ISO attempt triggers the colon-free pattern; if that
                    // also fails, its exception propagates out of mapQuote.
                    parseToUtc(it.expiration, fallbackFormatter)
                },
            )
        }?: emptyList(),
        requestedAmountType = when (quoteResponse.requestedAmountType) {
            "from" -> QuoteDirection.FROM
            "to" -> QuoteDirection.TO
            else -> QuoteDirection.FROM_EQUIVALENT
        },
        direction = when(quoteResponse.currencyCodeFrom.startsWith(quoteResponse.requestedAmount.currencyCode)) {
            // requestedAmountType maps "from" and "to" exactly and gives FROM_EQUIVALENT for
            // anything else. Direction is FROM when the from currency code starts with the
            // requested amount's currency code, and TO otherwise. With a from code of USD, a
            // requested USD gives FROM and a requested BTC gives TO. Because the test is a prefix
            // match, a requested code that is only the start of the from code also gives FROM.
            true -> QuoteDirection.FROM
            else -> QuoteDirection.TO
        },
        promoCode = quoteResponse.promoCode?.let {
            // From the nested error only its message text is kept, and a null error gives a null
            // message.
            PromoCode(
                error = it.error?.message,
                promoCode = it.promoCode
            )
        },
        promoCodeError = quoteResponse.promoCodeError?.let {
            // The top-level promo code error keeps both its message and its code.
            PromoCodeError(
                message = it.message,
                code = it.code,
            )
        }
    )
}

/**
 * Combines the request with an optional wallet list. A null list yields an empty wallets list, and
 * each wallet's crypto address, asset id and tag become address, currency and tag. The nested
 * parameter blocks are read without null checks, so the entity must carry them, and the live chat
 * js value becomes zendeskKey.
 */
fun mapRequest(requestResponse: RequestEntity, walletsResponse: List<WalletAddressEntity>?): Request {
    // The flow is looked up in OperationType.byFlow, and both a null flow and a flow missing from
    // that map give BUY_CRYPTO. A null promo code setting counts as disabled.
    return Request(
        requestId = requestResponse.requestId,
        email = requestResponse.email,
        status = requestResponse.status,
        invoiceId = requestResponse.invoiceId,
        quoteId = requestResponse.quoteId,
        themeId = requestResponse.themeId,
        translationResource = requestResponse.translationResource,
        locale = requestResponse.locale,
        wallets = walletsResponse?.map {
            WalletAddress(
                address = it.cryptoAddress,
                currency = it.cryptoAssetId,
                tag = it.cryptoTag
            )
        } ?: emptyList(),
        productId = requestResponse.productId,
        parameters = RequestParameters(
            obneRen = ObneRenParameters(
                appId = requestResponse.parameters.obneRen.appId,
                partnerId = requestResponse.parameters.obneRen.obneRenPartnerId,
            ),
            sift = SiftParameters(
                apiKey = requestResponse.parameters.sift.apiKey,
                accountId = requestResponse.parameters.sift.accountId,
                beaconKey = requestResponse.parameters.sift.beaconKey,
            ),
            zendeskKey = requestResponse.parameters.liveChat.js,
        ),
        oneTimeToken = requestResponse.oneTimeToken,
        paymentMethod = requestResponse.paymentMethod,
        payoutMethod = requestResponse.payoutMethod,
        flowType =
            requestResponse.transactionFlow?.let{mapFlow -> OperationType.byFlow[mapFlow]} ?: OperationType.BUY_CRYPTO,
        cryptoPaymentMethod = requestResponse.cryptoPaymentMethod,
        isPromoCodesEnabled = requestResponse.isPromoCodesEnabled ?: false
    )
}

/**
 * The names other files reach this file's formatters, zone and mappers by.
 */
object ModelMapper {
    /**
     * Wraps the file's lazy formatter in a second Lazy, exposed to Java as a plain field; the
     * first read of value triggers the inner lazy initialization.
     */
    @JvmField
    val isoFormatterHolder: Lazy<DateTimeFormatter> = lazy { com.valnetia.mobilewidget.model.isoFormatter }

    /**
     * Same holder pattern for the UTC zone.
     */
    @JvmField
    val utcZoneHolder: Lazy<ZoneId> = lazy { com.valnetia.mobilewidget.model.utcZone }

    /**
     * Static getter that unwraps the holder, so callers receive the formatter itself rather than
     * the Lazy.
     */
    @JvmStatic
    val isoFormatter: DateTimeFormatter get() = isoFormatterHolder.value

    @JvmStatic
    val utcZone: ZoneId get() = utcZoneHolder.value

    /**
     * Returns the same zone as utcZone under a second name; both read the same holder.
     */
    @JvmStatic
    val zoneId: ZoneId get() = utcZoneHolder.value

    /** Login (one-time token) timestamps carry an offset without a colon. */
    @JvmStatic
    val oneTimeTokenFormatter: DateTimeFormatter get() = com.valnetia.mobilewidget.model.fallbackFormatter

    /**
     * Each mapping function here forwards straight to the top-level function of the same name.
     * mapPayment, mapStatus and resolveTransactionStatus are not republished on this object.
     */
    @JvmStatic
    fun mapAmount(entity: AmountEntity): Amount = com.valnetia.mobilewidget.model.mapAmount(entity)

    @JvmStatic
    fun mapQuote(quoteResponse: QuoteEntity): Quote = com.valnetia.mobilewidget.model.mapQuote(quoteResponse)

    @JvmStatic
    fun mapRequest(requestResponse: RequestEntity, walletsResponse: List<WalletAddressEntity>?): Request =
        com.valnetia.mobilewidget.model.mapRequest(requestResponse, walletsResponse)

    /**
     * Buy and sell transactions need separate entry points because their entity types differ, yet
     * both produce the same Transaction type.
     */
    @JvmStatic
    fun mapTransaction(entity: TransactionEntity): Transaction = com.valnetia.mobilewidget.model.mapTransaction(entity)

    @JvmStatic
    fun mapSellTransaction(entity: TransactionSellEntity): Transaction =
        com.valnetia.mobilewidget.model.mapSellTransaction(entity)
}

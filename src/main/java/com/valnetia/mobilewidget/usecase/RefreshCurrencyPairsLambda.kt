/*
 * Refreshes the currency pairs for the current request. It reads the cached request, token and
 * quote, downloads a crypto asset catalogue chosen by environment, then fetches buy or sell pairs
 * for the request's flow type and decodes both into one list shape. Each pair's currencies go
 * through the use case's mapper against the catalogue and pair metadata. The mapped result is
 * published into the payment repository's state before resolveCurrency picks the selection. When
 * the crypto side is empty, CryptocurrencyNotAvailableException is thrown before any state is
 * written, and payment methods are reloaded only when forceRefresh is set and
 * shouldLoadPaymentMethods agrees.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.getSinglePaymentMethod
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.api.ValnetiaEnvironment
import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod
import com.valnetia.mobilewidget.model.local.Currencies
import com.valnetia.mobilewidget.model.local.CurrencyPairsMapped
import com.valnetia.mobilewidget.model.response.CryptoAsset
import com.valnetia.mobilewidget.model.response.CryptoAssetBlockchain
import com.valnetia.mobilewidget.model.response.CryptoAssetCurrency
import com.valnetia.mobilewidget.model.response.CryptoAssetNetwork
import com.valnetia.mobilewidget.model.response.CryptoAssetResponse
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.CryptoUnmapped
import com.valnetia.mobilewidget.model.response.CurrencyMeta
import com.valnetia.mobilewidget.model.response.CurrencyPair
import com.valnetia.mobilewidget.model.response.CurrencyPairsData
import com.valnetia.mobilewidget.model.response.CurrencyPairsList
import com.valnetia.mobilewidget.model.response.CurrencyPairsMeta
import com.valnetia.mobilewidget.model.response.FiatUnmapped
import com.valnetia.mobilewidget.model.response.entity.CryptoAssetResponseEntity
import com.valnetia.mobilewidget.model.response.entity.CurrencyPairsListBuyEntity
import com.valnetia.mobilewidget.model.response.entity.CurrencyPairsListSellEntity
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

/**
 * forceRefresh gates only the trailing payment-method reload; the pair download and the state
 * writes run either way.
 */
class RefreshCurrencyPairsLambda(private val useCase: CurrencyFallbackUseCase, private val forceRefresh: Boolean) {
    suspend fun invoke() {
        // first() takes the current value of each flow once, so emissions that arrive during this
        // refresh are not seen.
        val request = useCase.cacheRepository.request.first()
        val token = useCase.configRepository.requestUpdate()
        // A null token leaves accessToken null, and the pairs request below is then sent with no
        // authorization header.
        val accessToken = token?.jwt
        val quote = useCase.quoteRepository.quoteFlow.first()

        // PROD and SANDBOX each have their own catalogue address; any other environment uses the
        // else branch.
        val assetsUrl = when (WidgetAccess.requireWidget().configuration().environment) {
            ValnetiaEnvironment.PROD -> "https://static.widget.example/assets/v2/mainnet-assets.json"
            ValnetiaEnvironment.SANDBOX -> "https://cdn.sandbox.widget.example/assets/v2/assets.json"
            else -> "https://cdn-qa.dev.widget.example/assets/v2/assets.json"
        }
        val assetsBody = ApiRequest(assetsUrl, HttpMethod.GET).executeRequest()
        val assetsEntity = MobileApi.json.decodeFromString<CryptoAssetResponseEntity>(assetsBody.string())
        // associateBy keys each entry by id, so when two entries share an id the later one wins;
        // blockchains and currencies below are keyed the same way.
        val assets = assetsEntity.assets
            .map { CryptoAsset(it.id, it.name, it.blockchain, it.network, it.currency) }
            .associateBy { it.id }
        val blockchains = assetsEntity.blockchains
            .map { blockchain ->
                CryptoAssetBlockchain(
                    blockchain.id,
                    blockchain.name,
                    blockchain.network?.mapValues { CryptoAssetNetwork(it.value.id, it.value.name) }
                )
            }
            .associateBy { it.id }
        val cryptoCurrencies = assetsEntity.currencies
            .map { CryptoAssetCurrency(it.id, it.name) }
            .associateBy { it.id }
        val cryptoResponse = CryptoAssetResponse(assets, cryptoCurrencies, blockchains)

        val flowType = request.flowType
        // The request id selects which pair list the server returns, and the flow type selects the
        // endpoint.
        val pairsUrl = when (flowType) {
            OperationType.BUY_CRYPTO -> ApiUrls.getBuyCryptoPairUrl(request.requestId)
            OperationType.SELL_CRYPTO -> ApiUrls.getSellCryptoPairUrl(request.requestId)
        }
        val pairsBody = ApiRequest(
            pairsUrl,
            HttpMethod.GET,
            accessToken?.let { MobileApi.authorizationHeader(it) }
        ).executeRequest()

        // Both branches build the same CurrencyPairsList shape with the roles reversed: in buy,
        // from is fiat and to is a list of crypto; in sell, from is crypto and to is a list of
        // fiat.
        val pairsList = when (flowType) {
            OperationType.BUY_CRYPTO -> {
                val entity = MobileApi.json.decodeFromString<CurrencyPairsListBuyEntity>(pairsBody.string())
                val data = entity.data.map { dataEntity ->
                    CurrencyPairsData(dataEntity.name, dataEntity.displayName, dataEntity.pairs.map { pairEntity ->
                        CurrencyPair(
                            FiatUnmapped(pairEntity.from),
                            pairEntity.to.map { CryptoUnmapped(it.currency, it.currencyCode) }
                        )
                    })
                }
                val meta = entity.meta
                val metaCurrencies = meta.currencies.map {
                    CurrencyMeta(it.code, it.name, it.image, it.hasDestinationTag)
                }
                CurrencyPairsList(data, CurrencyPairsMeta(metaCurrencies, meta.defaultCurrency))
            }
            OperationType.SELL_CRYPTO -> {
                val entity = MobileApi.json.decodeFromString<CurrencyPairsListSellEntity>(pairsBody.string())
                val data = entity.data.map { dataEntity ->
                    CurrencyPairsData(dataEntity.name, dataEntity.displayName, dataEntity.pairs.map { pairEntity ->
                        val fromAssetId = pairEntity.fromAssetId
                        // The currency code is the part of the asset id before the first "-"
                        val currencyCode = fromAssetId.split("-").firstOrNull() ?: fromAssetId
                        // For an asset id such as "ABC-xyz" the crypto gets code "ABC" and keeps
                        // the full id as its second value; an id with no "-" is used whole as the
                        // code.
                        CurrencyPair(
                            CryptoUnmapped(currencyCode, fromAssetId),
                            pairEntity.to.map { FiatUnmapped(it) }
                        )
                    })
                }
                val meta = entity.meta
                val metaCurrencies = meta.currencies.map {
                    CurrencyMeta(it.code, it.name, it.image, it.hasDestinationTag)
                }
                CurrencyPairsList(data, CurrencyPairsMeta(metaCurrencies, meta.defaultCurrency))
            }
        }

        val mapper = useCase.mapper
        val defaultCurrency = pairsList.meta.defaultCurrency
        // The pair metadata and the catalogue are the lookup data that mapper.mapCurrency uses to
        // turn each unmapped fiat or crypto into its mapped form.
        val pairsForPaymentMethods = pairsList.data.map { data ->
            val metaCurrencies = pairsList.meta.currencies
            CurrencyPairsForPaymentMethod(data.methodName, data.methodDisplayName, data.pairs.map { pair ->
                CurrencyPairsMapped(
                    mapper.mapCurrency(metaCurrencies, pair.from, cryptoResponse),
                    pair.to.map { mapper.mapCurrency(metaCurrencies, it, cryptoResponse) }
                )
            })
        }
        val filtered = Currencies(defaultCurrency, pairsForPaymentMethods)

        // At least one cryptocurrency must be available for the current flow
        val cryptoItem = when (request.flowType) {
            // In buy flow the crypto sits in each pair's to list, while in sell it is the from of
            // the first pair; only presence is checked, not which item it is.
            OperationType.BUY_CRYPTO -> pairsForPaymentMethods.flatMap { method -> method.pairs.flatMap { it.to } }.firstOrNull()
            OperationType.SELL_CRYPTO -> pairsForPaymentMethods.flatMap { it.pairs }.firstOrNull()?.from
        }
        if (cryptoItem == null) {
            throw CryptocurrencyNotAvailableException
        }

        // Preselection order is the existing transaction (payment currency, then payout asset id
        // or payout currency when the asset id is null), else the quote's from and to codes, else
        // null.
        val transaction = useCase.balanceRepository.transactionFlow.first()
        val pair = if (transaction != null) {
            val payout = transaction.payout
            Pair(transaction.payment.amount.currency, payout.assetId ?: payout.amount.currency)
        } else if (quote != null) {
            Pair(quote.currencyCodeFrom, quote.currencyCodeTo)
        } else {
            null
        }

        val paymentRepository = useCase.paymentRepository
        // loadingState gets the whole mapped structure, resultState the distinct from currencies
        // and retryState the distinct to currencies across all methods; toSet drops entries
        // repeated between methods.
        paymentRepository.loadingState.value = filtered
        val pairs = filtered.currencyPairsForPaymentMethod.map { it.pairs }.flatten()
        paymentRepository.resultState.value = pairs.map { it.from }.toSet()
        paymentRepository.retryState.value = pairs.map { it.to }.flatten().toSet()
        val str1 = pair?.first
        val str2 = pair?.second
        // With neither a transaction nor a quote, both codes reach resolveCurrency as null.
        useCase.resolveCurrency(str1, str2, request)

        if (!forceRefresh) {
            return
        }
        if (!useCase.shouldLoadPaymentMethods()) {
            return
        }

        // The settings key falls back from the quote's single payment method to
        // request.paymentMethod, then to request.payoutMethod.
        val methodId = if (quote != null) getSinglePaymentMethod(quote) else null
        val fallbackHelper = useCase.fallbackHelper
        // getOrThrow rethrows a failed load, so the settings lookup and its state writes are
        // skipped on failure.
        fallbackHelper.execute(PaymentMethodsLoadLambda(fallbackHelper)).getOrThrow()
        val settingsRepository = useCase.settingsRepository
        val settings = settingsRepository.findEntry(methodId ?: request.paymentMethod ?: request.payoutMethod)
        // The same settings entry, possibly null, is written to both errorState and loadingState.
        settingsRepository.errorState.value = settings
        settingsRepository.loadingState.value = settings
    }
}

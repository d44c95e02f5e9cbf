/*
 * Builds the state shown by home-screen app widgets, either a hot-market list or the signed-in
 * user's favorites, as items with a formatted price, a change percent and, for chart widgets, a
 * sparkline bitmap and coin icon. loadState moves the work to the IO dispatcher and turns any
 * failure other than cancellation into an ERROR state, while loadStateInternal chooses the hot or
 * favorite path. Hot markets start from a list of top market names cached for five minutes, topped
 * up from defaults, then fetched in one widget request. Favorites come from a quotation list
 * enriched by a per-asset widget request. Each item's chart and icon are built in parallel child
 * coroutines, and icons are shared through an LruCache that is only touched inside synchronized
 * blocks.
 */
package com.quarenia.trade.modules.appwidget.data

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.bumptech.glide.Glide
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.modules.appwidget.model.WidgetAssetData
import com.quarenia.trade.modules.appwidget.model.WidgetMarketData
import com.quarenia.trade.modules.appwidget.model.WidgetMarketItem
import com.quarenia.trade.modules.appwidget.model.WidgetState
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.modules.home.viewmodel.HomeViewModel
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.toPercent
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * A singleton, so both caches live for the whole process and are shared by every widget update.
 */
object WidgetDataRepository {

    // LruCache for coin icon bitmaps, key = icon URL
    private val iconCache = object : LruCache<String, Bitmap>(50) {
        // Every entry weighs 1, so the limit of 50 counts bitmaps, not bytes.
        override fun sizeOf(key: String, value: Bitmap): Int = 1
    }

    // Top markets cache
    @Volatile
    private var cachedTopMarkets: List<String>? = null
    /**
     * Millisecond timestamp of the last top-markets fetch, compared with the current time by
     * getTopMarkets.
     */
    @Volatile
    private var lastTopMarketsFetchTime = 0L

    suspend fun loadState(context: Context, type: WidgetType): WidgetUiState =
        withContext(Dispatchers.IO) {
            try {
                loadStateInternal(context, type)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled update stops instead of being reported
                // as ERROR.
                throw e
            } catch (t: Throwable) {
                Logger.logErrorWithThrowable("AppGlanceWidget", "[DataRepository] loadState error", t)
                // Any other throwable, including failures from the top-markets or favorites
                // requests that are not caught lower down, ends here.
                WidgetUiState(type, WidgetState.ERROR, emptyList())
            }
        }

    private suspend fun loadStateInternal(context: Context, type: WidgetType): WidgetUiState {
        if (type.isHotMarket()) {
            val markets = loadHotMarkets(context, type)
            Logger.logDebug("AppGlanceWidget", "[DataRepository] hot markets loaded, markets=$markets")
            // An empty hot list counts as a failure (ERROR), whereas an empty favorites list below
            // means the user has none (EMPTY).
            return if (markets.isEmpty()) {
                WidgetUiState(type, WidgetState.ERROR, emptyList())
            } else {
                WidgetUiState(type, WidgetState.HAS_DATA, markets)
            }
        }

        // Favorite widget requires login
        if (!UserSession.hasToken(context)) {
            // The hot path above needs no token, so only favorites can produce NEED_LOGIN.
            return WidgetUiState(type, WidgetState.NEED_LOGIN, emptyList())
        }

        val markets = loadFavoriteMarkets(context, type)
        Logger.logDebug("AppGlanceWidget", "[DataRepository] favorite markets loaded, markets=$markets")
        return if (markets.isEmpty()) {
            WidgetUiState(type, WidgetState.EMPTY, emptyList())
        } else {
            WidgetUiState(type, WidgetState.HAS_DATA, markets)
        }
    }

    private suspend fun loadHotMarkets(context: Context, type: WidgetType): List<WidgetMarketItem> {
        val topMarkets = getTopMarkets()
        // Default markets that already appear among the top markets are removed so that filling
        // gaps cannot add a duplicate.
        val defaultMarkets = HomeViewModel.defaultTopMarkets.filterNot { topMarkets.contains(it) }.toMutableList()
        val knownTopMarkets = ArrayList<String>()
        // At most three names result. For example, top [A, "", X] with X lacking market info and
        // defaults [D1, D2]: A is kept, "" is skipped, X is replaced by D1, then the loop below
        // adds D2, giving [A, D1, D2].
        for (market in topMarkets.take(3)) {
            if (market.isEmpty()) continue
            if (MarketConfigUtils.getMarketInfo(market) != null) {
                knownTopMarkets.add(market)
            } else if (defaultMarkets.isNotEmpty()) {
                knownTopMarkets.add(defaultMarkets.removeAt(0))
            }
        }
        while (knownTopMarkets.size < 3 && defaultMarkets.isNotEmpty()) {
            knownTopMarkets.add(defaultMarkets.removeAt(0))
        }
        // Names A and B become "spot:A,spot:B".
        val apiMarketNames = knownTopMarkets.joinToString(",") { "spot:$it" }

        // A failed widget request degrades to an empty list, which loadStateInternal reports as
        // ERROR.
        val dataList: List<WidgetMarketData> = try {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchMarketWidget(apiMarketNames, type.withChart)) ?: emptyList()
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("AppGlanceWidget", "[DataRepository] fetchMarketWidget error", e)
            emptyList()
        }

        // coroutineScope waits for every item, and awaitAll keeps the order of dataList.
        return coroutineScope {
            dataList.map { data ->
                async {
                    val marketInfo = MarketConfigUtils.getMarketInfo(data.market)
                    // A market missing from the config yields an empty asset type, which disables
                    // the asset-based chart fallback.
                    val assetType = marketInfo?.sellAssetType ?: ""
                    val chartChange = data.changeRate

                    // The chart is drawn from klines first; only if that returns null is a chart
                    // rendered from the asset and the sign of the change rate.
                    val chartBitmapDeferred = if (type.withChart) {
                        async {
                            SparklineBitmapRenderer.renderByKLines(context, data.klines, chartChange)
                                ?: if (assetType.isEmpty()) null else SparklineBitmapRenderer.renderByAsset(context, assetType, DecimalUtils.signum(chartChange))
                        }
                    } else null

                    val iconDeferred = if (type.withChart) {
                        async { loadCoinIconBitmap(context, assetType) }
                    } else null

                    // The quote currency falls back to "USDT" when the market has no config entry.
                    WidgetMarketItem(
                        asset = assetType,
                        price = DecimalUtils.formatAssetDisplay(data.price).stripSpaces(),
                        changeRate = roundDown(chartChange.toPercent(), 2),
                        chart = chartBitmapDeferred?.await(),
                        coinFullName = if (type.withChart) ProjectItemUtils.findFullName(assetType) else "",
                        coinIcon = iconDeferred?.await(),
                        market = data.market,
                        quoteCurrency = marketInfo?.buyAssetType ?: "USDT"
                    )
                }
            }.awaitAll()
        }
    }

    private suspend fun getTopMarkets(): List<String> {
        val now = System.currentTimeMillis()
        val cached = cachedTopMarkets
        // A fetch at time t is reused by a call at t+4 min; a call at t+6 min fetches again.
        if (cached != null && now - lastTopMarketsFetchTime < 5 * 60 * 1000L) {
            return cached
        }
        val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchHomePageMarket())
        Logger.logDebug("AppGlanceWidget", "[DataRepository] homePageMarkets=$response")
        val result = response?.clientTopMarkets ?: emptyList()
        // An empty result is cached as well, so it is not retried until five minutes have passed.
        cachedTopMarkets = result
        lastTopMarketsFetchTime = now
        return result
    }

    private suspend fun loadFavoriteMarkets(context: Context, type: WidgetType): List<WidgetMarketItem> {
        val response = QuareNiaApiKt.executeSuspend(
            HttpRequestUtils.getApiService().fetchCoinQuotationInfoList(
                "favorite", 0, 3, null, "favorite"
            )
        )
        // A null response or an empty list makes the favorites widget show EMPTY.
        val coinList = response?.data ?: emptyList()
        if (coinList.isEmpty()) return emptyList()

        val assetNames = coinList.joinToString(",") { it.asset }
        // Widget data is optional: if this request fails, each coin keeps its own price and change
        // from the quotation list.
        val byAsset: Map<String, WidgetAssetData> = try {
            val assetWidgetList: List<WidgetAssetData> =
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchAssetWidget(assetNames, type.withChart)) ?: emptyList()
            // Index by asset name for quick lookup
            assetWidgetList.associateBy { it.asset }
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("AppGlanceWidget", "[DataRepository] fetchAssetWidget error", e)
            emptyMap()
        }

        // Read once, so every item is converted to and labelled with the same currency.
        val currencyUnit = UserSession.getCurrencyUnit()

        return coroutineScope {
            coinList.map { coin ->
                async {
                    val widgetData = byAsset[coin.asset]
                    val priceUsd = widgetData?.priceUsd ?: coin.priceUsd
                    val changeRate = widgetData?.changeRate ?: coin.changeRate

                    val chartBitmapDeferred = if (type.withChart) async {
                        // Unlike the hot path, the asset-based fallback is always tried here,
                        // because coin.asset comes straight from the quotation list.
                        SparklineBitmapRenderer.renderByKLines(context, widgetData?.klines ?: emptyList(), changeRate)
                            ?: SparklineBitmapRenderer.renderByAsset(context, coin.asset, DecimalUtils.signum(changeRate))
                    } else null

                    val iconDeferred = if (type.withChart) async {
                        loadCoinIconBitmap(context, coin.asset)
                    } else null

                    WidgetMarketItem(
                        asset = coin.asset,
                        price = DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcFiatAmount(priceUsd, currencyUnit)).stripSpaces() + " " + currencyUnit,
                        changeRate = roundDown(changeRate.toPercent(), 2),
                        chart = chartBitmapDeferred?.await(),
                        coinFullName = if (type.withChart) ProjectItemUtils.findFullName(coin.asset) else "",
                        coinIcon = iconDeferred?.await()
                    )
                }
            }.awaitAll()
        }
    }

    /**
     * Load coin icon bitmap from URL with LruCache.
     * Uses Glide synchronously (called from IO dispatcher, inside coroutine).
     */
    private fun loadCoinIconBitmap(context: Context, assetName: String): Bitmap? {
        val url = ProjectItemUtils.getThumbnailLogoByShortName(assetName)
        // An empty URL returns null without calling Glide.
        if (url.isEmpty()) return null

        // The lock is held only while reading or writing the cache, not during the download, so
        // concurrent calls for the same URL may each download it and the later put replaces the
        // earlier one.
        synchronized(iconCache) {
            iconCache[url]?.let { return it }
        }

        return try {
            val future = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit()
            // Blocks for up to five seconds; a timeout throws and is caught below, giving null.
            // Blocking is acceptable here because callers run in loadState's IO context.
            val bitmap = future.get(5, TimeUnit.SECONDS)
            if (bitmap != null) {
                synchronized(iconCache) {
                    iconCache.put(url, bitmap)
                }
            }
            bitmap
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("AppGlanceWidget", "[DataRepository] loadCoinIconBitmap error for $assetName", e)
            // Failures are not cached, so the icon is requested again on the next load.
            null
        }
    }
}

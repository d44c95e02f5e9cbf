/*
 * Renders a market widget from Glance Preferences state. provideGlance captures a locale-adjusted
 * context, and each composition reads the stored state name, market count and per-index fields.
 * These become a WidgetUiState that WidgetContent draws under the widget color scheme. Chart types
 * also load per-index chart and icon bitmaps from BitmapStore. providePreview instead picks a
 * fixed layout and title from the widget type alone.
 */
package com.quarenia.trade.modules.appwidget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.quarenia.trade.modules.appwidget.layout.MarketPreviewLayout
import com.quarenia.trade.modules.appwidget.layout.MarketWithChartFavPreviewLayout
import com.quarenia.trade.modules.appwidget.layout.MarketWithChartHotPreviewLayout
import com.quarenia.trade.modules.appwidget.layout.WidgetContent
import com.quarenia.trade.modules.appwidget.model.WidgetMarketItem
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.modules.appwidget.model.WidgetState
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.modules.appwidget.utils.BitmapStore
import com.quarenia.trade.modules.appwidget.utils.withAppLocale
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger

/**
 * Base Glance widget for market data display.
 */
abstract class BaseGlanceWidget(private val widgetType: WidgetType) : GlanceAppWidget() {

    /**
     * Preferences state is what currentState<Preferences>() returns in provideGlanceBody, so
     * readState can look up values by WidgetPrefKeys keys.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    /**
     * Single mode composes one layout regardless of the widget's current size.
     */
    override val sizeMode = SizeMode.Single

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        Logger.logDebug("AppGlanceWidget", "[BaseGlanceWidget] provideGlance: widgetType=$widgetType, id=$id")
        // Resolve resources with the app's locale
        val localizedContext = context.withAppLocale()
        // The localized context is created once outside provideContent, so every recomposition
        // resolves strings through it.
        provideContent {
            provideGlanceBody(localizedContext)
        }
    }

    /**
     * The picker preview uses fixed preview layouts. It reads no stored state or bitmaps.
     * (Glance 1.1.1 of the build has no generated previews to override; 1.2 calls this.)
     */
    suspend fun providePreview(context: Context, widgetCategory: Int) {
    val localizedContext = context.withAppLocale()
    // Hot types get the hot-market title; both favorite types share the other title.
    val previewTitle = if (widgetType.isHotMarket()) {
            localizedContext.getString(R.string.hot_market)
        } else {
            localizedContext.getString(R.string.self_selected_coin_type)
        }
        provideContent {
            providePreviewContent(previewTitle)
        }
    }

    @Composable
    private fun provideGlanceBody(context: Context) {
        // Reading currentState inside the composable ties the rendered content to the widget's
        // current Preferences.
        val prefs = currentState<Preferences>()
        val state = readState(context, prefs)

        GlanceTheme(colors = WidgetColorProvider.buildColorScheme()) {
            WidgetContent(state)
        }
    }

    @Composable
    private fun providePreviewContent(previewTitle: String) {
        GlanceTheme(colors = WidgetColorProvider.buildColorScheme()) {
            providePreviewLayout(previewTitle)
        }
    }

    @Composable
    private fun providePreviewLayout(previewTitle: String) {
        // Order matters: hot-with-chart must be tested before the plain withChart branch, which
        // would otherwise catch it; non-chart hot and favorite share one layout and differ only by
        // title.
        when {
            widgetType.withChart && widgetType.isHotMarket() -> MarketWithChartHotPreviewLayout(previewTitle)
            widgetType.withChart -> MarketWithChartFavPreviewLayout(previewTitle)
            else -> MarketPreviewLayout(previewTitle)
        }
    }

    private fun readState(context: Context, prefs: Preferences): WidgetUiState {
        // No state written to Preferences yet: show LOADING
        val stateKey = prefs[WidgetPrefKeys.getWidgetStateKey()]
        if (stateKey == null) {
            Logger.logDebug("AppGlanceWidget", "[BaseGlanceWidget] no state in Preferences, showing LOADING")
            return WidgetUiState(
                widgetType = widgetType,
                state = WidgetState.LOADING,
                markets = emptyList(),
            )
        }

        // A stored name that matches no WidgetState constant shows ERROR instead of throwing out
        // of the composition.
        val state = try { WidgetState.valueOf(stateKey) } catch (_: IllegalArgumentException) { WidgetState.ERROR }
        // A missing count means zero, which yields an empty market list.
        val marketCount = prefs[WidgetPrefKeys.getMarketCountKey()] ?: 0

        // Indices without an asset are dropped, but the bitmaps still use the original index: with
        // count 3 and index 1 missing, the two items come from indices 0 and 2.
        val markets = (0 until marketCount).mapNotNull { i ->
            val asset = prefs[WidgetPrefKeys.getAssetKey(i)] ?: return@mapNotNull null
            // Only the asset is required; the other text fields fall back to empty strings.
            WidgetMarketItem(
                asset = asset,
                price = prefs[WidgetPrefKeys.getPriceKey(i)] ?: "",
                changeRate = prefs[WidgetPrefKeys.getChangeRateKey(i)] ?: "",
                chart = if (widgetType.withChart) {
                    // Bitmaps are looked up by widget type, kind and index, so each chart type
                    // reads its own images; non-chart types never touch BitmapStore.
                    BitmapStore.loadBitmap(context, widgetType, "chart", i)
                } else {
                    null
                },
                coinFullName = prefs[WidgetPrefKeys.getFullNameKey(i)] ?: "",
                coinIcon = if (widgetType.withChart) {
                    BitmapStore.loadBitmap(context, widgetType, "icon", i)
                } else {
                    null
                },
                market = prefs[WidgetPrefKeys.getMarketKey(i)] ?: "",
                quoteCurrency = prefs[WidgetPrefKeys.getQuoteCurrencyKey(i)] ?: "",
            )
        }
        Logger.logDebug("AppGlanceWidget", "[BaseGlanceWidget] readState: state=$state, markets=${markets.size}")
        // Unlike the LOADING path, the state here comes from storage even when markets is empty.
        return WidgetUiState(widgetType, state, markets)
    }

    companion object {
        const val MAX_MARKETS = 8
    }
}

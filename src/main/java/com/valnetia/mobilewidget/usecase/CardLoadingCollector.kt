package com.valnetia.mobilewidget.usecase

/**
 * Which side of a currency pair a fallback lookup fills: FROM is the currency the user pays with,
 * TO the one received (CurrencyFallbackUseCase.resolveCurrency).
 */
enum class CardLoadingCollector {
    FROM,
    TO,
}

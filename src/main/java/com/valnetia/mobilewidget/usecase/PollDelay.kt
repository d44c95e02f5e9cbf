package com.valnetia.mobilewidget.usecase

import kotlinx.coroutines.delay

/**
 * Обеспечивает задержку перед повторной попыткой
 */
internal class PollDelay(
    private val dependencies: CountryResolver
) {
    /**
     * Ждет заданный интервал и разрешает повтор
     * @param cause Ошибка, вызвавшая повтор
     * @return Всегда true
     */
    suspend operator fun invoke(cause: Throwable): Boolean {
        // Every retry waits the ttl interval. The cause is ignored.
        val timeoutMilliseconds = dependencies.ttl.toMillis()
        delay(timeoutMilliseconds)
        return true
    }
}

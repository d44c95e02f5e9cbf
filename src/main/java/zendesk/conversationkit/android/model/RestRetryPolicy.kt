package zendesk.conversationkit.android.model

import java.util.concurrent.TimeUnit

/**
 * Wait durations are counts of timeUnit; with the defaults, regular waits 60 seconds and
 * aggressive waits 15.
 */
public data class RestRetryPolicy(
    /**
     * Regular retry wait duration
     */
    val regular: Int = 60,
    /**
     * Aggressive retry wait duration
     */
    val aggressive: Int = 15,
    /**
     * Unit of time
     */
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    /**
     * Backoff multiplier for the retry duration
     */
    val backoffMultiplier: Int = 2,
    /**
     * Number of retries
     */
    val maxRetries: Int = 5
)

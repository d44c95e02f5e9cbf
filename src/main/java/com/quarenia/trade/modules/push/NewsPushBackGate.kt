package com.quarenia.trade.modules.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.utils.Logger

/**
 * Gate for news push back navigation.
 *
 * Intercepts back press during news push entry and navigates to Home News Feed.
 */
object NewsPushBackGate {

    /**
     * Volatile so a flag set on one thread is seen by the back handler on another.
     */
    @Volatile
    private var newsPushFromBackground = false

    /**
     * Called when app is brought to foreground by news push.
     */
    fun markNewsPushFromBackground() {
        Logger.logDebug("NewsPushBackGate", "markNewsPushFromBackground")
        newsPushFromBackground = true
    }

    /**
     * Call on back press.
     *
     * Only intercepts when news push was from background.
     * Returns true if back was intercepted and handled.
     */
    fun handleNewsPushBack(activity: Activity): Boolean {
        if (!newsPushFromBackground) return false

        Logger.logDebug("NewsPushBackGate", "handleNewsPushBack: intercepting back to navigate to Home News Feed")
        // One-shot: cleared before navigating, so only the first back press after a push entry is
        // intercepted.
        newsPushFromBackground = false
        navigateToNewsFeed(activity)
        activity.finish()
        return true
    }

    private fun navigateToNewsFeed(context: Context) {
        try {
            val intent = Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                // activities above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("key_navigate_target", "target_home_news_feed")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("NewsPushBackGate", "navigateToNewsFeed failed", e)
            // Fallback opens MainActivity without the news-feed target; a second failure is
            // swallowed and back still counts as handled.
            try {
                context.startActivity(Intent(context, MainActivity::class.java))
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Whether the url points to a news or article page.
     */
    fun isNewsUrl(url: String?): Boolean {
        // Null or empty gives false; otherwise a case-insensitive substring match, so "/FEED/NEWS"
        // also counts.
        if (url.isNullOrEmpty()) return false
        val lower = url.lowercase()
        return lower.contains("quick_news_detail") ||
                lower.contains("article_detail") ||
                lower.contains("/feed/news") ||
                lower.contains("/feed/article")
    }
}

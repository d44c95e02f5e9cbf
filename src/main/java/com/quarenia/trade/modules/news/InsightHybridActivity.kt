/*
 * Opens an insight page through an in-app deep link, and the type string read back from that link
 * chooses both the page URL and the header title.
 */
package com.quarenia.trade.modules.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quarenia.trade.play.R

import com.quarenia.trade.base.server.ServerUrls

class InsightHybridActivity : NewsDetailHybridActivity() {

    private var type: String = ""
    private var seoUrlKeyword: String = ""

    companion object {
        fun start(
            context: Context,
            id: String,
            type: String,
            urlKeyWord: String,
        ) {
            val url = Uri.Builder()
                .scheme("quarenia")
                .authority("app")
                .appendPath("insight")
                .appendQueryParameter("id", id)
                .appendQueryParameter("type", type)
                .appendQueryParameter("seoUrlKeyword", urlKeyWord)
                .build()
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = url
                `package` = context.packageName
                // Starting from an Application context requires a new task.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Both fields must be set before super runs, since the base class builds the URL from
        // getUrl2() there.
        type = intent.data!!.getQueryParameter("type") ?: ""
        seoUrlKeyword = intent.data!!.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    override fun getUrl2(): String {
        // Here the type comes first, then the keyword, then the id, which is a different order
        // from BLOG_URL and must match INSIGHT_URL's placeholders.
        return ServerUrls.INSIGHT_URL.format(type, seoUrlKeyword, id)
    }

    override fun getTitleText(): String {
        // Only the exact, case-sensitive values DAILY and REPORT get their own titles, and any
        // other type, including an empty one, shows the interview title.
        return when (type) {
            "DAILY" -> getString(R.string.daily)
            "REPORT" -> getString(R.string.report_analysis)
            else -> getString(R.string.insight_interview)
        }
    }
}

/*
 * Opens a quick-news detail page through an in-app deep link that carries only the id, and fills
 * QUICK_NEWS_URL with that id for the shared detail screen.
 */
package com.quarenia.trade.modules.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quarenia.trade.play.R

import com.quarenia.trade.base.server.ServerUrls

class QuickNewsDetailHybridActivity : NewsDetailHybridActivity() {

    companion object {
        /**
         * The id is the only parameter, so there is nothing for this class to read back before the
         * base class builds the URL.
         */
        fun start(context: Context, id: String) {
            val url = Uri.Builder()
                .scheme("quarenia")
                .authority("app")
                .appendPath("quick_news_detail")
                .appendQueryParameter("id", id)
                .build()
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = url
                `package` = context.packageName
                // An Application context has no task to join, so a new task is required.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun getUrl2(): String {
        return ServerUrls.QUICK_NEWS_URL.format(id)
    }

    override fun getTitleText(): String {
        return getString(R.string.quick_news)
    }
}

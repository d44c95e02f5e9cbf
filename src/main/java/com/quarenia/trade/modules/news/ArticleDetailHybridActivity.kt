/*
 * Opens an article detail page through an in-app deep link and, when that link arrives, reads the
 * coin and type so the shared detail screen can build the page URL. An empty coin picks the
 * template filled with the id and type, and any other coin picks the template filled with the id
 * and coin.
 */
package com.quarenia.trade.modules.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quarenia.trade.play.R

import com.quarenia.trade.base.server.ServerUrls

class ArticleDetailHybridActivity : NewsDetailHybridActivity() {

    private lateinit var coin: String
    private var type: Long = 0L

    companion object {
        fun start(context: Context, id: String, coin: String = "", type: Long = 0) {
            val uriBuilder = Uri.Builder()
                .scheme("quarenia")
                .authority("app")
                .appendPath("article_detail")
                .appendQueryParameter("id", id)
                .appendQueryParameter("coin", coin)
                .appendQueryParameter("type", type.toString())
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = uriBuilder.build()
                `package` = context.packageName
                // An Application context has no task of its own to join, so the new activity needs
                // a new task.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Both fields must be set before super runs, because the base class calls getUrl2() there,
        // and getUrl2() reads coin and type.
        coin = intent.data!!.getQueryParameter("coin") ?: ""
        // A missing type becomes 0, while a present but non-numeric value makes toLong() throw.
        type = intent.data!!.getQueryParameter("type")?.toLong() ?: 0
        super.onIntentReceived(intent)
    }

    override fun getUrl2(): String {
        // The filled-in template is formatted once more with the id.
        return if (coin.isEmpty()) {
            ServerUrls.ARTICLE_URL_NO_COIN.format(id, type.toString())
        } else {
            // Any non-empty coin, for example "BTC", takes this branch and type is not used.
            ServerUrls.ARTICLE_URL_WITH_COIN.format(id, coin)
        }.format(id)
    }

    override fun getTitleText(): String {
        return getString(R.string.article)
    }
}

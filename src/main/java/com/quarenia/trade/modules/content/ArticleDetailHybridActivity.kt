package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class ArticleDetailHybridActivity : ContentDetailHybridActivity() {

    companion object {
        /**
         * The defaults give coin "" and type 0, so a call with only an id takes the type-based
         * branch in buildUrl.
         */
        fun openArticleDetail(context: Context, id: String, coin: String = "", type: Long = 0) {
            val builder = Uri.Builder().apply {
                scheme("quarenia")
                authority("app")
                appendPath("article_detail")
                appendQueryParameter("id", id)
                appendQueryParameter("coin", coin)
                appendQueryParameter("type", type.toString())
            }
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = builder.build()
                setPackage(context.packageName)
                if (context is Application) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private lateinit var coin: String
    private var type: Long = 0

    override fun onIntentReceived(intent: Intent) {
        coin = intent.data.getQueryParameter("coin") ?: ""
        // A missing type becomes 0; a value that is present but not numeric makes toLong throw.
        type = intent.data.getQueryParameter("type")?.toLong() ?: 0
        super.onIntentReceived(intent)
    }

    override fun getCategoryName(): String = "News"

    override fun getTitleText2(): String = getString(R.string.article)

    override fun buildUrl(): String {
        // An empty coin, whether passed as "" or absent from the URI, selects the type-based link.
        return if (coin.isEmpty()) {
            String.format(LinkUrls.articleFeedWithType, detailId, type.toString())
        } else {
            String.format(LinkUrls.articleFeedWithCoin, detailId, coin)
        }
    }
}

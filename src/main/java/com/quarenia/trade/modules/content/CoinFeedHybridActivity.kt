package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class CoinFeedHybridActivity : ContentDetailHybridActivity() {

    companion object {
        fun openCoinFeed(context: Context, id: String, coin: String, seoUrlKeyword: String?) {
            val builder = Uri.Builder().apply {
                scheme("quarenia")
                authority("app")
                appendPath("coin_feed")
                appendQueryParameter("id", id)
                appendQueryParameter("coin", coin)
                appendQueryParameter("seoUrlKeyword", seoUrlKeyword ?: "")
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
    /**
     * Both lateinit fields are assigned in onIntentReceived before buildUrl runs; reading either
     * of them earlier throws.
     */
    private lateinit var seoUrlKeyword: String

    override fun onIntentReceived(intent: Intent) {
        coin = intent.data.getQueryParameter("coin") ?: ""
        seoUrlKeyword = intent.data.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    /**
     * This name selects the two feed counters in reportShareEvent and a share link without share=1
     * in the parent.
     */
    override fun getCategoryName(): String = "Marketdata-Feed"

    override fun getTitleText2(): String = getString(R.string.news)

    override fun buildUrl(): String {
        // Unlike the other screens, the coin comes first and the detail id last in the template
        // arguments.
        return String.format(LinkUrls.infoFeed, coin, seoUrlKeyword, detailId)
    }
}

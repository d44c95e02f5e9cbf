package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class InsightHybridActivity : ContentDetailHybridActivity() {

    companion object {
        /**
         * Unlike the other openers, the keyword here is non-null and is passed through unchanged.
         */
        fun openInsight(context: Context, id: String, type: String, seoUrlKeyword: String) {
            val builder = Uri.Builder().apply {
                scheme("quarenia")
                authority("app")
                appendPath("insight")
                appendQueryParameter("id", id)
                appendQueryParameter("type", type)
                appendQueryParameter("seoUrlKeyword", seoUrlKeyword)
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

    private var type: String = ""
    private var seoUrlKeyword: String = ""

    override fun onIntentReceived(intent: Intent) {
        // Missing parameters fall back to "", so buildUrl never formats a null.
        type = intent.data.getQueryParameter("type") ?: ""
        seoUrlKeyword = intent.data.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    override fun getCategoryName(): String = "Insight"

    override fun getTitleText2(): String = getString(R.string.insight)

    override fun buildUrl(): String {
        // The arguments go in the order type, keyword, detail id.
        return String.format(LinkUrls.insightPage, type, seoUrlKeyword, detailId)
    }
}

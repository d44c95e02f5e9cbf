package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class QuickNewsDetailHybridActivity : ContentDetailHybridActivity() {

    override fun getCategoryName(): String = "Flash"

    override fun getTitleText2(): String = getString(R.string.quick_news)

    /**
     * detailId fills the format placeholder in LinkUrls.newsFeed.
     */
    override fun buildUrl(): String = String.format(LinkUrls.newsFeed, detailId)

    companion object {

        fun startQuickNewsDetail(context: Context, id: String) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.Builder().apply {
                    scheme("quarenia")
                    authority("app")
                    appendPath("quick_news_detail")
                    appendQueryParameter("id", id)
                }.build()
                // Setting the package keeps the deep link from resolving to another app.
                `package` = context.packageName
                // An Application context has no task to start into, so a new task is requested.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            context.startActivity(intent)
        }
    }
}

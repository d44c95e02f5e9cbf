package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class BlogHybridActivity : ContentDetailHybridActivity() {

    companion object {
        fun openBlog(context: Context, id: String, categoryId: String, seoUrlKeyword: String?) {
            val builder = Uri.Builder().apply {
                scheme("quarenia")
                authority("app")
                appendPath("blog")
                appendQueryParameter("id", id)
                appendQueryParameter("categoryId", categoryId)
                // A null keyword is sent as an empty value, so the parameter is always present and
                // onIntentReceived gets "" back.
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

    private var categoryId: String = ""
    private var seoUrlKeyword: String = ""

    /**
     * These fields are set first because super.onIntentReceived calls buildUrl, which reads them.
     */
    override fun onIntentReceived(intent: Intent) {
        categoryId = intent.data.getQueryParameter("categoryId") ?: ""
        seoUrlKeyword = intent.data.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    override fun getCategoryName(): String = "Blog"

    override fun getTitleText2(): String = getString(R.string.blog)

    override fun buildUrl(): String {
        // The arguments fill the template in the order detail id, keyword, category id.
        return String.format(LinkUrls.blogCategoryPage, detailId, seoUrlKeyword, categoryId)
    }
}

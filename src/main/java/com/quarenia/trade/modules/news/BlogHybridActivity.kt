/*
 * Opens a blog post through an in-app deep link and builds its page URL from the post id, SEO
 * keyword and category id read back from that link.
 */
package com.quarenia.trade.modules.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quarenia.trade.play.R

import com.quarenia.trade.base.server.ServerUrls

class BlogHybridActivity : NewsDetailHybridActivity() {

    private var categoryId: String = ""
    private var seoUrlKeyword: String = ""

    companion object {
        /**
         * A null keyword is sent as an empty parameter, so the receiving side reads it back as an
         * empty string.
         */
        fun start(
            context: Context,
            blogId: String,
            categoryId: String,
            urlKeyWord: String?,
        ) {
            val url = Uri.Builder()
                .scheme("quarenia")
                .authority("app")
                .appendPath("blog")
                .appendQueryParameter("id", blogId)
                .appendQueryParameter("categoryId", categoryId)
                .appendQueryParameter("seoUrlKeyword", urlKeyWord ?: "")
                .build()
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = url
                `package` = context.packageName
                // An Application context has no current task, so the activity must start in a new
                // one.
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // These are read before super because the base class calls getUrl2() inside its own
        // onIntentReceived, and absent parameters fall back to empty strings.
        categoryId = intent.data!!.getQueryParameter("categoryId") ?: ""
        seoUrlKeyword = intent.data!!.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    override fun getUrl2(): String {
        // The argument order id, keyword, category must match the placeholders in BLOG_URL.
        return ServerUrls.BLOG_URL.format(id, seoUrlKeyword, categoryId)
    }

    override fun getTitleText(): String {
        return getString(R.string.blog)
    }
}

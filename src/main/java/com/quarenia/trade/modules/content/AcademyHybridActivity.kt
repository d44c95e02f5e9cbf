package com.quarenia.trade.modules.content

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.play.R

class AcademyHybridActivity : ContentDetailHybridActivity() {

    companion object {
        fun openAcademy(context: Context, id: Long, categoryId: Long, secondaryCategoryId: Long?, seoUrlKeyword: String?) {
            val builder = Uri.Builder().apply {
                scheme("quarenia")
                authority("app")
                appendPath("academy")
                appendQueryParameter("id", id.toString())
                appendQueryParameter("categoryId", categoryId.toString())
                // The secondary category is added only when it is non-null, so onIntentReceived
                // reads it back as null and buildUrl appends no sId.
                secondaryCategoryId?.let { appendQueryParameter("secondaryCategoryId", it.toString()) }
                appendQueryParameter("seoUrlKeyword", seoUrlKeyword ?: "")
            }
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = builder.build()
                setPackage(context.packageName)
                // An Application context has no task of its own, so starting an activity from it
                // needs a new task.
                if (context is Application) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private lateinit var categoryId: String
    private var secondaryCategoryId: String? = null
    private lateinit var seoUrlKeyword: String

    override fun onIntentReceived(intent: Intent) {
        categoryId = intent.data.getQueryParameter("categoryId") ?: ""
        secondaryCategoryId = intent.data.getQueryParameter("secondaryCategoryId")
        seoUrlKeyword = intent.data.getQueryParameter("seoUrlKeyword") ?: ""
        super.onIntentReceived(intent)
    }

    override fun getCategoryName(): String = "Academy"

    override fun getTitleText2(): String = getString(R.string.academy)

    override fun buildUrl(): String {
        // Category "1" picks the glossary detail template; every other category, including "" from
        // a missing parameter, uses the general detail template.
        val detailUrl = if (categoryId == "1") {
            LinkUrls.academyGlossaryDetail
        } else {
            LinkUrls.academyDetail
        }
        // The template gets the detail id, keyword and category id in that order; with
        // secondaryCategoryId "7" the result ends with "&sId=7".
        var url = String.format(detailUrl, detailId, seoUrlKeyword, categoryId)
        secondaryCategoryId?.let { url += "&sId=" + it }
        return url
    }
}

/*
 * Serves as the shared base for the news detail screens. It reads the id from the incoming link,
 * asks the subclass for the page URL and title, and shows the page in the inherited hybrid web
 * view with a back button, a share button and a progress bar. A subclass must store its own link
 * parameters before calling super.onIntentReceived, because that is where getUrl2() runs and sets
 * url. The share dialog offers three options: ask the page script for a poster, share the title
 * and URL as text, or copy them to the clipboard.
 */
package com.quarenia.trade.modules.news

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.play.R

import java.lang.ref.WeakReference

import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.component.HybridChromeClient
import com.quarenia.trade.modules.content.dialog.ShareDialogFragment
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.uicommon.extension.setOnSafeClick

abstract class NewsDetailHybridActivity : CommonHybridActivity() {

    protected lateinit var id: String
    private lateinit var shareView: ImageView
    private lateinit var titleView: TextView

    override fun onIntentReceived(intent: Intent) {
        // A link without an id gives an empty id, while an intent with no data at all throws on
        // the !! operator.
        id = intent.data!!.getQueryParameter("id") ?: ""
        // getUrl2() sees the id just assigned together with whatever the subclass set before it
        // called super.
        url = getUrl2()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_news_share_hybrid
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(this::onBackClick)

        shareView = findViewById(R.id.iv_share)
        shareView.setOnSafeClick {
            val dialog = ShareDialogFragment()
            dialog.setListener(ShareListener(this))
            DialogUtil.show(dialog, supportFragmentManager)
        }

        titleView = findViewById(R.id.tv_title)
        // The header title comes only from the subclass, because page titles from the web view are
        // ignored below.
        titleView.text = getTitleText()
    }

    override fun createChromeClient(): HybridChromeClient {
        return object : HybridChromeClient(this) {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is made INVISIBLE, which hides it but keeps its layout space, and
                // every other value shows it at that progress.
                if (newProgress == 100) {
                    progressBar.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }

            // The page title is ignored; the header shows getTitleText().
            override fun onReceivedTitle(view: WebView, title: String) {
            }
        }
    }

    protected abstract fun getUrl2(): String

    abstract override fun getTitleText(): String

    private fun onBackClick(view: View) {
        finish()
    }

    class ShareListener(activity: NewsDetailHybridActivity) : ShareDialogFragment.ShareListener {

        /**
         * The activity is held weakly so the dialog's listener does not keep a finished activity
         * in memory, and each option does nothing once the activity is gone.
         */
        private val activityRef = WeakReference(activity)

        override fun onFirstOption() {
            activityRef.get()?.apply {
                // This asks the page's own script to make the share poster and hands the returned
                // value to onEvaluateResult.
                webView?.evaluateJavascript("window.webPage.invoke(\"header.share.poster\")") {
                    onEvaluateResult(it)
                }
            }
        }

        override fun onSecondOption() {
            activityRef.get()?.apply {
                // The shared text is the page title immediately followed by the page URL.
                ShareUtils.shareText(this, webView.title + webView.url)
            }
        }

        override fun onThirdOption() {
            activityRef.get()?.apply {
                ClipboardUtils.copyText(this, webView.title + webView.url)
            }
        }

        // The script's result is not used.
        private fun onEvaluateResult(result: String) {

        }
    }
}

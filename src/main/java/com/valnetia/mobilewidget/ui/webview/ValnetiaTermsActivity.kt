/*
 * Shows the terms of use in a WebView by reading an HTML wrapper from the app assets and filling
 * its placeholders with two theme colours and the localized terms text. Theme colour attributes
 * become "#RRGGBB" strings through resolveColorAttr. Any failure while reading or building the
 * page is logged, and the WebView is left unloaded. The back button finishes the activity.
 */
package com.valnetia.mobilewidget.ui.webview

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.databinding.TermsActivityBinding
import com.valnetia.mobilewidget.WidgetAccess

internal class ValnetiaTermsActivity : BaseActivity<TermsActivityBinding>(
    ScreenType.MENU,
    true
) {

    companion object {
        private const val TAG = "ValnetiaTermsActivity"
    }

    override fun onViewReady(binding: TermsActivityBinding, savedInstanceState: Bundle?) {
        loadTerms(binding)
    }

    override fun createViewBinding(): TermsActivityBinding {
        return TermsActivityBinding.inflate(layoutInflater)
    }

    override fun onViewBound(binding: TermsActivityBinding) {
        binding.title.text = localizationManager.value.getMessage("mobsdk.menu_terms")
    }

    private fun loadTerms(binding: TermsActivityBinding) {
        binding.backButton.setOnClickListener(::onBackClicked)
        val webView = binding.webView
        webView.webViewClient = TermsWebViewClient(this)
        try {
            // The use block closes the asset reader even when reading fails.
            val termsText = assets.open("terms_wrapper.html").bufferedReader().use {
                it.readText()
            }

            // orEmpty means that if the colour cannot be resolved, the placeholder is replaced
            // with an empty string.
            val backgroundColor = resolveColorAttr(R.attr.valnetiaColorBackground).orEmpty()
            val backgroundUpdatedText = termsText.replace("%BG_COLOR%", backgroundColor)

            val textColor = resolveColorAttr(R.attr.valnetiaColorTextPrimary).orEmpty()
            val contentString = localizationManager.value.getMessage("mobsdk.pages.terms_of_use")
                .replace("<lb>", "<div class=\"break\"></div>")
            // %CONTENT% is substituted last, so placeholder-like text inside the localized terms
            // is left untouched.
            val desiredColorsDataSet = backgroundUpdatedText
                .replace("%TEXT_COLOR%", textColor)
                .replace("%CONTENT%", contentString)

            // The page is built from a string and loaded with an "about:srcdoc" base URL and no
            // history URL.
            webView.loadDataWithBaseURL(
                "about:srcdoc",
                desiredColorsDataSet,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        } catch (e: Throwable) {
            WidgetAccess.logWidgetError("$TAG: Failed to set up terms html", e)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun resolveColorAttr(@AttrRes valnetiaColorAttr: Int): String? {
        try {
            val typedValue = TypedValue()
            val theme: Resources.Theme = theme
            theme.resolveAttribute(valnetiaColorAttr, typedValue, true)
            // Masking keeps the low 24 bits and drops alpha, so data 0xFF1A2B3C gives "#1A2B3C".
            val hex = String.format("#%06X", 0xFFFFFF and typedValue.data)
            return hex
        } catch (throwable: Throwable) {
            WidgetAccess.logWidgetError("$TAG: Failed to getAttrColorAsHexString", throwable)
        }
        return null
    }
}

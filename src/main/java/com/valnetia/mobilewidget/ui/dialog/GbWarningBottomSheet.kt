/*
 * Bottom sheet that shows a risk warning made of localized headlines and paragraphs, with most
 * paragraphs prefixed by a bullet. Some texts carry a clickable part. setLinkText turns each into
 * a span through SpanTextFactory, with a callback that passes a fixed address to openUrl. openUrl
 * then opens that address in a Custom Tab built by AssetReader. The companion's addBullet only
 * prepends the bullet character, so it needs no fragment state.
 */
package com.valnetia.mobilewidget.ui.dialog

import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.valnetia.mobilewidget.core.AssetReader
import com.valnetia.mobilewidget.core.base.BaseBottomSheetFragment
import com.valnetia.mobilewidget.databinding.BaseKeyRisksBinding
import com.valnetia.mobilewidget.ui.payments.processing.SpanTextFactory

internal class GbWarningBottomSheet : BaseBottomSheetFragment<ViewBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseKeyRisksBinding.inflate(inflater, container)
    }

    override fun bindView(binding: ViewBinding) {
        // The cast relies on inflateBinding returning BaseKeyRisksBinding; a mismatch throws
        // ClassCastException.
        with(binding as BaseKeyRisksBinding) {
            title.text = localization.value.getMessage("mobsdk.gb_warning_title")
            body.text = localization.value.getMessage("mobsdk.gb_warning_subtitle")
            keyRisks.text = localization.value.getMessage("mobsdk.gb_warning_key_risks")

            headline1.text = localization.value.getMessage("mobsdk.gb_warning_headline_1")
            paragraph1.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_1"))
            paragraph2.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_2"))

            headline2.text = localization.value.getMessage("mobsdk.gb_warning_headline_2")
            // The bullet is added before the span is built, so the link is created over exactly
            // the text that is displayed. The clickable part is a separate localized string, not
            // cut out of the paragraph here.
            paragraph3.setLinkText(
                addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_3")),
                localization.value.getMessage("mobsdk.gb_warning_paragraph_3_clickable_part"),
                "https://www.fscs.org.uk/check/investment-protection-checker/",
            )
            paragraph4.setLinkText(
                addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_4")),
                localization.value.getMessage("mobsdk.gb_warning_paragraph_4_clickable_part"),
                "https://www.financial-ombudsman.org.uk/consumers",
            )

            headline3.text = localization.value.getMessage("mobsdk.gb_warning_headline_3")
            paragraph5.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_5"))
            paragraph6.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_6"))

            headline4.text = localization.value.getMessage("mobsdk.gb_warning_headline_4")
            paragraph7.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_7"))
            paragraph8.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_8"))

            headline5.text = localization.value.getMessage("mobsdk.gb_warning_headline_5")
            paragraph9.text = addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_9"))
            paragraph10.setLinkText(
                addBullet(localization.value.getMessage("mobsdk.gb_warning_paragraph_10")),
                localization.value.getMessage("mobsdk.gb_warning_paragraph_10_clickable_part"),
                "https://www.fca.org.uk/investsmart/5-questions-ask-you-invest",
            )
            // Unlike the paragraphs, this headline and the further-information text get no bullet,
            // but they use the same link helper.
            headline6.setLinkText(
                localization.value.getMessage("mobsdk.gb_warning_headline_6"),
                localization.value.getMessage("mobsdk.gb_warning_headline_6_clickable_part"),
                "https://www.fca.org.uk/investsmart",
            )

            furtodrInfo.setLinkText(
                localization.value.getMessage("mobsdk.gb_warning_further_information"),
                localization.value.getMessage("mobsdk.gb_warning_further_information_clickable_part"),
                "https://www.fca.org.uk/investsmart/crypto-basics",
            )
        }
    }

    /**
     * Defined as an extension inside the fragment, so it can call requireContext and openUrl.
     * LinkMovementMethod is set because clickable spans in a TextView do not react to taps without
     * it. Each call's lambda captures its own url, so every view opens its own address.
     * requireContext throws if the fragment is not attached.
     */
    fun MaterialTextView.setLinkText(
        linkText: String,
        linkTextToPartition: String,
        url: String,
    ) {
        this.movementMethod = LinkMovementMethod.getInstance()
        this.text = SpanTextFactory.createSplitLinkText(requireContext(), linkText, linkTextToPartition) {
            openUrl(url)
        }
    }

    private companion object {
        /**
         * Prepends a bullet and a space: "Text" becomes "• Text".
         */
        fun addBullet(text: String): String {
            return "\u2022 " + text
        }
    }

    /**
     * Takes the Custom Tabs intent from AssetReader and sets the parsed url as its data. As with
     * any startActivity, it throws ActivityNotFoundException when no app can handle the intent,
     * and requireContext throws when detached.
     */
    fun openUrl(url: String) {
        startActivity(
            AssetReader
                .buildCustomTabs(requireContext())
                .intent
                .setData(Uri.parse(url))
        )
    }
}

/*
 * Shows the on-hold screen with a localized title, description and cancel button, plus a
 * learn-more sentence in which one phrase opens a support article in the browser. The layout is
 * bound to a fragment-scoped view-model, and the button sends Unit into its event channel.
 * Separate coroutines collect eventState, secondFlow and firstFlow for as long as the view
 * lifecycle lasts.
 */
package com.valnetia.mobilewidget.ui.check

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.BrowserIntentFactory
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.QuestionnaireCoolOffBinding
import com.valnetia.mobilewidget.ui.core.ThemeUtils
import com.valnetia.mobilewidget.ui.payments.processing.ClickableLinkSpan
import kotlinx.coroutines.launch

internal class TransactionOnHoldFragment :
    BaseBindingFragment<QuestionnaireCoolOffBinding>() {

    /**
     * viewModels() scopes the view-model to this fragment, so it is kept across configuration
     * changes but not shared with the host activity.
     */
    private val viewModel by viewModels<TransactionCheckViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): QuestionnaireCoolOffBinding =
        QuestionnaireCoolOffBinding.inflate(layoutInflater)

    override fun onBindingReady(
        binding: QuestionnaireCoolOffBinding,
        savedInstanceState: Bundle?,
    ) = bindContent(binding)

    override fun bindView(view: QuestionnaireCoolOffBinding) {
        view.titleText.text = localization.getMessage(TITLE)
        view.descriptionText.text =
            localization.getMessage(DESCRIPTION)
        view.learnMoreText.apply {
            // LinkMovementMethod lets the TextView pass taps to the clickable span; without it the
            // link is drawn but does nothing.
            movementMethod = LinkMovementMethod()
            val context = requireContext()
            val fullText = localization.getMessage(LEARN_MORE)
            val clickablePart = localization.getMessage(LEARN_MORE_CLICKABLE)
            // With limit = 2 the text is split only at the first occurrence, so only that
            // occurrence becomes a link; for "Read more here" with "here" the parts are "Read more
            // " and an empty tail.
            val parts = fullText.split(clickablePart, limit = 2)
            text = if (parts.size < 2) {
                SpannableStringBuilder(fullText)
            } else {
                // Rebuild the text around the clickable part so that only this part is a link
                val builder = SpannableStringBuilder(parts.first())
                val tail = SpannableStringBuilder(parts.last())
                // In that example start is 10 and end is 14 after "here" is appended, which is
                // exactly the range of the phrase.
                val start = builder.length
                builder.append(clickablePart)
                val end = builder.length
                val color = ThemeUtils.resolveColor(context, R.attr.valnetiaColorTextPrimary)
                builder.setSpan(
                    ClickableLinkSpan(color) {
                        startActivity(
                            BrowserIntentFactory.create(requireContext()).intent
                                .setData(Uri.parse(SUPPORT_ARTICLE_URL)),
                        )
                    },
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The tail is appended after the spans are set; SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                // span from growing over text added at its end.
                builder.append(tail)
                builder
            }
        }
        view.progressButton.setTitle(
            localization.getMessage(BUTTON_TITLE))
    }

    private fun bindContent(view: QuestionnaireCoolOffBinding) {
        // Setting lifecycleOwner lets LiveData used in the layout's binding expressions update the
        // views while the view lifecycle is active.
        view.lifecycleOwner = viewLifecycleOwner
        view.viewModel = viewModel
        view.progressButton.setOnClickListener {
            // send may suspend until the channel takes the value, so it runs in a coroutine rather
            // than directly in the click handler.
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.send(Unit)
            }
        }

        // Each collect suspends until its flow ends, so the three flows need their own coroutines
        // or the later ones would never start.
        launchInViewLifecycle {
            collectStates()
        }

        launchInViewLifecycle {
            collectProcessing()
        }

        launchInViewLifecycle {
            viewModel.firstFlow
                .collect(HoldReasonCollector(view, this@TransactionOnHoldFragment))
        }
    }

    /** UiState events of the cancel request: success closes the flow, errors show a toast. */
    private suspend fun collectStates() {
        viewModel.eventState.collect(ErrorEventCollector(this))
    }

    /** Each status change of the held transaction reopens the loading screen to resolve it. */
    private suspend fun collectProcessing() {
        viewModel.secondFlow.collect(ResolveStepCollector(this))
    }

    companion object {
        private const val TITLE = "mobsdk.transaction_on_hold_title"
        private const val DESCRIPTION = "mobsdk.transaction_on_hold_based_on_response"
        private const val LEARN_MORE = "mobsdk.transaction_on_hold_learn_more"
        private const val LEARN_MORE_CLICKABLE = "mobsdk.transaction_on_hold_learn_more_clickable"
        private const val BUTTON_TITLE = "mobsdk.cancel"
        private const val SUPPORT_ARTICLE_URL =
            "https://support.widget.example/hc/en-us/articles/15420030761885"
    }
}

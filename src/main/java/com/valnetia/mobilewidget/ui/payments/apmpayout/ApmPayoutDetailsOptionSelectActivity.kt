/*
 * Shows a titled list of option strings passed in the launching intent and returns the one the
 * user taps. The title, options and preselected option are read lazily from intent extras. The
 * adapter marks the preselected option and hands taps to ItemSelectedHandler, which sets the
 * result and finishes.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import android.os.Bundle
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.databinding.GeneratedBindingBase

internal class ApmPayoutDetailsOptionSelectActivity : BaseActivity<GeneratedBindingBase>(
    ScreenType.MENU, true
) {

    private val titleProvider by lazy { intent?.getStringExtra(EXTRA_OPTION_TITLE) }
    private val optionsProvider by lazy { intent?.getStringArrayListExtra(EXTRA_OPTION) }
    private val selectedOptionProvider by lazy { intent?.getStringExtra(EXTRA_OPTION_SELECTED) }
    private val adapterProvider by lazy {
        PayoutOptionAdapter(
            onItemSelected = ItemSelectedHandler(this),
            selectedOption = selectedOptionProvider
        )
    }

    override fun onViewReady(binding: GeneratedBindingBase, savedInstanceState: Bundle?) {
        bindViews(binding)
    }

    override fun createViewBinding(): GeneratedBindingBase =
        GeneratedBindingBase.inflate(layoutInflater)

    private fun bindViews(binding: GeneratedBindingBase) {
        binding.apply {
            recyclerView.adapter = adapterProvider
            titleView.text = titleProvider
            // Closing this way sets no result, so the caller receives the default canceled result.
            closeView.setOnClickListener { finish() }
            // Blank or whitespace-only entries are dropped; if the options extra is missing,
            // nothing is submitted and the list stays empty.
            optionsProvider?.let { options ->
                adapterProvider.submitList(options.filter { it.isNotBlank() })
            }
        }
    }

    companion object {
        const val EXTRA_OPTION = "extra.option"
        const val EXTRA_OPTION_SELECTED = "extra.option_selected"
        const val EXTRA_OPTION_TITLE = "extra.option_title"
        const val RESULT_OPTION_NAME = "result.option_NAME"
    }
}

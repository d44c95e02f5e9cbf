/*
 * Hosts the language picker screen. Tapping a row writes that language into the view model's
 * selection data, and the list shows the view model's language items. Success values from the
 * action channel are handed to LanguageFinishCollector. Both collections are launched from onStart
 * on the first start only. The title comes from the localization manager, and the back button
 * finishes the activity.
 */
package com.valnetia.mobilewidget.ui.menu.language

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.ViewStateSuccess
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.LanguageSelectorBinding
import com.valnetia.mobilewidget.ui.core.LastItemSkippingDivider
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterIsInstance

internal class LanguageSelectorActivity: BaseActivity<ViewBinding>(ScreenType.MENU, true) {

    private val viewModel: LanguageViewModel by viewModels()

    /**
     * The click callback only sets selectionData, and the activity does no saving itself.
     */
    internal val adapter = LanguageAdapter {
        viewModel.selectionData.value = it
    }

    override fun createViewBinding() = LanguageSelectorBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // Returning early on later starts keeps a second pair of collectors from being launched
        // alongside the first.
        if (!isFirstStart) return
        // Both collections are launched once per activity and start again on every onStart.
        launchInActivityLifecycle {
            viewModel
                .languagesLiveData
                .asFlow()
                .collect(
                    LanguageListCollector(
                        this@LanguageSelectorActivity
                    )
                )
        }
        // Only ViewStateSuccess values reach the finish collector; every other action value is
        // dropped.
        launchInActivityLifecycle {
            viewModel
                .actionChannel
                .receiveAsFlow()
                .filterIsInstance<ViewStateSuccess>()
                .collect(
                    LanguageFinishCollector(
                        this@LanguageSelectorActivity
                    )
                )
        }
    }

    override fun onViewBound(
        viewBinding: ViewBinding
    ) = (viewBinding as LanguageSelectorBinding).titleText.setText(
        localizationManager.value.getMessage("mobsdk.language_title")
    )

    override fun onViewReady(
        viewBinding: ViewBinding,
        savedInstanceState: Bundle?,
    ) = setupViews(viewBinding as LanguageSelectorBinding)

    private fun setupViews(
        viewBinding: LanguageSelectorBinding
    ) {
        with(viewBinding) {
            backButton.setOnClickListener(::onBackClicked)
            // Setting a lifecycle owner lets the layout's data-bound expressions observe the view
            // model's LiveData.
            setLifecycleOwner(this@LanguageSelectorActivity)
            setViewModel(viewModel)
            // With no item animator, rows rebind without change animations when the selection
            // moves to another row.
            languageList.itemAnimator = null
            languageList.adapter = adapter
            languageList.addItemDecoration(
                LastItemSkippingDivider(
                    this@LanguageSelectorActivity,
                    R.drawable.divider_valnetia_payment_methods,
                )
            )
        }
    }

    /**
     * The method takes a View so it can be used as a click-listener reference, and the view itself
     * is ignored.
     */
    private fun onBackClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) = finish()
}

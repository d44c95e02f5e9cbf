package com.valnetia.mobilewidget.core.base

import android.view.View
import com.valnetia.mobilewidget.ui.style.WidgetStyle
import kotlinx.coroutines.flow.FlowCollector

internal class NoInternetViewUpdater(
    private val presenter: BaseActivity<androidx.viewbinding.ViewBinding>
) : FlowCollector<Unit> {
    /**
     * Runs on every emission, so all texts are set again each time the messages change.
     */
    override suspend fun emit(value: Unit) {
        val binding = presenter.rootBinding
        // The footer and its title are shown only for the Valnetia style. For any other style they
        // are hidden with GONE, so they take no space.
        val showValnetiaStyle = presenter.widgetStyle == WidgetStyle.Valnetia
        binding.footer.setDividerVisible(showValnetiaStyle)
        binding.footer.footerTitle.setVisibility(if (showValnetiaStyle) View.VISIBLE else View.GONE)
        binding.descriptionView.setText(
            presenter.localizationManager.value.getMessage(
                "mobsdk.no_internet_title"
            )
        )
        binding.titleView.setText(
            presenter.localizationManager.value.getMessage(
                "mobsdk.no_internet_description"
            )
        )
        binding.footer.footerTitle.setText(
            presenter.localizationManager.value.getMessage(
                "mobsdk.widget_powered_by"
            )
        )
        // Called last, so the subclass binds after the shared texts are already set.
        presenter.onViewBound(presenter.requireViewBinding())
    }
}

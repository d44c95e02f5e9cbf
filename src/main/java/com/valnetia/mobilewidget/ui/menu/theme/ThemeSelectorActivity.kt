/*
 * Lets the user choose between the system, light and dark themes shown as three menu rows.
 * onViewReady attaches the click listeners, and onViewBound fills in the localized titles. On the
 * first start a coroutine collects the theme manager's flow and ticks the row that matches the
 * current theme. Each row click passes the choice to the theme manager and then finishes the
 * activity, so the screen never stays open after a choice.
 */
package com.valnetia.mobilewidget.ui.menu.theme

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.databinding.ThemeSelectorBaseBinding
import com.valnetia.mobilewidget.model.local.ValnetiaTheme
import kotlinx.coroutines.flow.collect

internal class ThemeSelectorActivity : BaseActivity<ViewBinding>(ScreenType.MENU, true) {

    override fun createViewBinding() = ThemeSelectorBaseBinding.inflate(layoutInflater)

    override fun onViewReady(viewBinding: ViewBinding, savedInstanceState: Bundle?) =
        (viewBinding as ThemeSelectorBaseBinding).bindListeners()

    override fun onViewBound(viewBinding: ViewBinding) = (viewBinding as ThemeSelectorBaseBinding).bindData()

    override fun onStart() {
        super.onStart()
        // Only the first start launches the collector; later starts return here, so repeated
        // onStart calls do not stack up collectors of the same flow.
        if (!isFirstStart) return
        observeScreenStates()
    }

    private fun ThemeSelectorBaseBinding.bindData() {
        toolbarTitle.text = localizationManager.value.getMessage("mobsdk.theme_title")

        menuItemThird.title = localizationManager.value.getMessage("mobsdk.theme_system")
        menuItemSecond.title = localizationManager.value.getMessage("mobsdk.theme_light_theme")
        menuItemFirst.title = localizationManager.value.getMessage("mobsdk.theme_dark_theme")
    }

    private fun ThemeSelectorBaseBinding.bindListeners() {
        // The activity becomes the binding's lifecycle owner, so any observable values the layout
        // binds to follow this screen's lifecycle.
        lifecycleOwner = this@ThemeSelectorActivity

        toolbarBack.setOnClickListener(::onBackClicked)

        menuItemThird.clickArea.setOnClickListener(::onSystemThemeClicked)
        menuItemSecond.clickArea.setOnClickListener(::onLightThemeClicked)
        menuItemFirst.clickArea.setOnClickListener(::onDarkThemeClicked)
    }

    private fun observeScreenStates() = launchInActivityLifecycle {
        themeManager.value.themeFlow.collect { valnetiaTheme ->
            val binding = requireViewBinding() as ThemeSelectorBaseBinding
            with(binding) {
                // Both SYSTEM_LIGHT and SYSTEM_DARK tick the system row, so it stays checked
                // whichever mode the system resolves to.
                menuItemThird.isChecked =
                    valnetiaTheme == ValnetiaTheme.SYSTEM_LIGHT || valnetiaTheme == ValnetiaTheme.SYSTEM_DARK
                menuItemSecond.isChecked = valnetiaTheme == ValnetiaTheme.LIGHT
                menuItemFirst.isChecked = valnetiaTheme == ValnetiaTheme.DARK
            }
        }
    }

    private fun onBackClicked(view: View?) = finish()

    private fun onSystemThemeClicked(view: View?) {
        // Choosing the system theme resets any explicit choice instead of storing a third mode.
        themeManager.value.resetTheme()
        finish()
    }

    private fun onLightThemeClicked(view: View?) {
        themeManager.value.setLightTheme()
        finish()
    }

    private fun onDarkThemeClicked(view: View?) {
        themeManager.value.setDarkTheme()
        finish()
    }

    private companion object {

        const val DEFAULT_INDEX = 0
    }
}

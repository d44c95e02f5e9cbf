/*
 * Activity that lists crypto currencies so the user can pick one. After the binding is inflated,
 * bindViews wires the view model, adapter, keyboard dismissal and search box, and each search text
 * change is written into the view model's search query. onViewBound sets the localized empty-state
 * texts and launches TitleBinder for the toolbar. On the first start only, onStart launches
 * CryptoStateCollector tied to the activity lifecycle. Picks from the adapter go to
 * CryptoPickedHandler.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.CryptoCurrencyPickerBinding
import kotlinx.coroutines.launch

/**
 * An Activity with the list of the crypto currencies from which a single one can be picked.
 */
class CryptoCurrencyPickerActivity : BaseActivity<ViewBinding>(ScreenType.MENU, true) {
    internal val viewModel by viewModels<CryptoCurrencyPickerViewModel>()
    /**
     * Built as a field initializer, so localizationManager.value is read while the activity is
     * being constructed, before any lifecycle callback runs.
     */
    internal val adapter = CryptoCurrencyAdapter(
        this,
        localizationManager.value,
        CryptoPickedHandler(this)
    )

    override fun createViewBinding(): ViewBinding {
        return CryptoCurrencyPickerBinding.inflate(layoutInflater)
    }

    override fun onViewReady(binding: ViewBinding, savedInstanceState: Bundle?) {
        (binding as CryptoCurrencyPickerBinding).bindViews()
    }

    override fun onStart() {
        super.onStart()
        // Later starts return here so they don't launch another collector on top of the
        // lifecycle-bound one.
        if (!isFirstStart) return

        // This collector is launched on the first onStart and starts again after each stop and
        // restart.
        launchInActivityLifecycle { CryptoStateCollector(this@CryptoCurrencyPickerActivity).collect() }
    }

    override fun onViewBound(binding: ViewBinding) {
        with(binding as CryptoCurrencyPickerBinding) {
            emptyTitle.text =
                localizationManager.value.getMessage("mobsdk.crypto_selection_no_results_title")
            emptyDescription.text =
                localizationManager.value.getMessage("mobsdk.crypto_selection_no_results_description")
            searchInput.setInputHint(localizationManager.value.getMessage("mobsdk.crypto_selection_search_hint"))

            // Runs in lifecycleScope, so TitleBinder's work is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch { TitleBinder(binding, this@CryptoCurrencyPickerActivity).bind() }
        }
    }

    private fun CryptoCurrencyPickerBinding.bindViews() {
        lifecycleOwner = this@CryptoCurrencyPickerActivity
        setViewModel(this@CryptoCurrencyPickerActivity.viewModel)
        // A tap on the root view hides the soft keyboard.
        root.setOnClickListener { it.hideKeyboard() }
        currenciesList.adapter = adapter

        toolbarBack.setOnClickListener(::onCloseClicked)
        searchInput.setStartIconResource(R.drawable.ic_valnetia_search)
        searchInput.inputLayout.setEndIconVisible(true)
        searchInput.inputLayout.setEndIconDrawable(R.drawable.ic_valnetia_clear)
        searchInput.inputLayout.setEndIconOnClickListener { onClearClicked(this) }
        // Each change writes the whole current search text into the view model's search query,
        // which replaces the previous value.
        searchInput.setOnTextChangedListener { searchQuery -> viewModel.searchQuery.currentValue = searchQuery }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onClearClicked(binding: CryptoCurrencyPickerBinding) {
        binding.searchInput.inputEditText.setText("")
    }

}

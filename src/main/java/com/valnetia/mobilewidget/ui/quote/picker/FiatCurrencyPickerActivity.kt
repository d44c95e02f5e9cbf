/*
 * Activity that lists fiat currencies. Picking one records it through FiatPickHandler and returns
 * it to the caller as the activity result. bindViews connects the binding to the view model,
 * adapter and search box, and search text flows into the view model's search query. On the first
 * start only, two lifecycle-bound collectors watch the currency list and the search query.
 * onViewBound sets the localized texts and chooses the toolbar title from the pending request's
 * operation type.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.FiatCurrencyPickerBinding
import com.valnetia.mobilewidget.model.local.Fiat
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * An Activity with the list of the fiat currencies from which a single one can be picked.
 * When an item is selected the activity closes and the selected fiat is returned as the activity result.
 */
internal class FiatCurrencyPickerActivity : BaseActivity<ViewBinding>(ScreenType.MENU, true) {
    private val viewModel by viewModels<FiatCurrencyPickerViewModel>()
    /**
     * The lambda sends each adapter pick to onCurrencyPicked. localizationManager.value is read
     * here, during construction.
     */
    internal val adapter = FiatCurrencyAdapter(
        localizationManager.value,
        { onCurrencyPicked(it) }
    )

    override fun createViewBinding(): ViewBinding {
        return FiatCurrencyPickerBinding.inflate(layoutInflater)
    }

    override fun onViewReady(binding: ViewBinding, savedInstanceState: Bundle?) {
        (binding as FiatCurrencyPickerBinding).bindViews()
    }

    override fun onStart() {
        super.onStart()
        // Only the first start launches the collectors, so a restart doesn't add duplicate
        // collectors.
        if (!isFirstStart) return

        launchInActivityLifecycle {
            // asFlow turns the LiveData into a flow, so it can be collected inside the
            // lifecycle-bound coroutine.
            viewModel.currenciesLiveData.asFlow().collect(FiatCurrencyListCollector(this@FiatCurrencyPickerActivity))
        }

        launchInActivityLifecycle {
            viewModel.searchQueryLiveData.asFlow().collect(FiatSearchEnabledCollector(this@FiatCurrencyPickerActivity))
        }
    }

    override fun onViewBound(binding: ViewBinding) {
        with(binding as FiatCurrencyPickerBinding) {
            emptyTitle.text = localizationManager.value.getMessage("mobsdk.fiat_selection_no_results_title")
            emptyDescription.text =
                localizationManager.value.getMessage("mobsdk.fiat_selection_no_results_description")
            searchInput.setInputHint(localizationManager.value.getMessage("mobsdk.crypto_selection_search_hint"))
            lifecycleScope.launch {
                // first() suspends until the repository request emits, then reads its flowType
                // once. For example, a BUY_CRYPTO request gets the fiat selection title and a
                // SELL_CRYPTO request gets the crypto selection title.
                val key = when (viewModel.currencyRepository.request.first().flowType) {
                    OperationType.BUY_CRYPTO -> "mobsdk.fiat_selection_title"
                    OperationType.SELL_CRYPTO -> "mobsdk.crypto_selection_title"
                }
                toolbarTitle.text = localizationManager.value.getMessage(key)
            }
        }
    }

    private fun FiatCurrencyPickerBinding.bindViews() {
        lifecycleOwner = this@FiatCurrencyPickerActivity
        setViewModel(this@FiatCurrencyPickerActivity.viewModel)
        root.setOnClickListener { it.hideKeyboard() }
        currenciesList.adapter = adapter

        toolbarBack.setOnClickListener(::onCloseClicked)
        searchInput.setStartIconResource(R.drawable.ic_valnetia_search)
        searchInput.inputLayout.setEndIconVisible(true)
        searchInput.inputLayout.setEndIconDrawable(R.drawable.ic_valnetia_clear)
        searchInput.inputLayout.setEndIconOnClickListener { onClearClicked(this) }
        searchInput.setOnTextChangedListener { searchQuery -> viewModel.searchQuery.currentValue = searchQuery }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onClearClicked(binding: FiatCurrencyPickerBinding) {
        binding.searchInput.inputEditText.setText("")
    }

    private fun onCurrencyPicked(fiat: Fiat) {
        // Runs in viewModelScope rather than the activity's lifecycleScope, so the pick is tied to
        // the view model's life, not to the finish() call below.
        viewModel.viewModelScope.launch {
            FiatPickHandler(viewModel, fiat).pick()
        }

        // The picked Fiat goes back with RESULT_OK under the "result.selected_fiat" extra.
        // putExtra only accepts it because Fiat is Parcelable or Serializable.
        setResult(RESULT_OK, Intent().apply { putExtra("result.selected_fiat", fiat) })
        // Closes the picker right after the result is set, without waiting for the launched pick
        // coroutine.
        finish()
    }

}

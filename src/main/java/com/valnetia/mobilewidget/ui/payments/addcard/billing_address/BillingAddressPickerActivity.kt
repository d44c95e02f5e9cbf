/*
 * Screen where the user picks a country or a state for the billing address and gets the choice
 * back as the activity result. onCreate turns the intent extras into a (field, country) pair on
 * the view model, onStart collects the view model's results into the adapter, and the search box
 * posts its text to the view model's query. A tap on a row sets RESULT_OK with the picked item and
 * finishes.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.core.launchInActivityLifecycle
import com.valnetia.mobilewidget.core.ui.hideKeyboard
import com.valnetia.mobilewidget.databinding.BillingAddressPickerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BillingAddressPickerActivity : BaseActivity<BillingAddressPickerBinding>(ScreenType.ADD_CARD, true) {

    private val viewModel by viewModels<BillingAddressViewModel>()

    private lateinit var adapter: AddressAdapter

    override fun createViewBinding() = BillingAddressPickerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The picker type extra is required: a missing extra, or a name that is not a
        // BillingAddressField constant, throws here.
        val type = requireNotNull(intent.getStringExtra("extra.picker_type"))
            .let { BillingAddressField.valueOf(it) }
        val statesForCountry = intent.getStringExtra("extra.states_for_country")

        // postValue hands the pair to observers later on the main thread, not synchronously.
        viewModel.queryLiveData.postValue(type to statesForCountry)
    }

    override fun onViewReady(binding: BillingAddressPickerBinding, savedInstanceState: Bundle?) {
        setUpBinding(binding)
    }

    override fun onStart() {
        super.onStart()
        // Collection starts only on the first start, so later starts do not add another collector.
        if (!isFirstStart) return

        launchInActivityLifecycle {
            viewModel.results
                .onEach { adapter.submitList(it) }
                .launchIn(this)
        }
    }

    override fun onViewBound(binding: BillingAddressPickerBinding) {
        val messageManager = localizationManager.value
        binding.apply {
            toolbarTitle.text = messageManager.getMessage("mobsdk.crypto_selection_title")
            emptyTitle.text = messageManager.getMessage("mobsdk.crypto_selection_no_results_title")
            emptyDescription.text = messageManager.getMessage("mobsdk.crypto_selection_no_results_description")
            inputLayout.setInputHint(messageManager.getMessage("mobsdk.crypto_selection_search_hint"))
        }
    }

    private fun setUpBinding(binding: BillingAddressPickerBinding) {
        binding.apply {
            lifecycleOwner = this@BillingAddressPickerActivity
            setViewModel(this@BillingAddressPickerActivity.viewModel)
            this.root.setOnClickListener { it.hideKeyboard() }
            backButton.setOnClickListener { finish() }

            val selectedCode = intent.getStringExtra("extra.selected_code")
            // The selected code only highlights its row; the chosen CountryInfo is returned under
            // result.address_data.
            adapter = AddressAdapter({
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("result.address_data", it) })
                finish()
            }, selectedCode)

            list.adapter = adapter

            inputLayout.setStartIconResource(R.drawable.ic_valnetia_search)
            inputLayout.inputLayout.setEndIconVisible(true)
            inputLayout.inputLayout.setEndIconDrawable(R.drawable.ic_valnetia_clear)
            inputLayout.inputLayout.setEndIconOnClickListener {
                // An empty search text is blank, so SearchFilterFlow passes the whole list.
                binding.inputLayout.inputEditText.setText("")
            }
            inputLayout.setOnTextChangedListener { this@BillingAddressPickerActivity.viewModel.query.postValue(it) }
        }
    }
}

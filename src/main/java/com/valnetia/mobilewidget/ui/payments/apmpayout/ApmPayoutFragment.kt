/*
 * Drives the APM payout details screen. It sets the localized heading and button title, binds the
 * layout to ApmPayoutViewModel, and fills the list from the view model's options state. The submit
 * button only forwards to the view model. Collectors are started inside the view lifecycle so the
 * view model's lazily shared flows run while the view exists. Each refresh request reloads the
 * options first and requests selection only after that.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.NonCardPayoutDetailsBinding
import com.valnetia.mobilewidget.ui.core.LastItemSkippingDivider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class ApmPayoutFragment : BaseBindingFragment<NonCardPayoutDetailsBinding>() {
    /**
     * Lazy because the adapter needs requireContext and viewLifecycleOwner, which are valid only
     * once the view exists; bindViews is where it is first touched.
     */
    private val optionsAdapter by lazy { createOptionsAdapter() }
    internal val viewModel: ApmPayoutViewModel by viewModels()
    /**
     * Resolved on first access; throws ClassCastException when neither the parent fragment nor the
     * activity implements ApmPayoutHost.
     */
    private val host: ApmPayoutHost by lazy { requireApmHost() }

    override fun bindView(binding: NonCardPayoutDetailsBinding) {
        binding.titleView.setText(localization.getMessage("mobsdk.apm_payout_heading"))
        binding.loadingButton.setTitle(localization.getMessage("mobsdk.widget_button_continue"))
    }

    override fun onBindingReady(binding: NonCardPayoutDetailsBinding, savedInstanceState: Bundle?) {
        bindViews(binding = binding)
    }

    private fun createOptionsAdapter(): ApmPayoutAdapter = ApmPayoutAdapter(
        requireContext(),
        viewLifecycleOwner,
        OptionInputClickHandler(this),
        localization
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NonCardPayoutDetailsBinding {
        return NonCardPayoutDetailsBinding.inflate(inflater, container)
    }

    /**
     * reloadOptions suspends until loading finishes, so requestSelection always sees the reloaded
     * list.
     */
    private suspend fun refreshAndObserve() {
        viewModel.reloadOptions()
        viewModel.requestSelection()
    }

    private fun bindViews(binding: NonCardPayoutDetailsBinding) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPayoutDetails(viewModel)
        binding.loadingButton.setOnClickListener { onSubmitClicked() }
        // An empty collect still subscribes, which is what starts the SharingStarted.Lazily flows;
        // without it, submit and selection requests would reach no subscriber and be dropped.
        launchInViewLifecycle { viewModel.uiState.collect() }
        launchInViewLifecycle { viewModel.errorState.collect() }
        binding.detailsList.setAdapter(optionsAdapter)
        binding.detailsList.addItemDecoration(LastItemSkippingDivider(requireContext(), R.drawable.divider_valnetia_margin_16))
        // Each new options list replaces the adapter's content through submitList.
        launchInViewLifecycle { viewModel.optionsState.collect(optionsAdapter::submitList) }
        // Every refresh request reloads the options and then requests selection.
        launchInViewLifecycle { viewModel.refreshRequests.collect { refreshAndObserve() } }
    }

    private fun onSubmitClicked() {
        viewModel.submit()
    }

    /**
     * A parent fragment takes precedence over the activity as host.
     */
    private fun requireApmHost(): ApmPayoutHost = (parentFragment ?: activity) as? ApmPayoutHost
        ?: throw ClassCastException("${parentFragment ?: activity} must implement ${ApmPayoutHost::class}")
}

/*
 * Hosts a WebView that renders a DDC iframe and receives a fingerprint from its JavaScript through
 * jsBridge. Once the binding is ready, it hands the card id argument to the view model, renders
 * each item from ddcChannel, and passes errors from errorChannel to CardCvvCollector. Fingerprints
 * starting with Revolut go to DdcSendCollector, and after 20 seconds the current fingerprint is
 * sent to sendChannel regardless. Only the first value read from sendChannel reaches
 * DdcJsonCollector; later sends are not read by that collection.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.DdcFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class DdcFragment2 : BaseBindingFragment<DdcFragmentBinding>() {

    /**
     * Set in onAttach; because it is lateinit, reading it before attachment throws.
     */
    lateinit var listener: DdcCallback

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DdcFragmentBinding {
        return DdcFragmentBinding.inflate(inflater, container)
    }

    override fun bindView(binding: DdcFragmentBinding) {}

    // -------------------------------------------------------------------------------------------
    // Dependency / callback injection
    // -------------------------------------------------------------------------------------------
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first. If one exists but does not implement DdcCallback,
        // the activity is not tried and attachment fails.
        val cb: DdcCallback? = (parentFragment ?: activity) as? DdcCallback
        listener = cb ?: throw ClassCastException("${parentFragment ?: activity} must implement ${DdcCallback::class}")
    }

    /**
     * The store owner is this fragment, so the view model is scoped to the fragment's own
     * ViewModelStore.
     */
    private val ownerLazy = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }

    /**
     * Nothing is created until viewModelLazy.value is first read.
     */
    val viewModelLazy = createViewModelLazy(
        viewModelClass = DdcFingerprintViewModel::class,
        storeProducer = { ownerLazy.value.viewModelStore },
        extrasProducer = {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    // мост, через который JS передаёт данные в приложение
    val jsBridge = FingerprintBridge(this)

    override fun onBindingReady(binding: DdcFragmentBinding, savedInstanceState: Bundle?) {
        // Lets data-binding expressions observe LiveData with the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // ошибки из errorChannel
        launchInViewLifecycle {
            viewModelLazy.value.errorChannel.receiveAsFlow()
                .collect(CardCvvCollector(this@DdcFragment2))
        }

        // результат DDC загружаем в WebView
        launchInViewLifecycle {
            viewModelLazy.value.ddcChannel.receiveAsFlow()
                .collect(HtmlContentCollector(this@DdcFragment2))

        }

        // передаём id карты во ViewModel
        viewModelLazy.value.resultLiveData.value = requireNotNull(requireArguments().getString("arg.card_id"))

        // A StateFlow delivers its current value at once, so an existing Revolut fingerprint is
        // forwarded as soon as collection starts.
        launchInViewLifecycle {
            // sendChannel отправляем только Revolut
            viewModelLazy.value.fingerprintFlow.asStateFlow()
                .collect(RevolutFilterCollector(DdcSendCollector(this@DdcFragment2)))
        }

        // через 20 секунд отправляем текущий fingerprint
        viewLifecycleOwner.lifecycleScope.launch {
            // This is a fallback after 20 s that sends the current fingerprint, Revolut or not.
            // The view's lifecycleScope cancels it when the view is destroyed.
            delay(20_000L)
            // This bypasses the Revolut filter, so a non-Revolut or initial value can be sent.
            viewModelLazy.value.sendChannel.send(viewModelLazy.value.fingerprintFlow.value)
        }

        // первое значение из sendChannel передаём в DdcJsonCollector
        viewLifecycleOwner.lifecycleScope.launch {
            // receiveAsFlow hands each element to only one collector, and take(1) cancels this
            // collection after the first element.
            viewModelLazy.value.sendChannel
                .receiveAsFlow()
                .take(1)
                .collect(DdcJsonCollector(this@DdcFragment2))
        }
    }
}

package com.valnetia.mobilewidget.ui.payments.card_method

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.PaymentDetailsBinding
import com.valnetia.mobilewidget.payment.PaymentDataLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

public class AltCardMethodFragment : BaseCardMethodFragment() {
  /**
   * Mode NONE skips locking, so this lazy must only be read from one thread at a time.
   */
  private val ownerLazy: Lazy<ViewModelStoreOwner> =
      lazy(LazyThreadSafetyMode.NONE, StoreOwnerSupplier(FragmentSupplier(this)))

  private val viewModelLazy: Lazy<CardMethodViewModel> = createViewModelLazy(
      viewModelClass = CardMethodViewModel::class,
      storeProducer = ViewModelStoreProvider2(owner = ownerLazy),
      extrasProducer = DefaultCreationExtrasProvider(owner = ownerLazy),
      factoryProducer = AltDefaultFactoryLambda(fragment = this, ownerLazy = ownerLazy))

  public var loadJob: Job? = null

  public override val description: String
    get() = localization.getMessage("mobsdk.payment_details_acknowledge")

  public override val adapter: PaymentMethodsAdapter =
      PaymentMethodsAdapter(localization = localization,
      onMethodSelected = PayWithCardReference(this),
      onAddNewCard = DeleteCardReference(this),
      onSendReceipt = PayWithGooglePayReference(this),
      cardsCollectLambda = ProceedToFallbackReference(this),
      onDeleteCard = RemoveCardReference(this),
      onContinueWithPayoutCard = null,
      showLabels = false,
      onProceedToFallbackPayment = ProceedToFallbackAction(this))

  public override val title: String
    get() = "${localization.getMessage("mobsdk.payment_details_pay")} ${viewModel.showAllFlag.value}"

  public override val bodyText: String
    get() = localization.getMessage("mobsdk.payment_details_title")

  public override val viewModel: CardMethodViewModel by viewModelLazy

  public lateinit var paymentDataLoader: PaymentDataLoader

  public override fun refreshPaymentMethods() {
    // With a Google Pay configuration, the readiness check replaces the plain refresh emission.
    if (ValnetiaSdk.gpayConfig != null) {
      // viewLifecycleOwner throws when there is no view, so this path must only run while the view
      // exists; the check is cancelled with the view.
      viewLifecycleOwner.lifecycleScope.launch {
        GooglePayReadinessCheck(fragment = this@AltCardMethodFragment).run()
      }
      return
    }
    viewModel.viewModelScope.launch {
      UnitEmitLambda(viewModel = viewModel).invoke()
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created in onCreate because requireActivity() throws before the fragment is attached.
    paymentDataLoader = PaymentDataLoader(requireActivity())
  }

  public override fun onBindingReady(binding: PaymentDetailsBinding, savedInstanceState: Bundle?) {
    super.onBindingReady(binding = binding, savedInstanceState = savedInstanceState)
    // Same branching as refreshPaymentMethods, run once the binding is ready.
    if (ValnetiaSdk.gpayConfig != null) {
      viewLifecycleOwner.lifecycleScope.launch {
        GooglePayReadinessCheck(fragment = this@AltCardMethodFragment).run()
      }
    } else {
      viewModel.viewModelScope.launch {
        UnitEmitLambda(viewModel = viewModel).invoke()
      }
    }
    launchInViewLifecycle(block = PaymentStateCollector(this))
  }
}

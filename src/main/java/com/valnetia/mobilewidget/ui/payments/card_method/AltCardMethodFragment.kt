package com.valnetia.mobilewidget.ui.payments.card_method

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.ValnetiaSdk
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.CardPaymentMethodBinding
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.payment.PaymentDataLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

public class AltCardMethodFragment : BaseCardMethodFragment() {
  /**
   * The view model lives in this fragment's own store.
   */
  private val viewModelLazy: Lazy<CardMethodViewModel> = viewModels()

  public var loadJob: Job? = null

  public override val description: String
    get() = localization.getMessage("mobsdk.payment_details_acknowledge")

  /**
   * Tapping a row selects it; a saved card pays with its CVC, and its delete icon asks to remove
   * it. The Google Pay row gets no pay action here.
   */
  public override val adapter: PaymentMethodsAdapter =
      PaymentMethodsAdapter(localizer = localization,
      onItemSelected = { viewModel.selectedMethodInput.value = it },
      onNewCardClick = { viewModel.cardEventsFlow.tryEmit(CardEventState.ADD_NEW) },
      onGooglePayClick = null,
      onCvcSubmit = PayWithCardReference(this),
      onCardPay = DeleteCardReference(this),
      onPayoutCardPay = null,
      isPayout = false)

  public override val title: String
    get() = "${localization.getMessage("mobsdk.payment_details_pay")} ${(viewModel.cardInfoFlow.value as Transaction?)?.payment?.amount?.let { "${it.amount} ${it.currency}" }.orEmpty()}"

  public override val bodyText: String
    get() = localization.getMessage("mobsdk.payment_details_title")

  public override val viewModel: CardMethodViewModel by viewModelLazy

  public lateinit var paymentDataLoader: PaymentDataLoader

  public fun refreshPaymentMethods() {
    viewModel.viewModelScope.launch {
      UnitEmitLambda(viewModel).invoke()
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created in onCreate because requireActivity() throws before the fragment is attached.
    paymentDataLoader = PaymentDataLoader(requireActivity())
  }

  public override fun onBindingReady(binding: CardPaymentMethodBinding, savedInstanceState: Bundle?) {
    super.onBindingReady(binding = binding, savedInstanceState = savedInstanceState)
    // The Google Pay stand-in is never ready to pay, so the methods load without its check.
    refreshPaymentMethods()
  }
}
